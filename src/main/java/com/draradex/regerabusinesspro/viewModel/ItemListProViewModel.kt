/*
 * Pro variant of the item list view model. Requests are framed by the category model when one is
 * set, and per-item functions may compute shown values from every item's last hex.
 */
package com.draradex.regerabusinesspro.viewModel

import android.app.Application
import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel
import com.draradex.regerabusinesspro.model.AbsCategoryModel
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakitpro.entity.CategoryEntity

/**
 * The items of a pro kit's category page, read and written through the kit's model. An item whose code
 * [specialParsingItemsOfRead] names shows what its function makes of the registers read so far (hex by item code).
 */
open class ItemListProViewModel(app: Application) : ItemListViewModel(app) {
    private var categoryModel: AbsCategoryModel? = null
    private var categoryEntity: CategoryEntity? = null
    /**
     * Last hex read for each item code, kept across reads and never cleared in this class.
     */
    private val readValues = HashMap<String, String>()

    fun setModel(model: AbsCategoryModel) {
        categoryModel = model
    }

    fun setCategory(category: CategoryEntity) {
        categoryEntity = category
    }

    /**
     * Filters by the category from setCategory, so that call must come first. Without it, only
     * items with an empty category code remain.
     */
    fun load(itemListFileName: String, commandListFileName: String) =
        load(itemListFileName, commandListFileName, categoryEntity?.code ?: "")

    open fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String> = HashMap()

    override fun command(field: SendModbusField): ModbusCommand = categoryModel?.command(field) ?: super.command(field)

    override fun show(item: ExtensionItem, hex: String): String {
        readValues[item.code] = hex
        // The hex is stored before the lookup so a function sees this item's own reading. Items
        // without a function use the parent's parse.
        return specialParsingItemsOfRead()[item.code]?.invoke(readValues, item) ?: super.show(item, hex)
    }
}
