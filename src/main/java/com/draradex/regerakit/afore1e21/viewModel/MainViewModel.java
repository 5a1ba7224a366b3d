/*
 * Supplies AbsMainViewModel with three fixed JSON file names for the item, category and command
 * lists, each prefixed with 1e21_, so the prefix selects which files the base class is given.
 */
package com.draradex.regerakit.afore1e21.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1e21_item_list.json";
    }

    @NotNull
    @Override
    public String getCategoryListFileName() {
        return "1e21_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1e21_command_list.json";
    }

}
