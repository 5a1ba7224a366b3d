/*
 * Feeds a ViewPager2 from a list of ready-made fragments. createFragment returns the list entry at
 * the requested position, and getItemCount is the list size.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public void setFragments(List<Fragment> fragments) {
        // A null list is replaced by an empty one, so the page count becomes zero. A non-null list
        // is stored by reference.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public ViewPagerAdapter(FragmentActivity fm) {
        super(fm);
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
