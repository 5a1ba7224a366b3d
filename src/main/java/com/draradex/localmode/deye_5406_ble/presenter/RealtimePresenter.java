/*
 * Loads the realtime catalog list and fills an item list with register values read from the
 * device. The owner attaches a callback first. loadCatalogs and loadItems hand data straight to
 * that callback. readValues locks the screen, clears the values, and chains one read per command
 * group through readGroups. When the last reply has been handled, it reports every item and
 * unlocks the screen. All reads write into the same item and register objects that the callback
 * displays, so those objects are shared state.
 */
package com.draradex.localmode.deye_5406_ble.presenter;

import android.content.Context;

import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.deye_5406_ble.contract.RealtimeContract;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CommandGroup;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.presenter.CommandSender;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;

import java.util.List;

import app.codec.HexUtils;

/**
 * The realtime catalogs from the app's catalog list and their registers read from the collector
 * over BLE (AT+INVDATA), one read per command group.
 */
public final class RealtimePresenter {
    private static final String CATALOG_LIST = "5406_realtime_catalog_list.json";

    private final Context context;
    /**
     * Null means no screen is attached; every entry point checks this and does nothing.
     */
    private RealtimeContract.Callback callback;

    public RealtimePresenter(Context context) {
        this.context = context;
    }

    public void attachView(RealtimeContract.Callback callback) {
        this.callback = callback;
    }

    /** Replies still to come are dropped. */
    public void detachView() {
        callback = null;
    }

    public void loadCatalogs() {
        if (callback != null) {
            // The catalogs are read afresh from the asset name on each call, not cached here.
            callback.onCatalogsLoaded(ParamsPresenter.readCatalogs(context, CATALOG_LIST));
        }
    }

    public void loadItems(CatalogEntity catalog) {
        if (callback != null && catalog != null) {
            callback.onItemsLoaded(catalog.getItems());
        }
    }

    /**
     * The screen stays locked from these first calls until the last group's reply arrives. Nothing
     * else unlocks it here, so every group send must call back.
     */
    public void readValues(CatalogEntity catalog) {
        if (callback == null || catalog == null) {
            return;
        }
        callback.onSwitchEnabled(false);
        callback.setOperable(false);
        // Items are marked loading and their registers are emptied before any read starts. A group
        // that fails therefore leaves its registers as "" rather than as stale values.
        callback.onItemsRefreshed(clearValues(catalog.getItems()));
        // A failing group is ignored, and reading goes on with the next group.
        readGroups(catalog.getCommandGroups(), 0, catalog.getItems(), () -> {
        }, () -> {
            // The view may detach while replies are still coming, so it is checked again when
            // reading finishes.
            if (callback == null) {
                return;
            }
            for (BaseItemEntity item : catalog.getItems()) {
                callback.onItemUpdated(item);
            }
            callback.onSwitchEnabled(true);
            callback.setOperable(true);
            callback.onComplete();
        });
    }

    /** The items, loading and without values. */
    static List<BaseItemEntity> clearValues(List<BaseItemEntity> items) {
        // Changes the given items in place and returns the same list, not a copy.
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
        }
        return items;
    }

    /**
     * Reads the groups from index on, in turn, into the registers of the items, then parses the
     * items' values. onFailed runs for each group without a valid reply of all its registers.
     */
    static void readGroups(List<CommandGroup> groups, int index, List<BaseItemEntity> items, Runnable onFailed, Runnable onDone) {
        // This is the recursion's end, reached after the last group or at once for an empty group
        // list; loading is cleared and parsingValues runs only here, once per item.
        if (index == groups.size()) {
            for (BaseItemEntity item : items) {
                item.setLoading(false);
                item.parsingValues();
            }
            onDone.run();
            return;
        }
        CommandGroup group = groups.get(index);
        int start = HexUtils.hexToIntRaw(group.getStartAddress());
        // Both ends are inclusive. For example, if the start address gives 16 and the end gives
        // 19, count is 4.
        int count = HexUtils.hexToIntRaw(group.getEndAddress()) - start + 1;
        // The next group is requested only from inside this reply handler, so at most one read is
        // outstanding at a time.
        CommandSender.send(new BLESendOfReadCommand(group.getStartAddress(), group.getEndAddress()).toString(), received -> {
            String[] values = received != null && ReplyOfReadCommand.isValidReplyCommand(received)
                    ? new ReplyOfReadCommand(received).getValue() : null;
            // A reply that is null, invalid or of the wrong length counts as failed for the whole
            // group, and none of its registers are filled.
            if (values == null || values.length != count) {
                onFailed.run();
            } else {
                for (BaseItemEntity item : items) {
                    for (RegisterEntity register : item.getRegisters()) {
                        // The offset into the reply. With start 16 and count 4, a register whose
                        // address gives 18 takes values[2]; a register that gives 20 or 15 belongs
                        // to another group and is skipped.
                        int at = HexUtils.hexToIntRaw(register.getAddress()) - start;
                        if (at >= 0 && at < count) {
                            register.setValue(values[at]);
                        }
                    }
                }
            }
            // Recursion continues after both success and failure, so one bad group never stops the
            // later ones.
            readGroups(groups, index + 1, items, onFailed, onDone);
        });
    }
}
