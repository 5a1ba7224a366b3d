/*
 * Immutable description of one main-screen tab as three resource ids: the normal icon, the
 * selected icon and the title.
 */
package com.draradex.localmode.dy_5407_ble.bean;

import com.draradex.localmode.dy_5407_ble.R;

/** One tab of the main screen: its icons and title; every tab shares the two text colours. */
public final class TabEntity {

    /**
     * The colour resources are static because all tabs use the same normal and selected text
     * colours, and only icons and titles differ per tab.
     */
    public static final int textColorRes_normal = R.color.local_deye_5407_text_default;
    public static final int textColorRes_select = R.color.local_deye_5407_theme;
    private final int iconRes_normal;
    private final int iconRes_select;
    private final int titleRes;

    public TabEntity(int iconRes_normal, int iconRes_select, int titleRes) {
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
