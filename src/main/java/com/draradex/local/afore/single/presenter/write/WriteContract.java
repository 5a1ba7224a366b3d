/*
 * The write presenter opens one editor per interaction type, or a dialog for a group. During a
 * write it toggles loading on every dialog, and after a success it dismisses them all.
 */
package com.draradex.local.afore.single.presenter.write;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.List;

public interface WriteContract {

    /**
     * canWrite: the value is written as soon as it is set; else it is kept for the group the item belongs to.
     */
    interface WriteView {
        void onWriteStart();

        /**
         * Receives the write outcome before the dialogs are dismissed or the failure message is
         * shown.
         */
        void onWriteFinished(boolean isLocalSuccess);

        void onWriteSuccess();

        void showMessage(String message);

        void showInputDialog(BaseItem item, boolean canWrite);

        void showSingleChoiceDialog(BaseItem item, boolean canWrite);

        void showMultiChoiceDialog(BaseItem item, boolean canWrite);

        void showTimePicker(BaseItem item, boolean canWrite);

        void showItemSelectDialog(List<BaseItem> items);

        /**
         * The input-list methods default to doing nothing, so a view without that dialog need not
         * implement them.
         */
        default void showInputListDialog(List<BaseItem> items, String message) {
        }

        void setInputDialogLoading(boolean loading);

        void setSingleChoiceDialogLoading(boolean loading);

        void setMultiChoiceDialogLoading(boolean loading);

        void setItemSelectDialogLoading(boolean loading);

        default void setInputListDialogLoading(boolean loading) {
        }

        void dismissInputDialog();

        void dismissSingleChoiceDialog();

        void dismissMultiChoiceDialog();

        void dismissItemSelectDialog();

        default void dismissInputListDialog() {
        }
    }
}
