/*
 * Item type that reuses the base item's choice and input handling but skips date-time encoding and
 * display entirely. It also routes the input view value through a special-case check before the
 * base display runs.
 */
package com.draradex.local.afore.single.model.bean.item;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.Date;

public class WorkingMode extends BaseItem {

    /**
     * Fourteen hex addresses, spaced three apart, from 3608 to 362F.
     */
    private static final String[] SPECIAL_ADDRESSES = {
            "3608",
            "360B",
            "360E",
            "3611",
            "3614",
            "3617",
            "361A",
            "361D",
            "3620",
            "3623",
            "3626",
            "3629",
            "362C",
            "362F",
    };

    /**
     * Does not call the base class, so no hex value is produced from a date for this item.
     */
    @Override
    public void setDateTimeHexValue(Date date) {
        // nothing
    }

    /**
     * Does not call the base class, so no date-time value is shown.
     */
    @Override
    public void setDateTimeViewValue() {
        // nothing
    }

    /**
     * The base input display runs only when isSpecial() reports false.
     */
    @Override
    protected void setInputViewValue() {
        if (!isSpecial()) {
            super.setInputViewValue();
        }
    }

    private boolean isSpecial() {
        boolean isSpecial = false;
        return isSpecial;
    }

    @Override
    protected void setIndividualChoiceViewValue(String hexValue) {
        super.setIndividualChoiceViewValue(hexValue);
    }

    @Override
    public void setMultipleChoiceHexValues(int... keys) {
        super.setMultipleChoiceHexValues(keys);
    }

    @Override
    protected void setMultipleChoiceViewValues(String hexValue) {
        super.setMultipleChoiceViewValues(hexValue);
    }

    @Override
    public void setInputHexValue(String value) {
        super.setInputHexValue(value);
    }
}
