package com.draradex.localControl.invt_ble.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.contract.CatalogContract;
import com.draradex.localControl.invt_ble.contract.DataCallbacks;
import com.draradex.localControl.invt_ble.model.CatalogModel;

import java.util.List;

/**
 * 参数组Catalog业务处理
 */
public final class CatalogPresenter extends BasePresenter<DataCallbacks.Callback> {
    /**
     * 加载是否已结束（刷新期间为false）
     */
    private static boolean loading = true;

    /**
     * 参数组数据处理
     */
    private CatalogModel model;

    /**
     * 数据回调
     */
    private final CatalogContract.Callback callback = new CatalogContract.Callback() {
        @Override
        public void onRefreshFinished() {
            // This ends the refresh begun in readValues; true is the idle state.
            loading = true;
            if (isViewAttached()) {
                getView().onRefreshEnabledChanged(true);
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
                item.setLoading(false);
                getView().onItemChanged(item);
            }
        }
    };

    /**
     * 构建参数组Catalog业务处理
     *
     * @param context 上下文
     */
    public CatalogPresenter(Context context) {
        super(context);
    }

    /**
     * @return 加载是否已结束
     */
    public static boolean canSwitchPage() {
        // This static flag is shared by all CatalogPresenter instances. It is false only while a
        // refresh runs.
        return loading;
    }

    public void setCallback(DataCallbacks.Callback view) {
        attachView(view);
        // The model exists only after this, so setCallback must come before the load and read
        // calls.
        model = new CatalogModel(getContext(), callback);
    }

    @Override
    public void release() {
        super.release();
        model.release();
    }

    /**
     * 读取参数列表
     */
    public void loadCatalogs() {
        model.loadCatalogs();
    }

    public void loadItems(CatalogEntity catalog) {
        if (isViewAttached()) {
            getView().onItemsLoaded(catalog.getItems());
        }
    }

    /**
     * 刷新Catalog
     *
     * @param catalog Catalog实体类
     */
    public void readValues(@NonNull CatalogEntity catalog) {
        if (!isViewAttached()) return;

        loading = false;
        getView().onRefreshEnabledChanged(false);

        // Items are marked loading and their register values emptied in place before the model
        // re-reads them, so stale values are not shown.
        List<BaseItemEntity> items = catalog.getItems();
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) {
                register.setValue("");
            }
        }
        getView().onItemsUpdated(items);

        model.readCatalog(catalog);
    }
}
