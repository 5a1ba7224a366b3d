/*
 * Handles presenter events for one ParamsItemListFragment, reaching straight into its
 * package-private adapter, presenter, dialog fields, listener and binding. A loaded item list goes
 * into the adapter and is then handed back to the presenter through submitData. Each editor (text
 * input, time picker, single choice) turns the user's value into hex through the item and passes
 * it to presenter.writeValue. A successful write shows a toast and reloads the page.
 */
package com.draradex.localmode.deye_5411_full.view.params;

import com.draradex.localmode.deye_5411_full.contract.ParamsContract;

import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.SellingModeTimeItem;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;
import com.draradex.localmode.deye_5411_full.widget.SingleChoiceDialog;

import java.util.Calendar;
import java.util.List;

class ParamsItemCallback implements ParamsContract.ParamsCallback {
    /**
     * The fragment's view must exist when callbacks arrive, since most of them touch its binding.
     */
    final ParamsItemListFragment fragment;

    ParamsItemCallback(final ParamsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(List<BaseItemEntity> datas) {
        fragment.itemAdapter.setDatas(datas);
        // A load is always followed by refreshItems on the same list the adapter now holds.
        fragment.submitData();
    }

    @Override
    public void onCatalogsLoaded(List<CatalogEntity> datas) {
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        fragment.getBinding().swipeRefresh.setEnabled(enable);
        // Pull-to-refresh and item clicks are switched on and off together.
        fragment.itemAdapter.setItemClickable(enable);
    }

    @Override
    public void onItemsReset(List<BaseItemEntity> datas) {
        fragment.itemAdapter.setDatas(datas);
        // A reset list is shown with clicks off; only setRefreshEnabled(true) turns them back on.
        fragment.itemAdapter.setItemClickable(false);
    }

    @Override
    public void setCategoryEnabled(boolean enable) {
        // Requires setCategoryListener to have been called, which ParamsFragment does when it
        // builds each page.
        fragment.categoryListener.setInputEnabled(enable);
    }

    @Override
    public void showMessage(String content) {
        Toast.makeText(fragment.getContext(), content, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWriteSuccess() {
        Toast.makeText(fragment.getContext(), R.string.local_deye_5411_write_success, Toast.LENGTH_SHORT).show();
        // Reloads the catalog's items through loadItems once the write succeeds.
        fragment.requestData();
    }

    @Override
    public void onItemChanged(BaseItemEntity itemEntity) {
        // The item's index is used as its adapter position, so it must match where the item sits
        // in the list. The item is passed as the payload.
        fragment.itemAdapter.notifyItemChanged(itemEntity.getIndex(), itemEntity);
    }

    @Override
    public void setLoadingVisible(boolean show) {
        fragment.getBinding().layoutLoading.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        // The loading view and the list are never shown together.
        fragment.getBinding().rvItems.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showInputDialog(boolean show, BaseItemEntity item) {
        if (show) {
            // A new dialog is built on each request and the field is overwritten, so a later hide
            // request closes only the latest one.
            fragment.inputDialog = new InputDialog(fragment.getContext(), item);
            fragment.inputDialog.setOnConfirmClickListener(v -> {
                String value = fragment.inputDialog.getInputValue();
                // The item converts the typed text into the hex value that gets written.
                String needValue = item.getHexFromInputValue(value);
                fragment.presenter.writeValue(item, needValue);
            });
            fragment.inputDialog.show();
        } else {
            if (fragment.inputDialog != null) {
                fragment.inputDialog.dismiss();
            }
        }
    }

    @Override
    public void showTimePicker(boolean show, BaseItemEntity item) {
        if (show) {
            TimePickerView.Builder builder = new TimePickerView.Builder(fragment.getContext(), (date, v) -> {
                fragment.presenter.writeValue(item, item.getHexFromTimeValue(date));
            });
            // Selling-mode time items pick only hour and minute. All other items pick the full
            // date and time, labelled as year-month-day hour:minute.
            boolean isMinute = SellingModeTimeItem.isSellingModeTime(item);
            builder.setType(isMinute ? TimePickerView.Type.HOURS_MINS : TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
            builder.setLabel(isMinute ? "" : "-", isMinute ? "" : "-", "", ":", "", "");
            builder.setOutSideCancelable(true)
                    .setDividerColor(fragment.getResources().getColor(R.color.local_deye_5411_bg_divider))
                    .setTextColorCenter(fragment.getResources().getColor(R.color.local_deye_5411_theme))
                    .setTextColorOut(fragment.getResources().getColor(R.color.local_deye_5411_text_default))
                    .setContentSize(14)
                    .setDate(Calendar.getInstance())
                    .setLineSpacingMultiplier(4f)
                    .setCancelText(fragment.getString(R.string.local_deye_5411_cancel))
                    .setCancelColor(fragment.getResources().getColor(R.color.local_deye_5411_text_default))
                    .setSubmitText(fragment.getString(R.string.local_deye_5411_confirm))
                    .setSubmitColor(fragment.getResources().getColor(R.color.local_deye_5411_theme))
                    .isCenterLabel(false);
            // Kept so that showTimePicker(false) can dismiss it.
            fragment.timePicker = builder.build();
            fragment.timePicker.show();
        } else {
            if (fragment.timePicker != null) {
                fragment.timePicker.dismiss();
            }
        }
    }

    @Override
    public void setContentVisible(boolean show, BaseItemEntity item) {
        // Only visibility changes; the item argument is not used.
        fragment.getBinding().layoutContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSingleChoiceDialog(boolean show, BaseItemEntity item) {
        if (show) {
            fragment.singleChoiceDialog = new SingleChoiceDialog(fragment.getContext(), item);
            fragment.singleChoiceDialog.setOnChoiceListener(value -> {
                String needValue = item.getHexFromSingleChoiceValue(value);
                fragment.presenter.writeValue(item, needValue);
            });
            fragment.singleChoiceDialog.show();
            // The selection is set after show, from the index of the item's current choice.
            fragment.singleChoiceDialog.setSelectedIndex(item.getSingleChoiceKeyIndex());
        } else {
            if (fragment.singleChoiceDialog != null) {
                fragment.singleChoiceDialog.dismiss();
            }
        }
    }
}
