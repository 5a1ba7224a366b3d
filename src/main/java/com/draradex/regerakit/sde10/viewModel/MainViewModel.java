/*
 * Names the three JSON files that the main view model reads through these overrides: one for
 * categories, one for commands and one for items. Each name is a constant prefixed with de10.
 */
package com.draradex.regerakit.sde10.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {
    @Override
    @NotNull
    public String getCategoryListFileName() {
        return "de10_category_list.json";
    }

    @Override
    @NotNull
    public String getCommandListFileName() {
        return "de10_command_list.json";
    }

    @Override
    @NotNull
    public String getItemListFileName() {
        return "de10_item_list.json";
    }
}
