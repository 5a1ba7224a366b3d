package com.draradex.localControl.invt_ble.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.model.CatalogModel;

import java.util.List;

import contract.CatalogContract;

/**
 * 参数组Catalog业务处理
 */
public final class CatalogPresenter extends BasePresenter<CatalogContract.View> {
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
            // This ends the refresh begun in refreshCatalog; true is the idle state.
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
                item.setLoading(false);
                getView().updateItem(item);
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
    public static boolean isLoading() {
        // This static flag is separate from ItemPresenter's and is shared by all CatalogPresenter
        // instances. It is false only while a refresh runs.
        return loading;
    }

    @Override
    public void attachView(CatalogContract.View view) {
        super.attachView(view);
        // The model exists only after attach, so attachView must come before the load, read and
        // refresh calls.
        model = new CatalogModel(getContext(), callback);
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
     * 刷新Catalog
     *
     * @param catalog Catalog实体类
     */
    public void refreshCatalog(CatalogEntity catalog) {
        if (!isViewAttached()) return;

        loading = false;
        getView().updateRefreshState(false);

        // Items are marked loading and their register values emptied in place before the model
        // re-reads them, so stale values are not shown.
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
}
