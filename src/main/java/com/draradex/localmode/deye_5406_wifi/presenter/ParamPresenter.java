/*
 * Loads the catalogs, shows a catalog's items, reads their registers from the device and writes an
 * edited item back, reporting every step to the attached ViewCallback. A read first clears the
 * items and locks the screen. It then walks the catalog's command groups strictly one at a time:
 * each CommandSender.read reply fills the registers it covers and, from inside its callback,
 * starts the next group. After the last group each item parses its values and the screen is
 * unlocked. The callback is tested before each step and inside each reply, so detachView ends a
 * read chain and drops the result of a pending write.
 */
package com.draradex.localmode.deye_5406_wifi.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5406_wifi.contract.ParamsContract;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CommandGroup;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.presenter.CommandSender;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;

import java.util.ArrayList;
import java.util.List;

import app.codec.HexUtils;

/**
 * The realtime and parameter catalogs from the app's catalog lists; their registers read from the
 * collector over its access point, one read per command group, and an item's registers written in
 * one command (CommandSender, on the channel the main screen set).
 */
public final class ParamPresenter {
    /**
     * Read in this order and concatenated, so realtime catalogs come before parameter catalogs in
     * the list shown.
     */
    private static final String[] CATALOG_LISTS = {"5406_realtime_catalog_list.json", "5406_params_catalog_list.json"};

    private final Context context;
    /**
     * Null while detached; every entry point and every reply callback tests it before reporting.
     */
    private ParamsContract.ViewCallback callback;

    public ParamPresenter(Context context) {
        this.context = context;
    }

    public void attachView(ParamsContract.ViewCallback callback) {
        this.callback = callback;
    }

    /** Replies still to come are dropped. */
    public void detachView() {
        callback = null;
    }

    public void loadCatalogs() {
        List<CatalogEntity> catalogs = new ArrayList<>();
        for (String list : CATALOG_LISTS) {
            catalogs.addAll(ParamsPresenter.readCatalogs(context, list));
        }
        // The catalog files are read even with no view attached; only the display is skipped.
        if (callback != null) {
            callback.showCatalogs(catalogs);
        }
    }

    public void loadItems(CatalogEntity catalog) {
        if (callback != null && catalog != null) {
            // Shows the catalog's stored items as they are; no device read happens here.
            callback.showItems(catalog.getItems());
        }
    }

    /** Clears the items' values, reads every command group of the catalog, then shows each item. */
    public void readItemValues(CatalogEntity catalog, List<BaseItemEntity> items) {
        if (callback == null || catalog == null) {
            return;
        }
        // Values are cleared so that a group whose read fails leaves its registers empty rather
        // than showing earlier readings.
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
        }
        // Editing and page switching stay off until readGroup has gone past the last group.
        callback.setOperable(false);
        callback.setPageSwitchEnabled(false);
        callback.showItemsDisabled(items);
        // Starts the chain at group 0. With an empty group list it completes at once, and items
        // parse empty values.
        readGroup(catalog.getCommandGroups(), 0, items);
    }

    private void readGroup(List<CommandGroup> groups, int index, List<BaseItemEntity> items) {
        if (callback == null) {
            return;
        }
        // End of the chain: every group has answered or failed, so each item parses its registers
        // and is redrawn, then the locks set in readItemValues are released.
        if (index == groups.size()) {
            for (BaseItemEntity item : items) {
                item.setLoading(false);
                item.parsingValues();
                callback.updateItem(item);
            }
            callback.setOperable(true);
            callback.setPageSwitchEnabled(true);
            return;
        }
        CommandGroup group = groups.get(index);
        // The next group is requested only from inside this reply, so one request is in flight at
        // a time and groups are read in list order.
        CommandSender.read(group.getStartAddress(), group.getEndAddress(), (sent, received, reply) -> {
            // A view detached while waiting ends the chain here; no later group is read.
            if (callback == null) {
                return;
            }
            // A failed group only shows a message; the chain carries on with the next group.
            if (reply == null) {
                callback.showMessage(context.getString(R.string.local_deye_5406_read_failed));
            } else {
                int start = HexUtils.hexToIntRaw(group.getStartAddress());
                for (BaseItemEntity item : items) {
                    for (RegisterEntity register : item.getRegisters()) {
                        // Offset of the register within this group's reply. For example, group
                        // start 0200 and register 022B give 0x22B - 0x200 = 43, so the 44th value
                        // is taken if the reply has that many. Registers of other groups fall
                        // outside the range and are skipped.
                        int at = HexUtils.hexToIntRaw(register.getAddress()) - start;
                        if (at >= 0 && at < reply.getValues().length) {
                            register.setValue(reply.getValues()[at]);
                        }
                    }
                }
            }
            readGroup(groups, index + 1, items);
        });
    }

    /** Interactions 1 and 3 take a typed value, 4 and 6 a choice, 10 and 12 a time; the others are read only. */
    public void handleItemClick(BaseItemEntity item) {
        if (callback == null) {
            return;
        }
        // Codes not listed fall to default and open nothing.
        switch (item.getInteraction()) {
            case 1:
            case 3:
                callback.showInputDialog(true, item);
                break;
            case 4:
            case 6:
                callback.showChoiceDialog(true, item);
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
        // TextUtils.isEmpty treats null and empty alike, so neither sends a write.
        if (TextUtils.isEmpty(value)) {
            callback.showMessage(context.getString(R.string.local_deye_5406_invalid_value));
            return;
        }
        // All three editors are closed whichever one produced the value, and editing stays locked
        // until the reply arrives.
        callback.showInputDialog(false, item);
        callback.showChoiceDialog(false, item);
        callback.showTimePicker(false, item);
        callback.setOperable(false);
        callback.showItemLoading(true, item);
        List<RegisterEntity> registers = item.getRegisters();
        // One write spans the first to the last listed register, so the item needs at least one
        // register, with the first and last entries as its lowest and highest addresses. For
        // example, registers 0100 and 0101 take the value 00010002.
        CommandSender.write(registers.get(0).getAddress(), registers.get(registers.size() - 1).getAddress(), value, (sent, received, reply) -> {
            if (callback == null) {
                return;
            }
            callback.showItemLoading(false, item);
            callback.setOperable(true);
            // Any non-null reply is taken as success; its fields are not inspected.
            if (reply != null) {
                callback.onWriteSuccess();
            } else {
                callback.showMessage(context.getString(R.string.local_deye_5406_write_failed));
            }
        });
    }
}
