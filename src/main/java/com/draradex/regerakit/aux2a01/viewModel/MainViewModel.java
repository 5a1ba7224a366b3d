/*
 * Supplies AbsMainViewModel with three fixed JSON file names for the item, category and command
 * lists, each prefixed with 2a01_, so the prefix selects which files the base class is given.
 */
package com.draradex.regerakit.aux2a01.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getItemListFileName() {
        return "2a01_item_list.json";
    }

    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "2a01_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "2a01_command_list.json";
    }

}
