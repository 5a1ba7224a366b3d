/*
 * Carries a single read-only name that is set when the object is built.
 */
package com.draradex.solar.baselib.entity.item

class OptionRange(val name: String)
