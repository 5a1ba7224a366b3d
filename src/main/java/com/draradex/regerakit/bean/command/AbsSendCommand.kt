package com.draradex.regerakit.bean.command

import com.draradex.regerabusinesskit.model.command.BaseCommand

/**
 * A frame sent to the collector.
 */
abstract class AbsSendCommand : BaseCommand()
