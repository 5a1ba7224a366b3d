/*
 * Turns user actions on parameter items into register writes sent through a CommandSender made for
 * the given device. An item's interaction type picks its editor, and the same type later picks
 * which callback methods hear of its write. Items whose group is above zero are edited and written
 * together, starting from the first register of the group's first item, and the item itself
 * converts entered values to hex. Every item sent for writing is kept until getChangedItems drains
 * it. attach must come before any handler call, since the callback is used without a null check.
 */
package com.draradex.localmode.dy_5407_ble.presenter.parameters;

import android.content.Context;

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.value.Register;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Setting parameters: which editor an item takes, the register values of what was entered, and their writing to
 * the device; items of one group (tied) are written together.
 */
public class ItemPresenter {
    private final Context context;
    private final CommandSender sender;
    /**
     * Collects items when they are sent, whether the write then succeeds or fails.
     */
    private final List<Item> changedItems = new ArrayList<>();
    private ParameterCallback callback;

    public ItemPresenter(Context context, String device) {
        this.context = context;
        this.sender = new CommandSender(device);
    }

    public void attach(ParameterCallback callback) {
        this.callback = callback;
    }

    public void detach() {
        callback = null;
        sender.release();
    }

    public void handleItem(Item item) {
        // Type 2 opens text input, 3 a list of options and 4 a time picker; any other type opens
        // nothing.
        switch (item.getValueInfo().getInteractionType()) {
            case 2:
                callback.showInputDialog(item);
                break;
            case 3:
                callback.showOptionDialog(item);
                break;
            case 4:
                callback.showTimePicker(item);
                break;
            default:
                break;
        }
    }

    public void handleTiedItems(List<Item> tiedItems) {
        callback.onTiedItemsLoaded(tiedItems);
    }

    public boolean isTiedItem(Item item) {
        // A group of 0 or less means the item is edited and written alone.
        return item.getGroup() > 0;
    }

    public List<Item> getTiedItems(List<Item> items, Item item) {
        List<Item> tied = new ArrayList<>();
        for (Item each : items) {
            // Matches by group number only, so the given item is part of the result.
            if (each.getGroup() == item.getGroup()) tied.add(each);
        }
        return tied;
    }

    public String getOptionValue(Item item, int selectIndex) {
        return item.optionToHex(selectIndex);
    }

    /** The other items on the register take its new value too. */
    public void updateRelatedItems(List<Item> items, int address, String value) {
        for (Item item : items) {
            for (Register register : item.getRegisters()) {
                // Matches by address alone, so every item in the list that shares the register
                // gets the value, the edited item included.
                if (register.getAddress() == address) register.setValue(value);
            }
        }
    }

    public boolean isOutOfRange(Item item, String value) {
        return item.isOutOfRange(value);
    }

    public String getInputValue(Item item, String value) {
        return item.inputToHex(value);
    }

    public String getTimeValue(Item item, Date date) {
        return item.timeToHex(date);
    }

    public String getRangeText(Item item) {
        return item.getRangeText();
    }

    /** Writes the item's registers; the callback hears of it as of the item's editor (input, option or picker). */
    public void writeValue(String value, Item item) {
        // Read once, so the callback family chosen before the write is the same one that hears its
        // result.
        int type = item.getValueInfo().getInteractionType();
        if (type == 2) callback.onInputWriting();
        else if (type == 3) callback.onOptionWriting();
        else callback.onLoadingWriteStart();
        changedItems.add(item);
        // Only the first register's address is passed, together with the whole value.
        sender.write(item.getRegisters().get(0).getAddress(), value, success -> {
            String error = context.getString(R.string.local_deye_5407_write_failed);
            if (type == 2) {
                if (success) callback.onInputWriteSuccess();
                else callback.onInputWriteFailed(error);
            } else if (type == 3) {
                if (success) callback.onOptionWriteSuccess();
                else callback.onOptionWriteFailed(error);
            } else if (success) {
                callback.onLoadingWriteSuccess();
            } else {
                callback.onLoadingWriteFailed(error);
            }
        });
    }

    /** The registers of the group, in order, as one value. */
    public String getTiedValue(List<Item> tiedItems) {
        StringBuilder value = new StringBuilder();
        for (Item item : tiedItems) {
            for (Register register : item.getRegisters()) {
                // A value that is not exactly four characters, e.g. empty or "12", is written as
                // "0000", so each register adds four characters; two items of two registers give
                // sixteen.
                value.append(register.getValue().length() == 4 ? register.getValue() : "0000");
            }
        }
        return value.toString();
    }

    public void writeTiedValue(String value, List<Item> tiedItems) {
        callback.onTiedWriting();
        changedItems.addAll(tiedItems);
        // The group is written from the first register of its first item, so tiedItems must be
        // non-empty and ordered as getTiedValue built the value.
        sender.write(tiedItems.get(0).getRegisters().get(0).getAddress(), value, success -> {
            if (success) callback.onTiedWriteSuccess();
            else callback.onTiedWriteFailed(context.getString(R.string.local_deye_5407_write_failed));
        });
    }

    /** The items written since the last call. */
    public List<Item> getChangedItems() {
        // Copies before clearing, so the caller keeps its list while later writes start a fresh
        // one.
        List<Item> items = new ArrayList<>(changedItems);
        changedItems.clear();
        return items;
    }
}
