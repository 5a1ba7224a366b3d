/*
 * A callback contract that passes the clicked view together with its list position.
 */
package com.draradex.solar.baselib.view.adapter

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
