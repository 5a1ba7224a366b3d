/*
 * Reads single bits out of a 16-bit form of a hex value and picks the bit from this item's id. The
 * overrides pass choice handling to the base item unchanged.
 */
package com.draradex.local.afore.single.model.bean.item;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import app.codec.HexUtils;

/**
 * 子项
 */
public final class SpecificationsChildItem extends BaseItem {

    /**
     * Ids 1–8 map to bits 0–7, and ids 9–13 map to bits 11–15, which skips bits 8–10. Any other id
     * reads bit 0. For example, id 9 reads bit 11.
     */
    private int getKey_3309(String hexValue) {
        int id = getId();

        if (id >= 1 && id <= 8) {
            id = id - 1;
        } else if (id >= 9 && id <= 13) {
            id = id + 2;
        } else {
            id = 0;
        }

        return HexUtils.getBitAt(HexUtils.hexToBinary16(hexValue, false), id);
    }

    /**
     * Ids 16–22 map to bits 6–12 by subtracting 10. Any other id, including 15, reads bit 1.
     */
    private int getKey_3376(String hexValue) {
        int id = getId();

        if (id > 15 && id <= 22) {
            id = id - 10;
        } else {
            id = 1;
        }

        return HexUtils.getBitAt(HexUtils.hexToBinary16(hexValue, false), id);
    }

    @Override
    protected int getIndividualChoiceKey(String address) {
        return super.getIndividualChoiceKey(address);
    }

    @Override
    public void setIndividualChoiceHexValue(int key) {
        super.setIndividualChoiceHexValue(key);
    }
}
