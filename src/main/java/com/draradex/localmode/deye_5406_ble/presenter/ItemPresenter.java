package com.draradex.localmode.deye_5406_ble.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localmode.deye_5406_ble.contract.ParamsContract;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.presenter.CommandSender;

import java.util.List;

/**
 * The items of a parameter catalog, their registers read from the collector over BLE (AT+INVDATA),
 * one read per command group, and an item's registers written in one command.
 */
public final class ItemPresenter {
    private final Context context;
    private ParamsContract.Callback callback;

    public ItemPresenter(Context context) {
        this.context = context;
    }

    public void attachView(ParamsContract.Callback callback) {
        this.callback = callback;
    }

    /** Replies still to come are dropped. */
    public void detachView() {
        callback = null;
    }

    public void loadItems(CatalogEntity catalog) {
        if (callback != null && catalog != null) {
            callback.onItemsLoaded(catalog.getItems());
        }
    }

    /** Clears the items' values, reads every command group of the catalog, then shows each item. */
    public void readValues(CatalogEntity catalog, List<BaseItemEntity> items) {
        if (callback == null || catalog == null) {
            return;
        }
        callback.onSwitchEnabled(false);
        callback.setOperable(false);
        callback.onItemsRefreshed(RealtimePresenter.clearValues(items));
        RealtimePresenter.readGroups(catalog.getCommandGroups(), 0, items, () -> {
            if (callback != null) {
                callback.showMessage(context.getString(R.string.local_deye_5406_read_failed));
            }
        }, () -> {
            if (callback == null) {
                return;
            }
            for (BaseItemEntity item : items) {
                callback.onItemUpdated(item);
            }
            callback.onSwitchEnabled(true);
            callback.setOperable(true);
        });
    }

    /** Interactions 1 and 3 take a typed value, 4 and 6 a choice, 10 and 12 a time; the others are read only. */
    public void clickItem(BaseItemEntity item) {
        if (callback == null) {
            return;
        }
        switch (item.getInteraction()) {
            case 1:
            case 3:
                callback.showInputDialog(true, item);
                break;
            case 4:
            case 6:
                callback.showSingleChoiceDialog(true, item);
                break;
            case 10:
            case 12:
                callback.showTimePicker(true, item);
                break;
            default:
                break;
        }
    }

    /** @param value the hex of all the item's registers, null when the entry could not be encoded */
    public void writeValue(BaseItemEntity item, String value) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            callback.showMessage(context.getString(R.string.local_deye_5406_invalid_value));
            return;
        }
        callback.showInputDialog(false, item);
        callback.showSingleChoiceDialog(false, item);
        callback.showTimePicker(false, item);
        callback.setOperable(false);
        callback.showWriting(true, item);
        List<RegisterEntity> registers = item.getRegisters();
        String command = new BLESendOfWriteCommand(registers.get(0).getAddress(), registers.get(registers.size() - 1).getAddress(), value).toString();
        CommandSender.send(command, received -> {
            if (callback == null) {
                return;
            }
            callback.showWriting(false, item);
            callback.setOperable(true);
            if (received != null && ReplyOfWriteCommand.isValidReplyCommand(received)) {
                callback.onWriteSuccess();
            } else {
                callback.showMessage(context.getString(R.string.local_deye_5406_write_failed));
            }
        });
    }
}
