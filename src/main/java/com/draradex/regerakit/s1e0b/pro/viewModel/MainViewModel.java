package com.draradex.regerakit.s1e0b.pro.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 1e0b prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "1e0b_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1e0b_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1e0b_item_list.json";
    }
}
