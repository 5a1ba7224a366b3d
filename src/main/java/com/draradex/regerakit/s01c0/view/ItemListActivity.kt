/*
 * Gives this model's package its own item-list screen, with all behaviour inherited unchanged.
 */
package com.draradex.regerakit.s01c0.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

class ItemListActivity : AbsItemListActivity()
