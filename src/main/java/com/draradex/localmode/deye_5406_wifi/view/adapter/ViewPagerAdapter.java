/*
 * Provides ViewPager2 pages from a list of already-built fragments. The page count is the list
 * size, and each position returns the fragment stored at that index. setFragments replaces the
 * whole list, and a null argument becomes an empty list, giving zero pages.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.draradex.basecomponent.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {
    private List<AbstractFragment> fragments = new ArrayList<>();

    /**
     * Pages created through this constructor are held by the activity's fragment manager.
     */
    public ViewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /** Pages of a pager inside that fragment, held by its child fragment manager. */
    public ViewPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setFragments(List<AbstractFragment> fragments) {
        // The list passed in is stored as is, not copied, so later changes to it are reflected in
        // getItemCount and createFragment.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    @NonNull
    public AbstractFragment createFragment(int position) {
        // Returns the stored instance rather than a new one. A position outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    public List<AbstractFragment> getFragments() {
        // Returns the live list that the adapter reads from, not a copy.
        return fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
