/*
 * Names the three JSON files that the main view model reads through these overrides: one for
 * categories, one for commands and one for items. Each name is a constant prefixed with 8421.
 */
package com.draradex.regerakit.s8421.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {
    @Override
    @NotNull
    public String getCategoryListFileName() {
        return "8421_category_list.json";
    }

    @Override
    @NotNull
    public String getCommandListFileName() {
        return "8421_command_list.json";
    }

    @Override
    @NotNull
    public String getItemListFileName() {
        return "8421_item_list.json";
    }
}
