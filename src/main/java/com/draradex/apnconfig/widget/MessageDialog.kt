package com.draradex.apnconfig.widget

import android.content.Context
import com.draradex.apnconfig.R

/**
 * Failure dialog of a read (isQuery) or a save.
 */
class MessageDialog(context: Context, isQuery: Boolean) : ResultDialog(context, R.layout.apnconfig_dialog_failed, isQuery)
