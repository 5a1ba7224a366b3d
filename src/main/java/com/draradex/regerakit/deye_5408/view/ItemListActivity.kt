/*
 * An item list screen that behaves just as the shared base one.
 */
package com.draradex.regerakit.deye_5408.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity

class ItemListActivity : AbsItemListActivity()
