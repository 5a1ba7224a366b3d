package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

public class AssistantProgramVersionItem  extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        StringBuilder builder = new StringBuilder();

        // Positions 15 down to 8 go in descending order. The int 0 branch still appends the text "0"
        // through append(Object).
        for (int i = 15; i >= 8; i--) {
            builder.append(HexUtils.getBitAt(binary, i) == 1 ? "1" : 0);
        }

        String value = HexUtils.binaryToHex16(builder.toString(), false);

        getViewValues().add(value);
    }
}
