package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

/**
 * 充电控制      bit0 充电控制（Bit1=0）： 0 关闭 1 开启
 * bit0 放电控制（Bit1=1）： 0 关闭 1 开启
 * bit1 bit0 | 1：放电控制  0：充电控制       FORCE
 * 00 充电关
 * 01 充电开
 * 10 放电关
 * 11 放电开
 * <p>
 * 如需成功的下发相应的命令2位要同时操作
 */
public class FWItem extends BaseItemEntity {

    @Override
    protected void parsingSingleChoiceValues() {
        String bitRaw = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        // Bit 1 picks discharge (1) or charge (0), and bit 0 picks on (1) or off (0). Options 0 to
        // 3 follow the two bits read as a binary number, so 10 is index 2.
        boolean isDischarge = HexUtils.getBitAt(bitRaw, 1) == 1;
        boolean isEnable = HexUtils.getBitAt(bitRaw, 0) == 1;

        // "--" is only a default, since all four bit combinations replace it.
        String text = "--";
        if (isDischarge) {
            if (isEnable) {
                text = getOptionRanges().get(3).getValue();
            } else {
                text = getOptionRanges().get(2).getValue();
            }
        } else {
            if (isEnable) {
                text = getOptionRanges().get(1).getValue();
            } else {
                text = getOptionRanges().get(0).getValue();
            }
        }

        getViewValues().add(text);
    }

    @Override
    public int getSingleChoiceKeyIndex() {
        String bitRaw = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean isDischarge = HexUtils.getBitAt(bitRaw, 1) == 1;
        boolean isEnable = HexUtils.getBitAt(bitRaw, 0) == 1;

        // Same mapping as the display: index = bit1 * 2 + bit0, e.g. 11 gives 3.
        int keyIndex = 0;
        if (isDischarge && isEnable) {
            keyIndex = 3;
        } else if (!isDischarge && isEnable) {
            keyIndex = 1;
        } else if (isDischarge && !isEnable) {
            keyIndex = 2;
        } else if (!isDischarge && !isEnable) {
            keyIndex = 0;
        }
        return keyIndex;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String bitRaw = HexUtils.hexToBinary16(registerRawValues, false);

        // Both bits go out in one value, as the header requires. Bit 1 and bit 0 come from the
        // key read as a two-bit binary number, and other bits are kept.
        String newBitRaw = HexUtils.setBitAt(bitRaw, 1, (option.getKey() & 2) != 0);
        String newBitRaw1 = HexUtils.setBitAt(newBitRaw, 0, (option.getKey() & 1) != 0);

        return HexUtils.binaryToHex16(newBitRaw1, false);
    }
}
