/*
 * Feeds a ViewPager2 with one page per FragmentTab, returning the fragment stored in the tab at
 * that position and taking the page count from the tab list.
 */
package com.draradex.solar.baselib.view.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draradex.solar.baselib.entity.FragmentTab

class MainViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragmentTabs: ArrayList<FragmentTab>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * 根据位置创建Fragment
     * @param position 需要创建的Fragment位置
     * @return 返回创建的Fragment
     */
    override fun createFragment(position: Int) = fragmentTabs[position].fragment


    override fun getItemCount() = fragmentTabs.size
}
