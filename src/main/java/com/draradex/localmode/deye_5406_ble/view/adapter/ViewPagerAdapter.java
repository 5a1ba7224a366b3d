/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments. Page count and page content both
 * come from that single list, so each position maps straight to the fragment stored at that index.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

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
     * Pages are hosted by the activity's fragment manager and follow the activity's lifecycle.
     */
    public ViewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /** Pages of a pager inside that fragment, held by its child fragment manager. */
    public ViewPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setFragments(List<AbstractFragment> fragments) {
        // The given list is kept by reference rather than copied, and null becomes an empty list,
        // so the pager then shows no pages. No change notification is sent here.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public AbstractFragment createFragment(int position) {
        // The stored instance is returned rather than a new one, so each fragment object must
        // belong to only one position.
        return fragments.get(position);
    }

    public List<AbstractFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
