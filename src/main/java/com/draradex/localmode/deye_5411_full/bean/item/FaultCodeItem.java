/*
 * Turns up to four 16-bit registers into fault codes. parsingMultipleChoiceValues converts each
 * register to a binary string and picks a helper by the register's address. That helper checks a
 * fixed set of bits and returns the matching F codes. Codes are appended in register order, and
 * within a register in ascending bit order. Bits a helper does not check produce no code.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障码F01--F64，由寄存器 022B~022E 的各bit得出
 */
public class FaultCodeItem extends BaseItemEntity implements Serializable {


    /**
     * In this register bit b maps to F(b+1), so bit 6 gives F07, bit 9 gives F10 and bit 12 gives
     * F13.
     */
    private List<String> getCodes_022B(String registerValue) {
        List<String> codes = new ArrayList<>();
        if (HexUtils.getBitAt(registerValue, 6) == 1) {
            codes.add("F07");
        }

        if (HexUtils.getBitAt(registerValue, 9) == 1) {
            codes.add("F10");
        }

        if (HexUtils.getBitAt(registerValue, 12) == 1) {
            codes.add("F13");
        }
        return codes;
    }

    /**
     * Numbering here starts at F17 for bit 0, so bit 1 gives F18, bit 7 gives F24 and bit 12 gives
     * F29.
     */
    private List<String> getCodes_022C(String registerValue) {
        List<String> codes = new ArrayList<>();
        if (HexUtils.getBitAt(registerValue, 1) == 1) {
            codes.add("F18");
        }
        if (HexUtils.getBitAt(registerValue, 3) == 1) {
            codes.add("F20");
        }
        if (HexUtils.getBitAt(registerValue, 5) == 1) {
            codes.add("F22");
        }
        if (HexUtils.getBitAt(registerValue, 6) == 1) {
            codes.add("F23");
        }
        if (HexUtils.getBitAt(registerValue, 7) == 1) {
            codes.add("F24");
        }
        if (HexUtils.getBitAt(registerValue, 9) == 1) {
            codes.add("F26");
        }
        if (HexUtils.getBitAt(registerValue, 12) == 1) {
            codes.add("F29");
        }
        return codes;
    }

    /**
     * Here bit b maps to F(33+b), so bit 2 gives F35, bit 8 gives F41 and bit 15 gives F48.
     */
    private List<String> getCodes_022D(String registerValue) {
        List<String> codes = new ArrayList<>();
        if (HexUtils.getBitAt(registerValue, 2) == 1) {
            codes.add("F35");
        }
        if (HexUtils.getBitAt(registerValue, 8) == 1) {
            codes.add("F41");
        }
        if (HexUtils.getBitAt(registerValue, 9) == 1) {
            codes.add("F42");
        }
        if (HexUtils.getBitAt(registerValue, 13) == 1) {
            codes.add("F46");
        }
        if (HexUtils.getBitAt(registerValue, 14) == 1) {
            codes.add("F47");
        }
        if (HexUtils.getBitAt(registerValue, 15) == 1) {
            codes.add("F48");
        }
        return codes;
    }

    /**
     * Here bit b maps to F(49+b), from F49 at bit 0 up to F64 at bit 15.
     */
    private List<String> getCodes_022E(String registerValue) {
        List<String> codes = new ArrayList<>();
        if (HexUtils.getBitAt(registerValue, 0) == 1) {
            codes.add("F49");
        }
        if (HexUtils.getBitAt(registerValue, 7) == 1) {
            codes.add("F56");
        }
        if (HexUtils.getBitAt(registerValue, 9) == 1) {
            codes.add("F58");
        }
        if (HexUtils.getBitAt(registerValue, 14) == 1) {
            codes.add("F63");
        }
        if (HexUtils.getBitAt(registerValue, 15) == 1) {
            codes.add("F64");
        }
        return codes;
    }


    @Override
    protected void parsingMultipleChoiceValues() {
        // The order of getRegisters decides the order of codes in the view list, because each
        // register is handled as it comes.
        List<RegisterEntity> registers = getRegisters();
        for (RegisterEntity register : registers) {
            String value = register.getValue();
            String registerValue = HexUtils.hexToBinary16(value, false);

            // An address other than these four adds nothing. The view values are appended to here
            // and are not cleared first.
            switch (register.getAddress()) {
                case "022B":
                    //bit6,9,12
                    getViewValues().addAll(getCodes_022B(registerValue));
                    break;
                case "022C":
                    //bit1,3,5,6,7,9,12
                    getViewValues().addAll(getCodes_022C(registerValue));
                    break;
                case "022D":
                    //bit2,8,9,13,14,15
                    getViewValues().addAll(getCodes_022D(registerValue));
                    break;
                case "022E":
                    //bit0,7,9,14,15
                    getViewValues().addAll(getCodes_022E(registerValue));
                    break;
            }
        }
    }
}
