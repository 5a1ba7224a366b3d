/*
 * Holds only a name, given at construction and never changed afterward.
 */
package com.draradex.solar.baselib.entity.item

class Classification(val name: String)
