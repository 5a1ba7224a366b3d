/*
 * Immutable holder of one grid-menu action. A click handler tells actions apart by the int kind,
 * while text and imgRes only feed the display.
 */
package com.draradex.solarmanpro.bean.pop;

/**
 * One action of a grid menu: its kind, text and icon.
 */
public class GridPopEntity {
    private final int type;
    private final String text;
    private final int imgRes;

    public GridPopEntity(int type, String text, int imgRes) {
        this.type = type;
        this.text = text;
        this.imgRes = imgRes;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getImgRes() {
        return imgRes;
    }
}
