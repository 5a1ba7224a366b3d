/*
 * Shows presenter results for one parameter catalog on its owning ParamsItemListFragment, working
 * directly on that fragment's adapter, view binding, dialogs and presenter. Loading the item list
 * leads straight into reading the items' current values. A successful write reloads the whole
 * list. The single-choice, text-input and date-time editors all turn the user's choice into a hex
 * string through the item itself, then hand it to presenter.writeValue. Each editor instance is
 * kept on the fragment so that a later call with isShow false can dismiss it.
 */
package com.draradex.localmode.deye_5406_ble.view.params;

import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;
import com.draradex.localmode.deye_5406_ble.widget.SingleChoiceDialog;

import java.util.Calendar;
import java.util.List;

import com.draradex.localmode.deye_5406_ble.contract.ParamsContract;

/**
 * Reaches the fragment's package-private fields, so it has to stay in the same package as
 * ParamsItemListFragment.
 */
class ParamsCallback implements ParamsContract.Callback {
    final ParamsItemListFragment fragment;

    ParamsCallback(ParamsItemListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The params page shows a single catalog, so catalog lists are ignored here.
     */
    @Override
    public void onCatalogsLoaded(List<CatalogEntity> catalogList) {

    }

    @Override
    public void onItemsLoaded(List<BaseItemEntity> items) {
        // The data has to be set first, because loadCatalogItems reads the items back from
        // itemAdapter.getDatas() when it asks for their values.
        fragment.itemAdapter.setDatas(items);

        fragment.loadCatalogItems();
    }

    /**
     * Replaces the rows and disables item clicks. Clicks stay off until setOperable(true) turns
     * them back on.
     */
    @Override
    public void onItemsRefreshed(List<BaseItemEntity> items) {
        fragment.itemAdapter.setDatas(items);
        fragment.itemAdapter.setClickEnabled(false);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWriteSuccess() {
        Toast.makeText(fragment.getContext(), R.string.local_deye_5406_write_success, Toast.LENGTH_SHORT).show();
        fragment.refreshData();
    }

    @Override
    public void onSwitchEnabled(boolean isGoing) {
        fragment.listener.setSwitchEnabled(isGoing);
    }

    @Override
    public void setOperable(boolean isGoing) {
        fragment.getBinding().swipeRefreshLayout.setEnabled(isGoing);
        fragment.itemAdapter.setClickEnabled(isGoing);
    }

    @Override
    public void showLoading(boolean isGoing) {
        fragment.getBinding().loadingLayout.setVisibility(isGoing ? View.VISIBLE : View.GONE);
        fragment.getBinding().recyclerView.setVisibility(isGoing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemUpdated(BaseItemEntity item) {
        fragment.itemAdapter.notifyItemChanged(item.getIndex(), item);
    }

    @Override
    public void showWriting(boolean isGoing, BaseItemEntity itemEntity) {
        fragment.getBinding().loadingLayout.setVisibility(isGoing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSingleChoiceDialog(boolean isShow, BaseItemEntity item) {
        if (isShow) {
            fragment.singleChoiceDialog = new SingleChoiceDialog(fragment.getContext(), item);
            // The selected key is turned into hex by the item, so the item decides the encoding
            // that gets written.
            fragment.singleChoiceDialog.setOnSelectListener(key -> {
                String hexValue = item.getHexFromSingleChoiceValue(key);
                fragment.presenter.writeValue(item, hexValue);
            });
            fragment.singleChoiceDialog.show();
            fragment.singleChoiceDialog.setSelectedIndex(item.getSingleChoiceKeyIndex());
        } else {
            if (fragment.singleChoiceDialog != null) {
                fragment.singleChoiceDialog.dismiss();
            }
        }
    }

    @Override
    public void showInputDialog(boolean isShow, BaseItemEntity item) {
        if (isShow) {
            // The confirm handler reads the text through fragment.inputDialog when the button is
            // clicked, not when the dialog is built.
            fragment.inputDialog = new InputDialog(fragment.getContext(), item);
            fragment.inputDialog.setOnConfirmClickListener(v -> {
                String inputValue = fragment.inputDialog.getInputValue();
                String hexValue = item.getHexFromInputValue(inputValue);
                fragment.presenter.writeValue(item, hexValue);
            });
            fragment.inputDialog.show();
        } else {
            if (fragment.inputDialog != null) {
                fragment.inputDialog.dismiss();
            }
        }
    }

    @Override
    public void showTimePicker(boolean isShow, BaseItemEntity item) {
        if (isShow) {
            // The chosen Date is encoded by item.getHexFromTimeValue and written immediately.
            // There is no separate confirm step beyond the picker's own submit button.
            TimePickerView.Builder builder = new TimePickerView.Builder(fragment.getContext(), (date, v) -> fragment.presenter.writeValue(item, item.getHexFromTimeValue(date)));
            builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
            // Labels go after year, month, day, hour, minute and second in that order, so the
            // wheels read as year-month-day hour:minute.
            builder.setLabel("-", "-", "", ":", "", "");
            // The picker opens at the current time and can be cancelled by tapping outside it.
            builder.setOutSideCancelable(true)
                    .setDividerColor(fragment.getResources().getColor(R.color.local_deye_5406_bg_divider))
                    .setTextColorCenter(fragment.getResources().getColor(R.color.local_deye_5406_theme))
                    .setTextColorOut(fragment.getResources().getColor(R.color.local_deye_5406_text_default))
                    .setContentSize(14)
                    .setDate(Calendar.getInstance())
                    .setLineSpacingMultiplier(4f)
                    .setCancelText(fragment.getString(R.string.local_deye_5406_cancel))
                    .setCancelColor(fragment.getResources().getColor(R.color.local_deye_5406_text_default))
                    .setSubmitText(fragment.getString(R.string.local_deye_5406_confirm))
                    .setSubmitColor(fragment.getResources().getColor(R.color.local_deye_5406_theme))
                    .isCenterLabel(false);
            // Kept on the fragment so that showTimePicker(false, ...) can dismiss it.
            fragment.timePicker = builder.build();
            fragment.timePicker.show();
        } else {
            if (fragment.timePicker != null) {
                fragment.timePicker.dismiss();
            }
        }
    }
}
