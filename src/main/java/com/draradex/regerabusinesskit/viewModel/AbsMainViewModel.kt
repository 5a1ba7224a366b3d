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
 */
abstract class AbsMainViewModel : ViewModel() {
    var categories: List<CategoryEntity> = emptyList()
        private set

    abstract fun getItemListFileName(): String

    abstract fun getCategoryListFileName(): String

    abstract fun getCommandListFileName(): String

    fun getCommunicationType(): CommunicationType = QuatelorManager.communicationType

    fun loadCategories(context: Context) {
        categories = CodeJson.parseList(readAssetText(context, getCategoryListFileName()), CategoryEntity::class.java)
    }
}
