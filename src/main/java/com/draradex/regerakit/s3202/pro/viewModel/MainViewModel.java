package com.draradex.regerakit.s3202.pro.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 3202 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "3202_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "3202_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "3202_item_list.json";
    }
}
