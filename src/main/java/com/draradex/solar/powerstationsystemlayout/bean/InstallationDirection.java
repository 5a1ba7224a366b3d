package com.draradex.solar.powerstationsystemlayout.bean;

import O6.k_2;

public enum InstallationDirection {

    /**
     * Each constant's direction string equals its own name.
     */
    VERTICAL("VERTICAL"),
    HORIZONTAL("HORIZONTAL");

    @k_2
    private final String direction;
    InstallationDirection(String direction) {
        this.direction = direction;
    }

    @k_2
    public final String getDirection() {
        return direction;
    }

}
