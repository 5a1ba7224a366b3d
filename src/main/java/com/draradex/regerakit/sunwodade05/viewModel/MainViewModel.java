package com.draradex.regerakit.sunwodade05.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    /**
     * The three file names for this model all use the de05 prefix and a .json suffix.
     */
    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "de05_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "de05_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "de05_item_list.json";
    }
}
