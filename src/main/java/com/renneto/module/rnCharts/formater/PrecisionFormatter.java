/*
 * Axis label formatter that prints each value with a fixed number of decimals and thousands
 * grouping, using the default locale's symbols. Subclasses may replace the formatter field after
 * this constructor has run.
 */
package com.renneto.module.rnCharts.formater;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class PrecisionFormatter implements IAxisValueFormatter {

    protected int decimalDigits;

    protected DecimalFormat formatter;

    public PrecisionFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        // Builds the fraction part: decimalDigits 3 gives "###,###,###,##0.000", so 1234.5 prints
        // as "1,234.500" in a US locale.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }
        formatter = new DecimalFormat(
                "###,###,###,##0" + b.toString()
        );
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.format(value);
    }

    public int getDecimalDigits() { return decimalDigits; }
}
