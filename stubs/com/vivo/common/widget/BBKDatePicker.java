/*
 * Stand-in for the phone system's BBKDatePicker (com.vivo.common.widget), the year, month and day
 * picker of its older date dialog. Here it is the platform DatePicker.
 */
package com.vivo.common.widget;

import android.content.Context;
import android.widget.DatePicker;

public class BBKDatePicker extends DatePicker {
    public BBKDatePicker(Context context) {
        super(context);
    }
}
