/*
 * Loads the realtime directories from a bundled JSON list and reads a directory's items from the
 * device through a CommandSender, reporting both to the DataCallback. setCallback must come first,
 * since both load methods call the callback without a null check.
 */
package com.draradex.localmode.dy.presenter.realtime;

import android.content.Context;

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmodelibrary2.bean.item.Directory;

import callback.DataCallback;

/** The realtime directories of the app's list, and their items read from the device. */
public class RealTimePresenter {
    private final Context context;
    private final CommandSender sender;
    private DataCallback callback;

    public RealTimePresenter(Context context, String device) {
        this.context = context;
        this.sender = new CommandSender(device);
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void getDirectoryList() {
        callback.onDirectoryLoaded(Directory.load(context, "5407_realtime_directory_list.json"));
    }

    public void getItemList(Directory directory) {
        callback.prepare();
        sender.readItems(directory.getItems(), success -> {
            // A failed read still delivers the items after the failure message, so the screen
            // refreshes with whatever registers answered.
            if (!success) callback.showMessage(context.getString(R.string.local_deye_5407_read_failed));
            callback.onItemsLoaded(directory.getItems());
            callback.complete();
        });
    }

    /**
     * After destroy, pending replies are dropped and never reach the callback.
     */
    public void destroy() {
        sender.release();
    }
}
