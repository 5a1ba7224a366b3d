/*
 * Picks the item asset by mode: true gives the realtime items, false the parameter items.
 */
package com.draradex.local.afore.three.model;

/**
 * The 1E05 inverter's item assets.
 */
public final class ItemFactory {

    private ItemFactory() {
    }

    public static String getItems(boolean real) {
        return real ? "afore_1e05_real_items.json" : "afore_1e05_param_items.json";
    }
}
