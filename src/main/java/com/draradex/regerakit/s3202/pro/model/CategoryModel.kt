/*
 * Every field goes to the shared CommandModel.command, so this model's requests and replies are
 * whatever that common builder makes.
 */
package com.draradex.regerakit.s3202.pro.model

import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesspro.model.AbsCategoryModel
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakitpro.entity.CategoryEntity

/**
 * The 3202 inverter speaks Modbus RTU through the collector.
 */
class CategoryModel(category: CategoryEntity) : AbsCategoryModel(category) {
    override fun command(field: SendModbusField) = CommandModel.command(field)
}
