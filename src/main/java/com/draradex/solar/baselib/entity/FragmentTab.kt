/*
 * Wraps one Fragment so it can be handed around as a tab entry.
 */
package com.draradex.solar.baselib.entity

import androidx.fragment.app.Fragment

class FragmentTab(val fragment: Fragment)
