/*
 * Feeds ViewPager2 pages from a list of Fragment instances held by the adapter: the page count is
 * the list size and each position returns the fragment at that index.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragments(List<Fragment> fragments) {
        // A null list becomes an empty one, so getItemCount and createFragment never meet null; a
        // non-null list is kept as passed, and no change notification is sent here.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
