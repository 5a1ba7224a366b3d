/*
 * A single callback through which a page turns its tab's controls off during device traffic and
 * back on afterwards.
 */
package com.draradex.localmode.deye_5411_full.contract;

/**
 * The catalog strip and pager of a tab, locked while one of its pages reads or writes.
 */
public interface CategoryChangeListener {
    void setInputEnabled(boolean enable);
}
