/*
 * Picks the item asset by mode: true gives the realtime items, false the parameter items.
 */
package com.draradex.local.afore.single.model;

/**
 * The 1E0B inverter's item assets.
 */
public final class ItemProvider {

    private ItemProvider() {
    }

    public static String getItemSource(boolean real) {
        return real ? "afore_1e0b_real_items.json" : "afore_1e0b_param_items.json";
    }
}
