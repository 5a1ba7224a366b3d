/*
 * Names the three JSON files that the main view model reads through these overrides: one for
 * categories, one for commands and one for items. Each name is a constant prefixed with 5412.
 */
package com.draradex.regerakit.s5412.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {
    @Override
    @NotNull
    public String getCategoryListFileName() {
        return "5412_category_list.json";
    }

    @Override
    @NotNull
    public String getCommandListFileName() {
        return "5412_command_list.json";
    }

    @Override
    @NotNull
    public String getItemListFileName() {
        return "5412_item_list.json";
    }
}
