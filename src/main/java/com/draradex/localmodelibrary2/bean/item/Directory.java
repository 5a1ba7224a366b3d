/*
 * Groups items under a title and loads the full list of directories from an asset that holds a
 * JSON array, parsed with fastjson into this class.
 */
package com.draradex.localmodelibrary2.bean.item;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import app.quatelor.AssetReaderKt;

/** A titled group of items shown together. */
public class Directory {
    private String title;
    /**
     * Starts empty, so a directory whose JSON lacks items still loads with no items.
     */
    private List<Item> items = new ArrayList<>();

    /** The directories of an asset (a JSON array of them); each item's index is its place in its directory. */
    public static List<Directory> load(Context context, String assetName) {
        List<Directory> directories = JSON.parseArray(AssetReaderKt.readAssetText(context, assetName), Directory.class);
        for (Directory directory : directories) {
            // Indices restart at 0 in each directory, so an index is unique only within its
            // directory: two directories of 3 items each get 0,1,2 and 0,1,2.
            for (int i = 0; i < directory.items.size(); i++) directory.items.get(i).setIndex(i);
        }
        return directories;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
