/*
 * ViewPager that adds only the XML inflation constructor, so it behaves as a plain ViewPager.
 */
package com.draradex.bledccomponent.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the configuration pages.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
