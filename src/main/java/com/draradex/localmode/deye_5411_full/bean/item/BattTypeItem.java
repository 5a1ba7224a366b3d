/*
 * Encodes the battery type as a pair of register values, with four combinations mapped to option
 * indices 0–3. Writing turns keys 0, 1 and 2 into fixed eight-digit hex strings, and any other key
 * into "00000002". Reading parses each register separately and matches the pair against the same
 * four combinations.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 电池类型
 *
 */
public class BattTypeItem extends BaseItemEntity implements Serializable {

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {


        // Read as its first four and last four digits, each string matches a read combination. Key
        // 0 gives 0/0 (index 0), key 1 gives 0/1 (index 1), key 2 gives 1/1 (index 2), and any
        // other key gives 0/2 (index 3).
        switch (option.getKey()){
            case 0:
                return "00000000";
            case 1:
                return "00000001";
            case 2:
                return "00010001";
            default:
                return "00000002";

        }
    }


    @Override
    public int getSingleChoiceKeyIndex() {
        // Needs at least two registers with parsable values. This method is not behind the
        // completeness check. An unknown pair returns 0, the same as the first option.
        int value1 = HexUtils.hexToIntRaw(getRegisters().get(0).getValue());
        int value2 = HexUtils.hexToIntRaw(getRegisters().get(1).getValue());
        if (value1 == 0 && value2 == 0) {
            return 0;
        } else if (value1 == 0 && value2 == 1) {
            return 1;
        } else if (value1 == 1 && value2 == 1) {
            return 2;
        }else if (value1 == 0 && value2 == 2){
            return 3;
        } else {
            return 0;
        }

    }

    @Override
    protected void parsingSingleChoiceValues() {

        int value1 = HexUtils.hexToIntRaw(getRegisters().get(0).getValue());
        int value2 = HexUtils.hexToIntRaw(getRegisters().get(1).getValue());
        if (value1 == 0 && value2 == 0) {
            getViewValues().add(getOptionRanges().get(0).getValue());
        } else if (value1 == 0 && value2 == 1) {
            getViewValues().add(getOptionRanges().get(1).getValue());
        } else if (value1 == 1 && value2 == 1) {
            getViewValues().add(getOptionRanges().get(2).getValue());
        } else if (value1 == 0 && value2 == 2){
            getViewValues().add(getOptionRanges().get(3).getValue());
        } else {
            // An unknown pair shows a prompt instead of a value. The language test here uses
            // case-sensitive equals, unlike getItemTitle.
            getViewValues().add("zh".equals(getLanguage()) ? "请选择" : "Please choose");
        }
    }
}
