/*
 * Turns chart x-axis labels that hold epoch milliseconds into day-month-year date text.
 */
package com.cyrilix.crypto.util;

import android.text.format.DateFormat;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Calendar;
import java.util.Locale;

public class XaxisFormatter implements XAxisValueFormatter {
    @Override
    public String getXValue(String original, int index, ViewPortHandler handler) {
        // The label must be a whole number of milliseconds; otherwise Long.parseLong throws
        // NumberFormatException.
        return formatDate(Long.parseLong(original));
    }

    private String formatDate(long value) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(value);
        // Uses the device time zone. For example, 0 ms formats as "01-01-1970" in UTC.
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }
}
