/*
 * Base of a pro kit's per-category model that frames Modbus fields into commands.
 */
package com.draradex.regerabusinesspro.model

import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakitpro.entity.CategoryEntity

/**
 * A pro kit's requests for the items of a category, framed as its inverter takes them.
 */
abstract class AbsCategoryModel(val category: CategoryEntity) {
    /**
     * Builds the request for these registers as the kit's link expects.
     */
    abstract fun command(field: SendModbusField): ModbusCommand
}
