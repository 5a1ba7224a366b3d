/*
 * Only loading can change after construction; index and flags are fixed, and the values list keeps
 * its reference but its contents can still change.
 */
package com.draradex.solar.baselib.entity.item

/**
 * One parameter row: its values, whether it can be written and is loading, whether it is a group
 * label, and its place in the list.
 */
class Parameter(
    val index: Int,
    val values: ArrayList<String>,
    val isWriteEnable: Boolean,
    val isLable: Boolean
) {
    var loading: Boolean = false
}
