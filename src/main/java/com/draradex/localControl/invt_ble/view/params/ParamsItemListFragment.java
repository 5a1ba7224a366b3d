/*
 * Lists the parameter items of one catalog, passed in under ARG_CATALOG, and lets the user edit
 * them through a number dialog, a single-choice dialog or a date-time picker. Each page owns a
 * ParamsPresenter created in initData, which drives the view through ParamsContract.ViewCallback:
 * when items load, when editing is allowed, which editor to show or hide and when a write
 * succeeded. Picked values are turned into hex by the item entity and handed back to
 * presenter.writeValue. Items are reloaded on every onResume and after each successful write, and
 * every load is followed by a refresh request for the same catalog.
 */
package com.draradex.localControl.invt_ble.view.params;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleFragmentItemListBinding;
import com.draradex.localControl.invt_ble.presenter.ParamsPresenter;
import com.draradex.localControl.invt_ble.view.adapter.ItemListAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseFragment;
import com.draradex.localControl.invt_ble.widget.NumberInputDialog;
import com.draradex.localControl.invt_ble.widget.SingleChoiceDialog;

import com.draradex.localControl.invt_ble.contract.ParamsContract;

import java.util.Calendar;
import java.util.List;

public class ParamsItemListFragment extends AbsBaseFragment<LocalInvtBleFragmentItemListBinding> {
    public static final String ARG_CATALOG = "catalog";

    private CatalogEntity catalog;
    private ParamsPresenter presenter;
    private SingleChoiceDialog choiceDialog;
    private NumberInputDialog numberDialog;
    private TimePickerView timePicker;
    private ItemListAdapter itemAdapter;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        onRefreshData();
    };

    private final AbsBaseAdapter.OnItemClickListener itemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes straight into the adapter's list; the presenter's answer comes
            // back through the dialog-visibility callbacks below.
            presenter.onItemClick(itemAdapter.getItem(position));
        }
    };

    private final ParamsContract.ViewCallback presenterCallback = new ParamsContract.ViewCallback() {
        @Override
        public void onItemsLoaded(List<BaseItemEntity> items) {
            // Each load is followed by a refresh request for the same catalog, so loadItems on
            // resume or after a write leads to both presenter calls.
            itemAdapter.setDatas(items);
            refreshItems();
        }

        @Override
        public void onOperableChanged(boolean enabled) {
            getBinding().refreshLayout.setEnabled(enabled);
            // Turning editing off disables both pull-to-refresh and row clicks; turning it back on
            // restores both.
            itemAdapter.setItemClickable(enabled);
        }

        @Override
        public void onItemsLoadedReadOnly(List<BaseItemEntity> items) {
            itemAdapter.setDatas(items);
            // A read-only list disables row clicks but leaves pull-to-refresh as it was.
            itemAdapter.setItemClickable(false);
        }

        @Override
        public void onWriteSuccess() {
            Toast.makeText(getContext(), R.string.local_invt_ble_write_success, Toast.LENGTH_SHORT).show();
            // The reload fetches fresh values, and its onItemsLoaded then asks for a refresh as
            // well.
            loadItems();
        }

        @Override
        public void onInputDialogVisible(boolean visible, BaseItemEntity itemEntity) {
            if (visible) {
                // A new dialog is built on each show and replaces the field, so a later hide call
                // dismisses only the most recent one.
                numberDialog = new NumberInputDialog(getContext(), itemEntity);
                numberDialog.setOnConfirmListener(v -> {
                    // 输入的值，转为 hex
                    String value = itemEntity.getHexFromInputValue(numberDialog.getInputValue());
                    // An empty hex string means the input failed the item's rule; nothing is
                    // written and only the out-of-range toast appears.
                    if (TextUtils.isEmpty(value)) {
                        // 输入的值不符合规则，提示不合法.
                        Toast.makeText(getContext(), R.string.local_invt_ble_input_out_range, Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.writeValue(itemEntity, value);
                    }
                });
                numberDialog.show();
            } else {
                // 关闭弹窗
                if (numberDialog != null) {
                    numberDialog.dismiss();
                }
            }
        }

        @Override
        public void onSingleChoiceDialogVisible(boolean visible, BaseItemEntity itemEntity) {
            if (visible) {
                choiceDialog = new SingleChoiceDialog(getContext(), itemEntity);
                choiceDialog.setOnSelectListener(optionRangeEntity -> {
                    String value = itemEntity.getHexFromSingleChoiceValue(optionRangeEntity);
                    // Unlike the number input, the converted value is written without an emptiness
                    // check.
                    presenter.writeValue(itemEntity, value);
                });
                choiceDialog.show();
            } else {
                // 关闭弹窗
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
        }

        @Override
        public void onTimePickerVisible(boolean visible, BaseItemEntity itemEntity) {
            if (visible) {
                // The chosen date goes through getHexFromTimeValue and is written at once; the
                // picker opens on the current time and labels the wheels as year-month-day
                // hour:minute.
                TimePickerView.Builder build = new TimePickerView.Builder(getContext(), (date, v) -> {
                    // 选择时间
                    presenter.writeValue(itemEntity, itemEntity.getHexFromTimeValue(date));
                });
                // 年月日时分
                build.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
                // 中间分割符号
                build.setLabel("-", "-", "", ":", "", "");
                build.setOutSideCancelable(true);
                build.setDividerColor(getResources().getColor(R.color.local_invt_ble_bg_divider));
                build.setTextColorCenter(getResources().getColor(R.color.local_invt_ble_theme));
                build.setTextColorOut(getResources().getColor(R.color.local_invt_ble_text_default));
                build.setContentSize(14);
                // 默认选中的时间
                build.setDate(Calendar.getInstance());
                // 中间间隔行数
                build.setLineSpacingMultiplier(4.0F);

                build.setCancelText(getString(R.string.local_invt_ble_cancel));
                build.setCancelColor(getResources().getColor(R.color.local_invt_ble_text_default));
                build.setSubmitText(getString(R.string.local_invt_ble_confirm));
                build.setSubmitColor(getResources().getColor(R.color.local_invt_ble_theme));
                build.isCenterLabel(false);
                // As with the dialogs, each show builds a new picker and overwrites timePicker, so
                // only the latest one can be dismissed here.
                timePicker = build.build();
                timePicker.show();
            } else {
                // 关闭弹窗
                if (timePicker != null) {
                    timePicker.dismiss();
                }
            }
        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
        }

        @Override
        public void onItemChanged(BaseItemEntity data) {
            // getIndex() is used as the adapter position, so it must equal the item's place in the
            // list last given to setDatas; passing the entity as payload allows a partial rebind
            // of that row.
            itemAdapter.notifyItemChanged(data.getIndex(), data);
        }

        @Override
        public void onMessage(String text) {
            // 提示错误
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        }

        // The mask covers the list while a value is being set, blocking clicks until the presenter
        // hides it.
        @Override
        public void onMaskVisible(boolean visible, BaseItemEntity data) {
            // 显示设置中，列表不可点击。
            getBinding().maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments were given, and that null is what loadItems and
            // refreshItems pass to the presenter.
            catalog = (CatalogEntity) bundle.getSerializable(ARG_CATALOG);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Created after initView and initListener; the click listener only reaches presenter when
        // a row is tapped, by which time it is set.
        presenter = new ParamsPresenter(getContext());
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_invt_ble_theme));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter();
        getBinding().recyclerView.setAdapter(itemAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().refreshLayout.setOnRefreshListener(refreshListener);
        itemAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after view creation, so presenter and catalog are ready, and every return
        // to the page reloads its items.
        getBinding().getRoot().requestLayout();
        // 返回页面后重新加载数据
        loadItems();
    }

    private void onRefreshData() {
        // The spinner is stopped immediately, so a pull only triggers refreshItems and shows no
        // ongoing progress.
        getBinding().refreshLayout.setRefreshing(false);
        refreshItems();
    }

    /**
     * 加载当前目录的参数项
     */
    private void loadItems() {
        presenter.loadItems(catalog);
    }

    /**
     * 下拉刷新或列表加载后，刷新当前页面数据
     */
    private void refreshItems() {
        presenter.refreshItems(catalog);
    }

    @NonNull
    @Override
    protected LocalInvtBleFragmentItemListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalInvtBleFragmentItemListBinding.inflate(inflater, container, false);
    }
}
