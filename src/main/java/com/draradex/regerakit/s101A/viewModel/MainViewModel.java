/*
 * Gives AbsMainViewModel the file names of the category, command and item list JSON files for this
 * device, all with one shared prefix.
 */
package com.draradex.regerakit.s101A.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getCategoryListFileName() {
        // The prefix is lowercase here, although the package name ends in an uppercase letter.
        return "101a_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "101a_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "101a_item_list.json";
    }
}
