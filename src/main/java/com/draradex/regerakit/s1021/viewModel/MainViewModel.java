package com.draradex.regerakit.s1021.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1021_item_list.json";
    }

    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "1021_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1021_command_list.json";
    }
}
