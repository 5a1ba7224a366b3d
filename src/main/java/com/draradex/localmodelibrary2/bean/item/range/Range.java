package com.draradex.localmodelibrary2.bean.item.range;

/** The values an item takes: an {@link InputRange} or an {@link OptionRange}. */
public abstract class Range {
}
