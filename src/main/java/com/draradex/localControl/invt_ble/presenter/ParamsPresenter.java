/*
 * Sits between a ParamsContract view and an ItemModel. It loads catalogs and shows a catalog's
 * items as editable or read-only by connection state. It refreshes items by clearing their values
 * and re-reading the registers, opens a dialog by each item's interaction code, and writes values
 * while a mask is shown. The anonymous model callback forwards results to the view only while one
 * is attached, so replies that arrive after release go nowhere. release also silences the model
 * itself.
 */
package com.draradex.localControl.invt_ble.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.contract.ItemContract;
import com.draradex.localControl.invt_ble.contract.ParamsContract;
import com.draradex.localControl.invt_ble.model.ItemModel;
import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.List;

/**
 * 参数Item业务处理
 */
public final class ParamsPresenter extends BasePresenter<ParamsContract.ViewCallback> {
    /**
     * 参数数据业务处理
     */
    private ItemModel model;

    /**
     * 数据业务回调
     */
    private final ItemContract.Callback callback = new ItemContract.Callback() {
        @Override
        public void onRefreshFinished() {
            // This ends the refresh begun in refreshItems.
            if (isViewAttached()) {
                getView().onOperableChanged(true);
            }
        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
            if (isViewAttached()) {
                getView().onCatalogsLoaded(datas);
            }
        }

        @Override
        public void onItemLoaded(BaseItemEntity item) {
            if (isViewAttached()) {
                // The item is marked done before the view gets it, so it stops showing its loading
                // state.
                item.setLoading(false);
                getView().onItemChanged(item);
            }
        }

        @Override
        public void onWriteSuccess() {
            if (isViewAttached()) {
                // The mask shown by writeValue is hidden before success is reported.
                getView().onMaskVisible(false, null);
                getView().onWriteSuccess();
            }
        }

        @Override
        public void onWriteFailed(String rawError) {
            if (isViewAttached()) {
                getView().onMaskVisible(false, null);

                // ItemModel passes an empty string for a null reply, which does not start with
                // "01", so the message then ends in "()".
                String error = getContext().getString(R.string.local_invt_ble_write_error);
                // An error starting with "01" is cut to its first four characters; any other error
                // is shown whole. For example, "0102FF" shows as "(0102)".
                if (rawError.startsWith("01")) {
                    error += "(" + rawError.substring(0, 4) + ")";
                } else {
                    error += "(" + rawError + ")";
                }
                getView().onMessage(error);
            }
        }
    };

    /**
     * 构建参数Item业务处理
     *
     * @param context 上下文
     */
    public ParamsPresenter(Context context) {
        super(context);
    }

    /**
     * @return 设备是否已连接
     */
    public static boolean isConnected() {
        // Checked at call time on each use; a connection dropped since the last call is seen at
        // once.
        return BleHelper.getInstance().getConnectedDevice() != null;
    }

    @Override
    public void attachView(ParamsContract.ViewCallback view) {
        super.attachView(view);

        // The model is built here, so attachView must run before any load, read, refresh or write
        // call.
        model = new ItemModel(getContext(), callback);
    }

    /**
     * 读取参数列表
     */

    public void loadCatalogs() {
        // Results come back through callback.onCatalogsLoaded above.
        model.loadCatalogs();
    }

    @Override
    public void release() {
        super.release();
        // The view is cleared before the model is silenced; after this, pending replies reach
        // neither.
        model.release();
    }

    /**
     * 读取Catalog：未连接时只显示不读取
     *
     * @param catalog Catalog实体类
     */
    public void loadItems(@NonNull CatalogEntity catalog) {
        // Both branches pass the same item list, and only the view method differs, chosen by
        // isConnected at call time.
        if (!isViewAttached()) return;
        if (isConnected()) {
            getView().onItemsLoaded(catalog.getItems());
        } else {
            getView().onItemsLoadedReadOnly(catalog.getItems());
        }
    }

    /**
     * 开始刷新Catalog
     *
     * @param catalog Catalog实体类
     */
    public void refreshItems(CatalogEntity catalog) {
        // Without a view, nothing is cleared or read.
        if (!isViewAttached()) return;

        // Refresh and taps are off until onRefreshFinished.
        getView().onOperableChanged(false);

        // Items are changed in place to show loading with empty register values before the model
        // re-reads them. onItemLoaded then clears each item's loading mark.
        List<BaseItemEntity> items = catalog.getItems();
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
            getView().onItemChanged(item);
        }

        // Values are filled, and onItemLoaded fires for each item, only after every command group
        // has answered.
        model.readCatalog(catalog);
    }

    /**
     * 当Item被点击的处理
     *
     * @param item Item实体类
     */
    public void onItemClick(BaseItemEntity item) {
        if (!isViewAttached()) return;

        // Codes 1 and 3 open the input dialog, 4 and 6 the select dialog (the values
        // BaseItemEntity parses as normal and as single choice), and 10 and 12 the time dialog.
        // Any other code does nothing.
        switch (item.getInteraction()) {
            case 1:
            case 3:
                getView().onInputDialogVisible(true, item);
                break;
            case 6:
                getView().onSingleChoiceDialogVisible(true, item);
                break;
            case 10:
            case 12:
                getView().onTimePickerVisible(true, item);
                break;
            case 4:
                getView().onSingleChoiceDialogVisible(true, item);
                break;
            default:
                break;
        }
    }

    /**
     * 写参数
     *
     * @param item  Item实体类
     * @param value 需要写的值
     */
    public void writeValue(@NonNull BaseItemEntity item, @NonNull String value) {
        if (!isViewAttached()) return;

        // All dialogs are closed whichever one was open. The mask then stays up until
        // onWriteSuccess or onWriteFailed hides it.
        getView().onSingleChoiceDialogVisible(false, item);
        getView().onInputDialogVisible(false, item);
        getView().onTimePickerVisible(false, item);
        getView().onMaskVisible(true, item);
        // The result comes back through onWriteSuccess or onWriteFailed in the callback above.
        model.writeItem(item, value);
    }
}
