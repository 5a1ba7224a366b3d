/*
 * Two installation directions, VERTICAL and HORIZONTAL, each carrying a string equal to its own
 * name, which getDirection returns.
 */
package com.draradex.solar.powerstationsystemlayout.bean;

import org.jetbrains.annotations.NotNull;

public enum InstallationDirection {

    VERTICAL("VERTICAL"),
    HORIZONTAL("HORIZONTAL");

    @NotNull
    private final String direction;
    InstallationDirection(String direction) {
        this.direction = direction;
    }

    @NotNull
    public final String getDirection() {
        return direction;
    }

}
