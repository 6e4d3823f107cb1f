/*
 * Picks one of two time-picker dialogs at construction and forwards later calls to whichever was
 * built. The older dialog is used only when the static compatibility flag is on and the ROM
 * version is below 13.5; otherwise a VTimePickerDialog is used. The callback is accepted as Object
 * and cast to the chosen dialog's listener type, so passing the other type throws
 * ClassCastException.
 */
package com.torviria.widget.timepicker;

import android.content.Context;

import com.torviria.core.utils.ViewHelper;
import com.torviria.widget.timepicker.utils.VPickerHelper;
import com.vivo.app.BBKTimePickerDialog;
import com.vivo.common.widget.BBKTimePicker;

/**
 * 主要用于对ROM 13.5以下版本兼容使用旧的vivo系统时间组件
 */
public class VTimePickerDialogCompat {

    //是否允许兼容
    private static boolean mIsCompatible = true;

    /**
     * Static and shared by every instance; it affects only wrappers constructed afterwards.
     */
    public static void setCompatible(boolean is) {
        VTimePickerDialogCompat.mIsCompatible = is;
    }

    private VTimePickerDialog vTimePickerDialog;
    private BBKTimePickerDialog bbkTimePickerDialog;
    private float mRomVersion;

    public VTimePickerDialogCompat(Context context, Object callBack,
                                   int hourOfDay, int minute, boolean is24HourView) {
        mRomVersion = VPickerHelper.getRomVersion(context);
        if (mIsCompatible && mRomVersion < 13.5f){
            // The theme id is looked up by name at runtime; getIdentifier returns 0 when no match
            // is found.
            int theme = context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", "null", context.getPackageName());
            bbkTimePickerDialog = new BBKTimePickerDialog(context, theme, (BBKTimePickerDialog.OnTimeSetListener) callBack, hourOfDay, minute, is24HourView);
        }else {
            vTimePickerDialog = new VTimePickerDialog(context, (VTimePickerDialog.OnTimeSetListener) callBack, hourOfDay, minute, is24HourView);
        }
    }

    public Object getTimePicker() {
        if (vTimePickerDialog != null) {
            return vTimePickerDialog.getTimePicker();
        } else {
            // The older dialog's picker is reached through a reflective call to its getTimePicker
            // method.
            return (BBKTimePicker) ViewHelper.invokeMethod(bbkTimePickerDialog, "getTimePicker", null, null);
        }
    }

    public Object getTimePickerDialog() {
        if (vTimePickerDialog != null) {
            return vTimePickerDialog;
        } else {
            return bbkTimePickerDialog;
        }
    }

    /**
     * This has no effect when the older dialog was chosen, as does setDefaultTitle below.
     */
    public void setDefaultButtonStyle(boolean is) {
        if (vTimePickerDialog != null) {
            vTimePickerDialog.setDefaultButtonStyle(is);
        }
    }

    public void setDefaultTitle(boolean is) {
        if (vTimePickerDialog != null) {
            vTimePickerDialog.setDefaultTitle(is);
        }
    }

    public void show() {
        if (vTimePickerDialog != null) {
            vTimePickerDialog.show();
        }else{
            bbkTimePickerDialog.show();
        }
    }

    /**
     * Sets the current time.
     *
     * @param hourOfDay The current hour within the day.
     * @param minuteOfHour   The current minute within the hour.
     */
    public void updateTime(int hourOfDay, int minuteOfHour) {
        if (vTimePickerDialog != null) {
            vTimePickerDialog.updateTime(hourOfDay, minuteOfHour);
        } else {
            bbkTimePickerDialog.updateTime(hourOfDay, minuteOfHour);
        }
    }

}
