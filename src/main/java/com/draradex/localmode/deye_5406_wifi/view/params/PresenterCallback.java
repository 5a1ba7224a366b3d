/*
 * Implements the presenter's view contract for one ParamsItemListFragment by working directly on
 * that fragment's package-visible fields. New items go into the adapter, followed by a read of
 * their values. Loading and operable states toggle the loading view, the list, refresh and item
 * clicks. Time, input and choice dialogs turn the user's answer into a hex string through the
 * item's own converters and pass it to presenter.writeValue. onWriteSuccess shows a toast and
 * reloads the list. showCatalogs does nothing here, since catalogs are handled by ParamsFragment.
 */
package com.draradex.localmode.deye_5406_wifi.view.params;

import com.draradex.localmode.deye_5406_wifi.contract.ParamsContract;

import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_wifi.widget.ChoiceDialog;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;

import java.util.Calendar;
import java.util.List;

class PresenterCallback implements ParamsContract.ViewCallback {
    /**
     * Held strongly for the callback's lifetime. The fragment detaches the presenter in
     * onDestroyView.
     */
    final ParamsItemListFragment fragment;

    PresenterCallback(ParamsItemListFragment paramsItemListFragment) {
        fragment = paramsItemListFragment;
    }

    @Override
    public void showItems(List<BaseItemEntity> items) {
        fragment.itemAdapter.setDatas(items);
        // Chains the list load into a value read: loadItems, then showItems, then readItemValues
        // for the items just set.
        fragment.loadItemsWithTime();
    }

    @Override
    public void setPageSwitchEnabled(boolean enabled) {
        // Forwards to ParamsFragment, so a page can stop the user from switching catalogs.
        fragment.parentCallback.setPageSwitchEnabled(enabled);
    }

    @Override
    public void showCatalogs(List<CatalogEntity> catalogs) {

    }

    @Override
    public void showLoading(boolean loading) {
        // Exactly one of the loading view and the list is visible at a time.
        fragment.getBinding().loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        fragment.getBinding().recyclerView.setVisibility(!loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWriteSuccess() {
        Toast.makeText(fragment.getContext(), R.string.local_deye_5406_write_success, Toast.LENGTH_SHORT).show();
        fragment.loadItems();
    }

    @Override
    public void updateItem(BaseItemEntity item) {
        // item.getIndex() is used as the adapter position. The item is passed as a payload, and
        // ItemListAdapter has no payload-aware bind, so the row is fully rebound.
        fragment.itemAdapter.notifyItemChanged(item.getIndex(), item);
    }

    @Override
    public void showTimePicker(boolean isOpen, BaseItemEntity data) {
        if (isOpen) {
            TimePickerView.Builder builder = new TimePickerView.Builder(fragment.getContext(),
                    (date, v) -> {
                        // The picked date is turned into hex by the item itself and written at
                        // once. There is no separate confirm step after submit.
                        fragment.presenter.writeValue(data, data.getHexFromTimeValue(date));
                    });
            builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
            // Labels after year, month, day, hour, minute and second give the wheels a
            // year-month-day hour:minute look.
            builder.setLabel("-", "-", "", ":", "", "");
            builder.setOutSideCancelable(true)
                    .setDividerColor(fragment.getResources().getColor(R.color.local_deye_5406_bg_divider))
                    .setTextColorCenter(fragment.getResources().getColor(R.color.local_deye_5406_theme))
                    .setTextColorOut(fragment.getResources().getColor(R.color.local_deye_5406_text_default))
                    .setContentSize(14)
                    .setDate(Calendar.getInstance())
                    .setLineSpacingMultiplier(4)
                    .setCancelText(fragment.getString(R.string.local_deye_5406_cancel))
                    .setCancelColor(fragment.getResources().getColor(R.color.local_deye_5406_text_default))
                    .setSubmitText(fragment.getString(R.string.local_deye_5406_confirm))
                    .setSubmitColor(fragment.getResources().getColor(R.color.local_deye_5406_theme))
                    .isCenterLabel(false);
            // A new picker is built on every open and replaces the field, so the close branch
            // dismisses only the latest one.
            fragment.timePicker = builder.build();
            fragment.timePicker.show();
        } else {
            if (fragment.timePicker != null) {
                fragment.timePicker.dismiss();
            }
        }
    }

    @Override
    public void showItemLoading(boolean flag, BaseItemEntity readItemData) {
        // Unlike showLoading, only the loading view changes, so the list stays visible while a
        // single item is read.
        fragment.getBinding().loadingView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOperable(boolean enable) {
        // Locks both pull-to-refresh and item taps. Disabled items also lose their arrow
        // indicator.
        fragment.getBinding().refreshLayout.setEnabled(enable);
        fragment.itemAdapter.setItemsEnabled(enable);
    }

    @Override
    public void showInputDialog(boolean isOpen, BaseItemEntity data) {
        if (isOpen) {
            fragment.inputDialog = new InputDialog(fragment.getContext(), data);
            fragment.inputDialog.setOnConfirmClickListener(v -> {
                // The input dialog's text is converted by the item to hex before writing. An input
                // the item cannot convert reaches writeValue in whatever form getHexFromInputValue
                // returns.
                String value = fragment.inputDialog.getInputValue();
                String writeHex = data.getHexFromInputValue(value);
                fragment.presenter.writeValue(data, writeHex);
            });
            fragment.inputDialog.show();
        } else {
            if (fragment.inputDialog != null) {
                fragment.inputDialog.dismiss();
            }
        }
    }

    @Override
    public void showItemsDisabled(List<BaseItemEntity> items) {
        // setDatas and setItemsEnabled each trigger a rebind. The second draws the rows without
        // indicators and with clicks ignored.
        fragment.itemAdapter.setDatas(items);
        fragment.itemAdapter.setItemsEnabled(false);
    }

    @Override
    public void showChoiceDialog(boolean isOpen, BaseItemEntity data) {
        if (isOpen) {
            fragment.choiceDialog = new ChoiceDialog(fragment.getContext(), data);
            fragment.choiceDialog.setOnItemSelectedListener(choice -> {
                String writeHex = data.getHexFromSingleChoiceValue(choice);
                fragment.presenter.writeValue(data, writeHex);
            });
            fragment.choiceDialog.show();
            // Preselects the item's current choice.
            fragment.choiceDialog.setSelectedIndex(data.getSingleChoiceKeyIndex());
        } else {
            if (fragment.choiceDialog != null) {
                fragment.choiceDialog.dismiss();
            }
        }
    }
}
