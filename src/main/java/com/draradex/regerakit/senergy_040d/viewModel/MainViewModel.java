package com.draradex.regerakit.senergy_040d.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getItemListFileName() {
        return "040d_item_list.json";
    }

    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "040d_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "040d_command_list.json";
    }
}
