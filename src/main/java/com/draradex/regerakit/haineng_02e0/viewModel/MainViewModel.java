/*
 * Gives AbsMainViewModel the file names of the category, command and item list JSON files for this
 * device, all with one shared prefix.
 */
package com.draradex.regerakit.haineng_02e0.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getCategoryListFileName() {
        // Only the prefix marks these as this device's files.
        return "02e0_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "02e0_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "02e0_item_list.json";
    }
}
