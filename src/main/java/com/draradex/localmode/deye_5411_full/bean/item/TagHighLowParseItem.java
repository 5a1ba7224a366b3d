/*
 * Builds the item's value from a marker register. When register 0 equals threshold, registers 2
 * and 1 are joined and the parser rule becomes plus or minus 0x0020, keeping the parent rule's
 * sign. Otherwise only register 1 is used and the parent rule is kept. Register 0 is only compared
 * and never becomes part of the value.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

/**
 * 高低位标记解析
 */
public class TagHighLowParseItem extends BaseItemEntity {

    private int threshold;


    /**
     * The no-argument form uses 0x0104 as the marker value.
     */
    public TagHighLowParseItem() {
        this(0x0104);
    }

    public TagHighLowParseItem(int threshold) {
        this.threshold = threshold;
    }

    @Override
    protected String getAllRegisterValues() {
        int index0 = HexUtils.hexToInt(getRegisters().get(0).getValue());
        String registerValues;
        if (index0 == threshold) {
            // Register 2's text comes first, so it leads the joined string.
            registerValues = getRegisters().get(2).getValue() + getRegisters().get(1).getValue();
        } else {
            registerValues = getRegisters().get(1).getValue();
        }
        return registerValues;
    }

    @Override
    public int getParserRule() {
        int index0 = HexUtils.hexToInt(getRegisters().get(0).getValue());
        int parserRule;
        if (index0 == threshold) {
            parserRule = super.getParserRule();
            // Only the sign of the parent rule carries over; a negative rule gives -0x0020 and
            // zero or positive gives 0x0020.
            parserRule = parserRule < 0 ? -0x0020 : 0x0020;
        } else {
            parserRule = super.getParserRule();
        }
        return parserRule;
    }
}
