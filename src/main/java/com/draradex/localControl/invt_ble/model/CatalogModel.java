/*
 * Loads catalog definitions from an asset list and fills their items' register values over BLE.
 * loadCatalogs reads the asset and reports the catalogs. readCatalog sends one read command per
 * command group and writes each reply's values into the registers whose addresses fall in that
 * group's span. After the last reply it parses every item, reports it, and then reports that the
 * refresh has ended. All sends go through send, which drops replies once release has been called.
 */
package com.draradex.localControl.invt_ble.model;

import android.content.Context;

import com.draradex.localControl.invt_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localControl.invt_ble.bean.command.SendOfReadCommand;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.CommandGroup;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.contract.CatalogContract;
import com.draradex.localmodelibraryble.helper.BleManager;

import java.util.List;

import app.codec.HexUtils;
import app.quatelor.AssetCatalogs;

/**
 * The realtime catalogs from the app's catalog list, and their registers read over the BLE link: each command
 * group in one AT+INVDATA exchange.
 */
public class CatalogModel {
    private static final String ITEM_PACKAGE = "com.draradex.localControl.invt_ble.bean.item.";

    protected final Context context;
    private final CatalogContract.Callback callback;
    /**
     * Set once by release and never cleared, so a released model stays silent and a new model is
     * needed to read again.
     */
    private boolean released;

    public CatalogModel(Context context, CatalogContract.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Overridden by ItemModel to read the parameter list instead.
     */
    protected String getCatalogList() {
        return "8420_realtime_catalog_list.json";
    }

    /** Items name their class in the item package when it is not {@link BaseItemEntity}. */
    public void loadCatalogs() {
        callback.onCatalogsLoaded(AssetCatalogs.read(context, getCatalogList(), CatalogEntity.class, BaseItemEntity.class,
                ITEM_PACKAGE, CatalogEntity::setItems));
    }

    /** Reads every command group of the catalog, then parses each item and reports it. */
    public void readCatalog(CatalogEntity catalog) {
        List<CommandGroup> groups = catalog.getCommandGroups();
        // A one-element array so the reply lambdas can count down a shared value; it starts at the
        // number of groups.
        int[] left = {groups.size()};
        Runnable finish = () -> {
            for (BaseItemEntity item : catalog.getItems()) {
                item.parsingValues();
                callback.onItemLoaded(item);
            }
            callback.onRefreshFinished();
        };
        // With no groups, no reply will ever arrive, so finish runs at once.
        if (left[0] == 0) finish.run();
        for (CommandGroup group : groups) {
            SendOfReadCommand command = new SendOfReadCommand(group.getStartAddress(), group.getEndAddress());
            send(command.toString(), reply -> {
                // A null or invalid reply leaves the registers untouched but still counts down
                // below, so finish runs after the last group either way.
                if (reply != null && ReplyOfReadCommand.isValidReplyCommand(command.getSLAVE() + SendOfReadCommand.FUNCTION, reply)) {
                    String[] values = new ReplyOfReadCommand(reply).getValue();
                    int start = HexUtils.hexToIntRaw(group.getStartAddress());
                    for (BaseItemEntity item : catalog.getItems()) {
                        for (RegisterEntity register : item.getRegisters()) {
                            // Offset from the group's start. For example, if the start parses to
                            // 100 and a register to 103, at is 3 and the register takes values[3];
                            // registers outside this reply's span fail the bounds test and keep
                            // their values.
                            int at = HexUtils.hexToIntRaw(register.getAddress()) - start;
                            if (at >= 0 && at < values.length) register.setValue(values[at]);
                        }
                    }
                }
                // If release comes first, the wrapped listener is skipped, the count never reaches
                // zero and finish does not run.
                if (--left[0] == 0) finish.run();
            });
        }
    }

    /** Replies still to come are dropped. */
    public void release() {
        released = true;
    }

    protected void send(String command, BleManager.ReplyListener listener) {
        BleManager.getInstance().send(command, reply -> {
            // The flag is checked when the reply arrives, not when the command is sent.
            if (!released) listener.onReply(reply);
        });
    }
}
