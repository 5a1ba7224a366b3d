/*
 * Axis formatter with the same grouped pattern as PrecisionFormatter, but it replaces the parent's
 * formatter with one using fixed locale symbols picked from the separator argument. It can also
 * format the magnitude of each value.
 */
package com.renneto.module.rnCharts.formater;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AbsoluteDecimalFormatter extends PrecisionFormatter {

    protected boolean absolute;

    protected String separator;

    public AbsoluteDecimalFormatter(int decimalDigits, boolean absolute,
                                    String separator) {
        super(decimalDigits);
        this.absolute = absolute;
        this.separator = separator;
        // Fraction part of the pattern: decimalDigits 2 gives ".00", and 0 or less gives none.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        // A "," separator selects Locale.FRANCE symbols, with a comma decimal mark; any other
        // string selects Locale.US. The separator must not be null, since equals is called on it.
        if (separator.equals(","))
            this.formatter = new DecimalFormat(
                    "###,###,###,##0" + b.toString(),
                    new DecimalFormatSymbols(Locale.FRANCE));
        else
            this.formatter = new DecimalFormat(
                    "###,###,###,##0" + b.toString(), new DecimalFormatSymbols(
                    Locale.US));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // With absolute set, -3.5 at one digit is formatted as "3.5".
        if (absolute)
            value = Math.abs(value);
        return super.getFormattedValue(value, axis);
    }

}
