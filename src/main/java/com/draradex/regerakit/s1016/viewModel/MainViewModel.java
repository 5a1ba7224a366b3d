/*
 * Gives AbsMainViewModel the file names of the category, command and item list JSON files for this
 * device, all with one shared prefix.
 */
package com.draradex.regerakit.s1016.viewModel;

import org.jetbrains.annotations.NotNull;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public final class MainViewModel extends AbsMainViewModel {

    @NotNull
    @Override
    public String getCategoryListFileName() {
        // The three names differ only in the middle word.
        return "1016_category_list.json";
    }

    @NotNull
    @Override
    public String getCommandListFileName() {
        return "1016_command_list.json";
    }

    @NotNull
    @Override
    public String getItemListFileName() {
        return "1016_item_list.json";
    }
}
