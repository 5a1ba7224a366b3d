package com.draradex.localControl.invt_ble.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.model.ItemModel;

import java.util.List;

import contract.ItemContract;

/**
 * 参数Item业务处理
 */
public final class ItemPresenter extends BasePresenter<ItemContract.View> {
    /**
     * 加载是否已结束（刷新期间为false）
     */
    private static boolean loading = true;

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
            // This ends the refresh begun in refreshCatalog and puts the shared flag back to its
            // idle value, true.
            loading = true;
            getView().updateRefreshState(true);
        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
            if (isViewAttached()) {
                getView().showCatalogs(datas);
            }
        }

        @Override
        public void onItemsLoaded(List<BaseItemEntity> items) {
            if (isViewAttached()) {
                getView().showItems(items);
            }
        }

        @Override
        public void onItemLoaded(BaseItemEntity item) {
            if (isViewAttached()) {
                // The item is marked done before the view gets it, so it stops showing its loading
                // state.
                item.setLoading(false);
                getView().updateItem(item);
            }
        }

        @Override
        public void onWriteSuccess() {
            if (isViewAttached()) {
                getView().toggleLoading(false, null);
                getView().showWriteSuccess();
            }
        }

        @Override
        public void onWriteFailed(String rawError) {
            if (isViewAttached()) {
                getView().toggleLoading(false, null);

                String error = getContext().getString(R.string.local_invt_ble_write_error);
                // An error starting with "01" is cut to its first four characters; any other error
                // is shown whole. For example, "0102FF" shows as "(0102)".
                if (rawError.startsWith("01")) {
                    error += "(" + rawError.substring(0, 4) + ")";
                } else {
                    error += "(" + rawError + ")";
                }
                getView().showWriteError(error);
            }
        }
    };

    /**
     * 构建参数Item业务处理
     *
     * @param context 上下文
     */
    public ItemPresenter(Context context) {
        super(context);
    }

    /**
     * @return 加载是否已结束
     */
    public static boolean isLoading() {
        // The flag is static, so every ItemPresenter shares it. Despite the name, true means idle
        // and false means a refresh is running.
        return loading;
    }

    @Override
    public void attachView(ItemContract.View view) {
        super.attachView(view);

        // The model is built here, so attachView must run before any load, read, refresh or write
        // call.
        model = new ItemModel(getContext(), callback);
    }

    /**
     * 读取参数列表
     */

    public void loadCatalogs() {
        model.loadCatalogs();
    }

    /**
     * 读取Catalog
     *
     * @param catalog Catalog实体类
     */


    public void readCatalog(@NonNull CatalogEntity catalog) {
        model.readCatalog(catalog);
    }

    /**
     * 开始刷新Catalog
     *
     * @param catalog Catalog实体类
     */
    public void refreshCatalog(CatalogEntity catalog) {
        if (!isViewAttached()) return;

        // The flag is cleared before the items are reset; onRefreshFinished sets it back.
        loading = false;
        getView().updateRefreshState(false);

        // Items are changed in place to show loading with empty register values before the model
        // re-reads them. onItemLoaded then clears each item's loading mark.
        List<BaseItemEntity> items = catalog.getItems();
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
        }
        getView().resetItems(items);

        model.refreshCatalog(catalog);
    }

    /**
     * 当Item被点击的处理
     *
     * @param item Item实体类
     */
    public void onItemClicked(BaseItemEntity item) {
        if (!isViewAttached()) return;

        // Codes 1 and 3 open the select dialog, 4 and 6 the input dialog, and 10 and 12 the time
        // dialog. Any other code does nothing.
        switch (item.getInteraction()) {
            case 1:
            case 3:
                getView().toggleSelectDialog(true, item);
                break;
            case 6:
                getView().toggleInputDialog(true, item);
                break;
            case 10:
            case 12:
                getView().toggleTimeDialog(true, item);
                break;
            case 4:
                getView().toggleInputDialog(true, item);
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
    public void writeItem(@NonNull BaseItemEntity item, @NonNull String value) {
        if (!isViewAttached()) return;

        // All dialogs are closed whichever one was open. The loading indicator then stays up until
        // onWriteSuccess or onWriteFailed hides it.
        getView().toggleSelectDialog(false, item);
        getView().toggleInputDialog(false, item);
        getView().toggleTimeDialog(false, item);
        getView().toggleLoading(true, item);
        model.writeItem(item, value);
    }
}
