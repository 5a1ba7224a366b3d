package com.draradex.regerakit.s1e05.pro.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 1e05 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "1e05_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1e05_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1e05_item_list.json";
    }
}
