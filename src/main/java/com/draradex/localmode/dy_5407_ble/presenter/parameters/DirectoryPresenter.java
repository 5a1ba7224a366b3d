/*
 * Loads the parameter directories from a bundled JSON list and reads a directory's items through a
 * CommandSender, reporting to the attached ParameterCallback. attach must precede the load calls.
 * detach both clears the callback and releases the sender.
 */
package com.draradex.localmode.dy_5407_ble.presenter.parameters;

import android.content.Context;

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;

/** The parameter directories of the app's list, and their items read from the device. */
public class DirectoryPresenter {
    private final Context context;
    private final CommandSender sender;
    private ParameterCallback callback;

    public DirectoryPresenter(Context context, String device) {
        this.context = context;
        this.sender = new CommandSender(device);
    }

    public void attach(ParameterCallback callback) {
        this.callback = callback;
    }

    public void detach() {
        callback = null;
        // Releasing the sender keeps late read replies from reaching the now-null callback.
        sender.release();
    }

    public void loadDirectories() {
        callback.onDirectoriesLoaded(Directory.load(context, "5407_params_directory_list.json"));
    }

    public void loadItems(Directory directory) {
        callback.prepare();
        sender.readItems(directory.getItems(), success -> {
            // On failure the error is reported first, then the items are still delivered and the
            // request is closed with complete.
            if (!success) callback.onError(context.getString(R.string.local_deye_5407_read_failed));
            callback.onItemsLoaded(directory.getItems());
            callback.complete();
        });
    }

    /** The text shown for the item's registers' hex. */
    public String parseViewValue(String value, Item item) {
        return item.formatValue(value);
    }
}
