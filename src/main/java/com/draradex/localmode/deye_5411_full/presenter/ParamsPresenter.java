/*
 * Drives the parameter and realtime screens through ParamsContract.ParamsCallback. Catalogs come
 * from an asset list, and a catalog's items are handed to the view. refreshItems clears the values
 * and then readGroup reads the catalog's command groups strictly one after another, each read
 * started from the previous reply. writeValue sends one command spanning an item's first to last
 * register. Every step checks callback first, so nothing reaches the view before attach or after
 * detach.
 */
package com.draradex.localmode.deye_5411_full.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CommandGroup;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.contract.ParamsContract;

import java.util.List;

import app.codec.HexUtils;
import app.quatelor.AssetCatalogs;

/**
 * Catalogs from the app's catalog lists (an item names its class in the item package when it is
 * not BaseItemEntity), their registers read through CommandSender, one read per command group,
 * and an item's registers written in one command.
 */
public final class ParamsPresenter {
    private static final String PARAMS_CATALOGS = "5411_params_catalog_list.json";
    private static final String REALTIME_CATALOGS = "5411_realtime_catalog_list.json";
    /**
     * Ends with a dot, so it serves as the prefix for the class names that catalog items give.
     */
    private static final String ITEM_PACKAGE = BaseItemEntity.class.getPackage().getName() + ".";

    private final Context context;
    /**
     * Null before attach and after detach; every method tests it before use.
     */
    private ParamsContract.ParamsCallback callback;

    public ParamsPresenter(Context context) {
        this.context = context;
    }

    public void attach(ParamsContract.ParamsCallback callback) {
        this.callback = callback;
    }

    /** Replies still to come are dropped. */
    public void detach() {
        callback = null;
    }

    public void loadCatalogs() {
        loadCatalogs(PARAMS_CATALOGS);
    }

    public void loadRealtimeCatalogs() {
        loadCatalogs(REALTIME_CATALOGS);
    }

    private void loadCatalogs(String fileName) {
        List<CatalogEntity> catalogs = readCatalogs(context, fileName);
        if (callback != null) {
            callback.onCatalogsLoaded(catalogs);
        }
    }

    /** The catalogs of a catalog list in the app's assets, their items of the classes they name. */
    public static List<CatalogEntity> readCatalogs(Context context, String fileName) {
        return AssetCatalogs.read(context, fileName, CatalogEntity.class, BaseItemEntity.class, ITEM_PACKAGE,
                CatalogEntity::setItems);
    }

    public void loadItems(CatalogEntity catalog) {
        if (callback != null && catalog != null) {
            callback.onItemsLoaded(catalog.getItems());
        }
    }

    /** Clears the items' values, reads every command group of the catalog, then shows each item. */
    public void refreshItems(CatalogEntity catalog, List<BaseItemEntity> items) {
        if (callback == null || catalog == null) {
            return;
        }
        // Values are blanked before the reads, so a group that fails leaves its registers empty
        // instead of showing old values.
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
        }
        // Refresh and catalog switching stay disabled until the branch for index == groups.size()
        // turns them back on.
        callback.setRefreshEnabled(false);
        callback.setCategoryEnabled(false);
        callback.onItemsReset(items);
        // Starts the chain at the first group; each reply callback calls readGroup with the next
        // index.
        readGroup(catalog.getCommandGroups(), 0, items);
    }

    private void readGroup(List<CommandGroup> groups, int index, List<BaseItemEntity> items) {
        // A detach between replies ends the chain here.
        if (callback == null) {
            return;
        }
        // Past the last group, or at once for a catalog with no groups, every item is parsed from
        // its register values and redrawn.
        if (index == groups.size()) {
            for (BaseItemEntity item : items) {
                item.setLoading(false);
                item.parsingValues();
                callback.onItemChanged(item);
            }
            callback.setRefreshEnabled(true);
            callback.setCategoryEnabled(true);
            return;
        }
        CommandGroup group = groups.get(index);
        CommandSender.read(group.getStartAddress(), group.getEndAddress(), (sent, received, reply) -> {
            if (callback == null) {
                return;
            }
            // A failed group only shows a message; the chain goes on, so later groups are still
            // read.
            if (reply == null) {
                callback.showMessage(context.getString(R.string.local_deye_5411_read_failed));
            } else {
                int start = HexUtils.hexToIntRaw(group.getStartAddress());
                for (BaseItemEntity item : items) {
                    for (RegisterEntity register : item.getRegisters()) {
                        // Each register takes the value at its offset from the group's start: with
                        // start 0100 and a register at 0103, at = 3 and it takes value 3.
                        // Registers outside this group's range keep what they had, so each reply
                        // fills only the registers it covers.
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

    /** Interactions 1 and 3 take a typed value, 4 and 6 a choice, 10 and 12 a time; 2, 5, 8 and 11 are read only. */
    public void handleItemClick(BaseItemEntity item) {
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
            // Any other interaction opens nothing.
            default:
                break;
        }
    }

    /** @param value the hex of all the item's registers, null when the entry could not be encoded */
    public void writeValue(BaseItemEntity item, String value) {
        if (callback == null) {
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so an entry that could not be encoded
        // shows a message and sends nothing.
        if (TextUtils.isEmpty(value)) {
            callback.showMessage(context.getString(R.string.local_deye_5411_invalid_value));
            return;
        }
        // All three dialogs are closed whichever one was open; the loading indicator stays up
        // until the reply.
        callback.showInputDialog(false, item);
        callback.showSingleChoiceDialog(false, item);
        callback.showTimePicker(false, item);
        callback.setLoadingVisible(true);
        List<RegisterEntity> registers = item.getRegisters();
        // The command spans the first to the last register in list order, so an item's registers
        // must be listed by address; an item with no registers throws at get(0).
        CommandSender.write(registers.get(0).getAddress(), registers.get(registers.size() - 1).getAddress(), value, (sent, received, reply) -> {
            if (callback == null) {
                return;
            }
            callback.setLoadingVisible(false);
            if (reply != null) {
                callback.onWriteSuccess();
            } else {
                callback.showMessage(context.getString(R.string.local_deye_5411_write_failed));
            }
        });
    }
}
