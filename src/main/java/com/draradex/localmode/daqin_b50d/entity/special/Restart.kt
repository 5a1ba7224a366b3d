/*
 * Turns the clear-status register into one display text. The text is in Chinese when Item.language
 * is "zh" and in English otherwise.
 */
package com.draradex.localmode.daqin_b50d.entity.special

import com.draradex.localmode.daqin_b50d.entity.Item

import java.io.Serializable

import app.codec.HexUtils

class Restart : Item(), Serializable {

    override fun parsingSingleChoiceValues() {
        // The comparison ignores case, so "ZH" also selects Chinese.
        val isCh = "zh".equals(Item.language, true);

        // Maps the clear-status code read from the register to a display text
        val s = when (HexUtils.hexToInt(realRegisterValues)) {
            0x5555 -> if (isCh) {
                "清除成功"
            } else {
                "Clear successfully"
            }
            0x65A5 -> if (isCh) {
                "清除过程中"
            } else {
                "In the process of clearing"
            }
            0x7777 -> if (isCh) {
                "清除失败"
            } else {
                "Clear failed"
            }
            else -> null
        }
        // Unknown codes map to null and add a single space, so every parse adds exactly one entry
        // to viewValues.
        if (s.isNullOrEmpty()){
            viewValues.add(" ")
        }else{
            viewValues.add(s)
        }
    }
}
