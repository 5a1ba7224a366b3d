/*
 * Feeds a ViewPager from a fragment list that can be swapped as a whole. Item ids and positions
 * follow fragment identity, so a swap really replaces the pages.
 */
package com.draradex.local.afore.single.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a directory strip; each page is told when it becomes the visible one (setUserVisibleHint).
 */
public class ViewPagerAapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAapter(FragmentManager manager) {
        super(manager);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds a cached fragment by this id. An identity-based id makes a
        // new instance get a new page instead of reusing the old one at that position.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        // Fragments missing from the new list are reported as removed, so the pager drops them
        // after notifyDataSetChanged.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
