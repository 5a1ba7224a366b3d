package com.draradex.regerakit.yienergy_0240.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 0240 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "0240_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "0240_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "0240_item_list.json";
    }
}
