/*
 * Routes a tapped item to an editor or a group dialog, and writes values through a register model
 * one item per frame, strictly in sequence. selectItem records the directory whose write function
 * code writeItem uses later. It also records the group whose values isValid checks, so it must run
 * before both. A write moves the view through onWriteStart, loading on every dialog, and finish;
 * finish does nothing if the view has gone.
 */
package com.draradex.local.afore.single.presenter.write;

import android.content.Context;

import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.RegisterModel;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.regerabusinesskit.model.link.WifiLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the editor an item's interaction type asks for (1 input, 2 a choice, 3 several, 4 a time; other types are
 * read only), a group's editor for an item with children, and writes the values set through the collector's
 * access point (the 1E0B's frames).
 */
public class WritePresenter {
    private final Context context;
    private final RegisterModel model;
    private WriteContract.WriteView view;
    private BaseItem directory;
    private List<BaseItem> writeItems = new ArrayList<>();

    public WritePresenter(Context context) {
        this(context, RegisterModel.Frame.AFORE_1E0B);
    }

    protected WritePresenter(Context context, RegisterModel.Frame frame) {
        this.context = context;
        model = new RegisterModel(new WifiLink(), frame, "");
    }

    public void attachView(WriteContract.WriteView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        model.release();
    }

    public void selectItem(BaseItem directory, List<BaseItem> items, int position) {
        // Stored before the view check, so a later writeItem still uses this directory's function
        // code.
        this.directory = directory;
        BaseItem item = items.get(position);
        if (view == null) {
            return;
        }
        List<BaseItem> children = item.getChildItemList();
        if (!children.isEmpty()) {
            // The group list is kept as is. The values the dialogs set on the children are
            // therefore what isValid and getWriteItems see.
            writeItems = children;
            boolean inputs = true;
            for (BaseItem child : children) {
                // Example: children of types 1 and 1 open the input list; types 1 and 2 open the
                // item picker.
                inputs &= child.getInteractionType() == 1;
            }
            if (inputs) {
                view.showInputListDialog(children, item.getTitle());
            } else {
                view.showItemSelectDialog(children);
            }
            return;
        }
        // A leaf item is opened for editing with writing enabled straight away.
        editItem(items, item, true);
    }

    public void editItem(List<BaseItem> items, BaseItem item, boolean canWrite) {
        if (view == null) {
            return;
        }
        switch (item.getInteractionType()) {
            case 1:
                view.showInputDialog(item, canWrite);
                break;
            case 2:
                view.showSingleChoiceDialog(item, canWrite);
                break;
            case 3:
                view.showMultiChoiceDialog(item, canWrite);
                break;
            case 4:
                view.showTimePicker(item, canWrite);
                break;
            default:
                break;
        }
    }

    /** Every item of the group has a value to write. */
    public boolean isValid() {
        for (BaseItem item : writeItems) {
            if (item.getValues().isEmpty()) {
                return false;
            }
        }
        // An empty group is never valid, as before any group has been selected.
        return !writeItems.isEmpty();
    }

    public List<BaseItem> getWriteItems() {
        return writeItems;
    }

    public void writeItem(String device, BaseItem item) {
        List<BaseItem> items = new ArrayList<>();
        items.add(item);
        // Without a selected directory the code is empty, and the register model falls back to the
        // frame's own write function.
        write(items, directory == null ? "" : directory.getFunctionCodeWrite());
    }

    /** Writes the group's items one after another; the items read last stay as they are. */
    public void writeItems(String device, List<BaseItem> items, List<BaseItem> readItems, String functionCode) {
        // Works on a copy, so the chain runs over a fixed list even if the caller's list changes.
        write(new ArrayList<>(items), functionCode);
    }

    private void write(List<BaseItem> items, String functionCode) {
        if (view == null) {
            return;
        }
        view.onWriteStart();
        setLoading(true);
        writeNext(items, 0, functionCode);
    }

    private void writeNext(List<BaseItem> items, int index, String functionCode) {
        // An empty list reaches this point at once and reports success without sending a frame.
        if (index == items.size()) {
            finish(true);
            return;
        }
        model.write(items.get(index), functionCode, success -> {
            if (success) {
                // The next frame goes out only after the previous reply. Example: with three
                // items, if the second fails, the first stays written, the third is never sent and
                // finish gets false.
                writeNext(items, index + 1, functionCode);
            } else {
                finish(false);
            }
        });
    }

    private void finish(boolean success) {
        if (view == null) {
            return;
        }
        setLoading(false);
        view.onWriteFinished(success);
        if (success) {
            view.dismissInputDialog();
            view.dismissSingleChoiceDialog();
            view.dismissMultiChoiceDialog();
            view.dismissItemSelectDialog();
            view.dismissInputListDialog();
            view.onWriteSuccess();
        } else {
            view.showMessage(context.getString(R.string.local_write_failed));
        }
    }

    /**
     * Needs a view; both callers check for one first.
     */
    private void setLoading(boolean loading) {
        view.setInputDialogLoading(loading);
        view.setSingleChoiceDialogLoading(loading);
        view.setMultiChoiceDialogLoading(loading);
        view.setItemSelectDialogLoading(loading);
        view.setInputListDialogLoading(loading);
    }
}
