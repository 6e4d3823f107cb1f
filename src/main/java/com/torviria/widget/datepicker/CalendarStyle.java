/*
 * Builds the drawing styles the calendar shares from one context: the year cells' insets, taken
 * from their style, and a Paint coloured from a colour resource.
 */
package com.torviria.widget.datepicker;

import android.content.Context;
import android.graphics.Paint;

/** The styles the calendar draws with: the year cells' insets and the fill of a selected range. */
public final class CalendarStyle {

    final CalendarItemStyle year;
    final Paint rangeFill;

    CalendarStyle(Context context) {
        year = CalendarItemStyle.create(context, R.style.VAnimatorTextViewYear);
        rangeFill = new Paint();
        rangeFill.setColor(context.getResources().getColor(R.color.torviria_vdatepicker_vanimatortextview_background_color_vos6_0));
    }
}
