/*
 * Names the three JSON files that the main view model reads through these overrides: one for
 * categories, one for commands and one for items. Each name is a constant prefixed with c701.
 */
package com.draradex.regerakit.sc701.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {
    @Override
    @NotNull
    public String getCategoryListFileName() {
        return "c701_category_list.json";
    }

    @Override
    @NotNull
    public String getCommandListFileName() {
        return "c701_command_list.json";
    }

    @Override
    @NotNull
    public String getItemListFileName() {
        return "c701_item_list.json";
    }
}
