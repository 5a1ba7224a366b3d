/*
 * Gives AbsMainViewModel the file names of the category, command and item list JSON files for this
 * device, all with one shared prefix.
 */
package com.draradex.regerakit.deye_5408.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getCategoryListFileName() {
        // Among the device packages' view models, only this prefix differs.
        return "5408_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "5408_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "5408_item_list.json";
    }
}
