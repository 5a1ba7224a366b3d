/*
 * Wraps the option map, which Item looks up by register value when displaying and by list position
 * when writing.
 */
package com.draradex.localmodelibrary2.bean.item.range;

import android.util.SparseArray;

/** The options of an item: register value to label. */
public class OptionRange extends Range {
    private final SparseArray<String> options;

    public OptionRange(SparseArray<String> options) {
        this.options = options;
    }

    public SparseArray<String> getOptions() {
        return options;
    }
}
