/*
 * Stand-in for the phone system's BBKTimePicker (com.vivo.common.widget), the hour and minute
 * picker of its older time dialog. Here it is the platform TimePicker.
 */
package com.vivo.common.widget;

import android.content.Context;
import android.widget.TimePicker;

public class BBKTimePicker extends TimePicker {
    public BBKTimePicker(Context context) {
        super(context);
    }
}
