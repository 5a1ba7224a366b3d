/*
 * Reuses the shared item-list screen and narrows it to one category by overriding only the
 * category code.
 */
package com.draradex.regerakit.s1216.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

/**
 * The inverter's fault records: the items of the category "faultLog".
 */
class FaultLogActivity : AbsItemListActivity() {
    override fun getCategoryCode() = "faultLog"
}
