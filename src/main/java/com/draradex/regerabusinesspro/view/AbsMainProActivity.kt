package com.draradex.regerabusinesspro.view

import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/**
 * A pro kit's main screen: its categories, as a kit's (the launcher sets the kit through the pro manager).
 */
abstract class AbsMainProActivity<VM : AbsMainViewModel> : AbsMainActivity<VM>()
