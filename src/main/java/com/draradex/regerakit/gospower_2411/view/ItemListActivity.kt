/*
 * Declares the module's item list screen, with all behaviour from AbsItemListActivity.
 */
package com.draradex.regerakit.gospower_2411.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

class ItemListActivity : AbsItemListActivity()
