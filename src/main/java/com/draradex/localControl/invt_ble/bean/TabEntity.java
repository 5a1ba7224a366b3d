/*
 * Holds the Android resource ids one tab needs: an icon for the unselected state, an icon for the
 * selected state and a title string, while the text colours are shared constants rather than
 * per-tab values.
 */
package com.draradex.localControl.invt_ble.bean;

import com.draradex.localControl.invt_ble.R;

public final class TabEntity {

    /**
     * Every tab uses these same two colour resources, so changing them restyles all tabs at once;
     * only the icons and the title vary per instance.
     */
    public static final int textColorRes_normal = R.color.local_invt_ble_text_secondary;
    public static final int textColorRes_select = R.color.local_invt_ble_theme;
    private int iconRes_normal;
    private int iconRes_select;
    private int titleRes;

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

    public void setIconRes_normal(int iconRes_normal) {
        this.iconRes_normal = iconRes_normal;
    }

    public void setIconRes_select(int iconRes_select) {
        this.iconRes_select = iconRes_select;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

}
