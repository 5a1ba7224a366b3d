/*
 * Declares the module's item list screen, with all behaviour from AbsItemListActivity.
 */
package com.draradex.regerakit.haineng_02e0.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

class ItemListActivity : AbsItemListActivity()
