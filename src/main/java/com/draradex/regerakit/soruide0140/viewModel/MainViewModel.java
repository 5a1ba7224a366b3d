package com.draradex.regerakit.soruide0140.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 0140 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "0140_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "0140_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "0140_item_list.json";
    }
}
