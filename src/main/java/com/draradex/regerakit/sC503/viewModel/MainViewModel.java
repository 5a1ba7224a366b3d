/*
 * Names the three JSON files that the main view model reads through these overrides: one for
 * categories, one for commands and one for items. Each name is a constant with the lowercase
 * prefix c503.
 */
package com.draradex.regerakit.sC503.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {
    @Override
    @NotNull
    public String getCategoryListFileName() {
        return "c503_category_list.json";
    }

    @Override
    @NotNull
    public String getCommandListFileName() {
        return "c503_command_list.json";
    }

    @Override
    @NotNull
    public String getItemListFileName() {
        return "c503_item_list.json";
    }
}
