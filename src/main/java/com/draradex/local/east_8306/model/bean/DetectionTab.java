/*
 * Holds a tab's label, two background ids and an enable flag; getBackground and getTextColor both
 * pick their enabled or disabled variant from that one flag, so setEnable alone switches the tab's
 * look.
 */
package com.draradex.local.east_8306.model.bean;

import com.draradex.local.east_8306.R;

public final class DetectionTab {

    /**
     * Starts false, so a new tab shows the disabled background and the hint colour until
     * setEnable(true) is called.
     */
    private boolean enable;

    private String text;

    private int background_enable;

    private int background_disable;

    public DetectionTab(String text, int background_enable, int background_disable) {
        this.text = text;
        this.background_enable = background_enable;
        this.background_disable = background_disable;
    }

    public int getBackground() {
        return isEnable() ? background_enable : background_disable;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return isEnable() ? R.color.local_white : R.color.local_hintColor;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
