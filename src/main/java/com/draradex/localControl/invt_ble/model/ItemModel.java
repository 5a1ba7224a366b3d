/*
 * Extends CatalogModel for the parameter catalogs and adds writing. writeItem builds one write
 * command that spans an item's first to last register address with the given hex value. It sends
 * the command through the base send, so release also silences writes, and reports success or the
 * failure text to the callback.
 */
package com.draradex.localControl.invt_ble.model;

import android.content.Context;

import com.draradex.localControl.invt_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localControl.invt_ble.bean.command.SendOfWriteCommand;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.contract.ItemContract;

import java.util.List;

/**
 * The parameter catalogs: read as the realtime ones, and an item's registers written in one AT+INVDATA exchange.
 */
public class ItemModel extends CatalogModel {
    /**
     * The same object as the base callback, kept with its wider type to reach the write callbacks.
     */
    private final ItemContract.Callback callback;

    public ItemModel(Context context, ItemContract.Callback callback) {
        super(context, callback);
        this.callback = callback;
    }

    @Override
    protected String getCatalogList() {
        return "8420_params_catalog_list.json";
    }

    /** @param value the hex of every register of the item */
    public void writeItem(BaseItemEntity item, String value) {
        List<RegisterEntity> registers = item.getRegisters();
        // Needs at least one register, and relies on their order for the span from first to last
        // address.
        SendOfWriteCommand command = new SendOfWriteCommand(registers.get(0).getAddress(),
                registers.get(registers.size() - 1).getAddress(), value);
        send(command.toString(), reply -> {
            if (reply != null && ReplyOfWriteCommand.isValidReplyCommand(command.getSLAVE() + command.getFunction(), reply)) {
                callback.onWriteSuccess();
            } else {
                // The error is the text after the first '='; with no '=', indexOf gives -1, so the
                // whole reply is passed, and a null reply gives an empty string.
                callback.onWriteFailed(reply == null ? "" : reply.substring(reply.indexOf('=') + 1));
            }
        });
    }
}
