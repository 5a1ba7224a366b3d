/*
 * Callback pair for a Modbus reply: success carries a non-null RModbus, while failure carries a
 * ReplyFailedCode and possibly no reply.
 */
package com.draradex.lib.localmodetool.s1216.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.draradex.lib.localmodetool.bean.command.RModbus;
import com.draradex.lib.localmodetool.constant.ReplyFailedCode;

public interface ModelCallback {
    void replySuccess(@NotNull RModbus modbus);

    void replyFailed(@Nullable RModbus rModbus, @NotNull ReplyFailedCode failedCode);
}
