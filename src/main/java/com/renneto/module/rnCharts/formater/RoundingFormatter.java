package com.renneto.module.rnCharts.formater;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.math.RoundingMode;

public class RoundingFormatter extends DefaultValueFormatter {

    public RoundingFormatter(int digits, RoundingMode roundingMode) {
        super(digits);
        // Runs after super(digits) and changes only the rounding mode of the inherited mFormat.
        mFormat.setRoundingMode(roundingMode);
    }
}
