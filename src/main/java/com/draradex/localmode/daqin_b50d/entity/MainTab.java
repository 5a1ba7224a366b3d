/*
 * Describes one main-screen tab by resource ids: a normal and a selected icon plus a title, with
 * the two text colours shared by all tabs as constants. Instances are immutable.
 */
package com.draradex.localmode.daqin_b50d.entity;

import com.draradex.localmode.daqin_b50d.R;

/** A tab of the main screen: its two icons and its title. */
public final class MainTab {
    /**
     * These are resource ids, not colour values, and must be resolved through a Context before
     * use.
     */
    public static final int textColorRes_normal = R.color.local_daqin_text_default;
    public static final int textColorRes_select = R.color.local_daqin_theme;
    private final int iconRes_normal;
    private final int iconRes_select;
    private final int titleRes;

    public MainTab(int iconRes_normal, int iconRes_select, int titleRes) {
        this.iconRes_normal = iconRes_normal;
        this.iconRes_select = iconRes_select;
        this.titleRes = titleRes;
    }

    public int getIconRes_normal() {
        return iconRes_normal;
    }

    public int getIconRes_select() {
        return iconRes_select;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
