/*
 * Callbacks from the parameter presenters to their screen: loading, errors, dialogs to open, and
 * the start, failure and success of each kind of write.
 */
package com.draradex.localmode.dy_5407_ble.presenter.parameters;

import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;

import java.util.List;

/** What the parameter presenters report to their screen. */
public interface ParameterCallback {
    /** A request begins: the screen's controls lock until complete. */
    void prepare();

    /**
     * Ends the request begun by prepare, after success or failure alike, and unlocks the controls.
     */
    void complete();

    void onDirectoriesLoaded(List<Directory> directoryItemList);

    void onItemsLoaded(List<Item> itemList);

    void onError(String error);

    void onMessage(String error);

    void showOptionDialog(Item item);

    void showInputDialog(Item item);

    void showTimePicker(Item item);

    /**
     * Input, option, loading and tied writes each have their own start, failure and success calls.
     */
    void onInputWriting();

    void onInputWriteFailed(String error);

    void onInputWriteSuccess();

    void onOptionWriting();

    void onOptionWriteFailed(String error);

    void onOptionWriteSuccess();

    void onLoadingWriteStart();

    void onLoadingWriteSuccess();

    void onLoadingWriteFailed(String error);

    void onTiedItemsLoaded(List<Item> tiedItemList);

    void onTiedItem(Item item);

    void onTiedWriting();

    void onTiedWriteFailed(String error);

    void onTiedWriteSuccess();

    void onWriteStart();

    void onWriteEnd();

    void onItemChanged(Item item);

    void onItemValueChanged(Item item);
}
