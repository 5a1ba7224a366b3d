/*
 * A ViewModel that has no state or methods of its own.
 */
package com.draradex.solar.baselib.viewModel

import androidx.lifecycle.ViewModel

class TestDebugViewModel : ViewModel()
