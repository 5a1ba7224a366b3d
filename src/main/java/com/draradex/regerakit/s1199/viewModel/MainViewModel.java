package com.draradex.regerakit.s1199.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the 1199 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "1199_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1199_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1199_item_list.json";
    }
}
