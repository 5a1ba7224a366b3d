/*
 * Feeds a ViewPager2 from a list of ready-made fragments handed in through setFragments. The pager
 * asks getItemCount for the page count and createFragment for each page by position.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.draradex.basecomponent.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab, one fragment per catalog.
 */
public final class ViewPagerAdapter extends FragmentStateAdapter {
    private List<AbstractFragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public void setFragments(List<AbstractFragment> fragments) {
        // The list is kept by reference, not copied, and null becomes an empty list, so
        // getItemCount never fails.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        notifyDataSetChanged();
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
