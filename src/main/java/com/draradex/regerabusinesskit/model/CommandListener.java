/*
 * Callback interface reporting whether a Modbus command got a reply or failed.
 */
package com.draradex.regerabusinesskit.model;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand;
import com.draradex.regerakit.constant.ReplyFailedCode;

public interface CommandListener {

    void onCommandReply(@NotNull ModbusCommand modbusCommand);

    /**
     * The command may be null here; only the failure code is guaranteed non-null.
     */
    void onCommandFailed(@Nullable ModbusCommand modbusCommand, @NotNull ReplyFailedCode replyFailedCode);

}
