/*
 * Supplies a kit's main screen with its three asset file names, the current link type from
 * QuatelorManager and the categories parsed from the category file. The names come from the
 * constructor's prefix unless a subclass overrides the getters.
 */
package com.draradex.regerabusinesskit.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.quatelor.readAssetText
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.entity.item.CategoryEntity
import com.draradex.regerakit.manager.QuatelorManager
import serialization.CodeJson

/**
 * A kit's main screen: the three asset files of its inverter model and the categories of its category file.
 * A kit whose files are named `<assetPrefix>_item_list.json` and so on passes the prefix; the others override the getters.
 */
abstract class AbsMainViewModel(private val assetPrefix: String? = null) : ViewModel() {
    /**
     * Empty until loadCategories runs, and each call replaces the whole list.
     */
    var categories: List<CategoryEntity> = emptyList()
        private set

    open fun getItemListFileName(): String = assetFileName("item_list")

    open fun getCategoryListFileName(): String = assetFileName("category_list")

    open fun getCommandListFileName(): String = assetFileName("command_list")

    /**
     * For prefix "abc" and list "item_list" this gives "abc_item_list.json". With no prefix it
     * throws IllegalStateException, so a kit built without one must override all three getters.
     */
    private fun assetFileName(list: String): String =
        "${checkNotNull(assetPrefix) { "no asset prefix: override the file name getters" }}_$list.json"

    fun getCommunicationType(): CommunicationType = QuatelorManager.communicationType

    fun loadCategories(context: Context) {
        categories = CodeJson.parseList(readAssetText(context, getCategoryListFileName()), CategoryEntity::class.java)
    }
}
