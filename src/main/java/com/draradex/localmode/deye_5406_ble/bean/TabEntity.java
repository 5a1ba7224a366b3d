/*
 * Holds the drawable resources for a tab's normal and selected icon and the string resource for
 * its title. The normal and selected text colour resources are static, so they are the same for
 * every tab.
 */
package com.draradex.localmode.deye_5406_ble.bean;

import com.draradex.localmode.deye_5406_ble.R;

/**
 * One tab of the bottom bar: its icons and title. The text colours are shared by every tab.
 */
public final class TabEntity {
    public static final int textColorRes_normal = R.color.local_deye_5406_text_default;
    public static final int textColorRes_select = R.color.local_deye_5406_theme;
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
