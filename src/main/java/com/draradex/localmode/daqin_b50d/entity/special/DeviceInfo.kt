/*
 * Item subclasses for device information. Serial number and device type decode the raw register
 * hex as UTF-8 text, while the version joins five register values into one string.
 */
package com.draradex.localmode.daqin_b50d.entity.special

import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.entity.Register

import app.codec.HexUtils

import java.io.Serializable

class DeviceInfo {
    class SN : Item(), Serializable{
        override fun parsingNormalValues() {
            viewValues.add(HexUtils.hexToUtf8(realRegisterValues))
        }
    }
    class DeviceType : Item(), Serializable{
        override fun parsingNormalValues() {
            viewValues.add(HexUtils.hexToUtf8(realRegisterValues))
        }
    }
    class Version : Item(), Serializable{
        override fun parsingNormalValues() {
            // Needs five Register entries, e.g. 1,2,3,4,5 gives "1.2.3-4.5"; fewer entries or
            // another type throw.
            viewValues.add(
                "${(registers[0] as Register).value}.${(registers[1] as Register).value}.${(registers[2] as Register).value}-${(registers[3] as Register).value}.${(registers[4] as Register).value}"
            )
        }
    }

}
