/*
 * Reuses the shared item-list screen and narrows it to one category by overriding only the
 * category code.
 */
package com.draradex.regerakit.s1216.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

/**
 * The power flowing between PV, battery, grid and load: the items of the category "flow".
 */
class FlowActivity : AbsItemListActivity() {
    override fun getCategoryCode() = "flow"
}
