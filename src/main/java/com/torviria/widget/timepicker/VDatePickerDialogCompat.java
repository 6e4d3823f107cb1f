/*
 * Picks one of two date picker dialogs when constructed and forwards each later call to whichever
 * one it built. After the constructor returns, exactly one of bbkDatePickerDialog and
 * vDatePickerDialog is set, and every method tests vDatePickerDialog first. The older
 * BBKDatePickerDialog is used only while the static compatibility flag is true and the ROM version
 * is below 13.5. For example, ROM 13.0 with the flag left true builds the older dialog, while ROM
 * 14.0 builds VDatePickerDialog.
 */
package com.torviria.widget.timepicker;

import android.content.Context;

import com.torviria.core.utils.ViewHelper;
import com.torviria.widget.timepicker.utils.VPickerHelper;
import com.vivo.app.BBKDatePickerDialog;
import com.vivo.common.widget.BBKDatePicker;

import java.text.DateFormat;

/**
 * 【兼容类】
 * ROM 13.5 以下使用 BBKDatePickerDialog，否则使用 VDatePickerDialog
 */
public class VDatePickerDialogCompat {
    private float mRomVersion;
    /**
     * Static, so it is shared by all instances and only affects objects built after setCompatible
     * is called; when false, VDatePickerDialog is used on any ROM version.
     */
    private static boolean mIsCompatible = true;
    private BBKDatePickerDialog bbkDatePickerDialog;
    private VDatePickerDialog vDatePickerDialog;

    /**
     * callBack must implement the listener interface of the dialog chosen for this ROM version,
     * otherwise the cast throws ClassCastException.
     */
    public VDatePickerDialogCompat(Context context, Object callBack, int year, int monthOfYear, int dayOfMonth) {
        mRomVersion = VPickerHelper.getRomVersion(context);
        if (mIsCompatible && mRomVersion < 13.5f) {
            int themeId = context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", "null", context.getPackageName());
            bbkDatePickerDialog = new BBKDatePickerDialog(context, themeId, ((BBKDatePickerDialog.OnDateSetListener) callBack), year, monthOfYear, dayOfMonth);
        } else {
            vDatePickerDialog = new VDatePickerDialog(context, (VDatePickerDialog.OnDateSetListener) callBack, year, monthOfYear, dayOfMonth);
        }

    }
    public static void setCompatible(boolean compatible) {
        mIsCompatible = compatible;
    }
    public void clearCallback(){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.clearCallback();
        } else {
            // The older dialog's method is called by name through ViewHelper.invokeMethod rather
            // than directly.
            ViewHelper.invokeMethod(bbkDatePickerDialog, "clearCallback", null, null);
        }
    }
    /**
     * Returns Object because the picker's type depends on which dialog was built.
     */
    public Object getDatePicker(){
        if (vDatePickerDialog != null) {
            return vDatePickerDialog.getDatePicker();
        } else {
            return (BBKDatePicker) ViewHelper.invokeMethod(bbkDatePickerDialog, "getDatePicker", null, null);
        }
    }
    public Object getDatePickerDialog(){
        if (vDatePickerDialog != null) {
            return vDatePickerDialog;
        } else {
            return bbkDatePickerDialog;
        }
    }
    /**
     * This setter and the two after it do nothing when the older dialog was built.
     */
    public void setDateFormat(DateFormat format){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.setDateFormat(format);
        }
    }
    public void setDefaultButtonStyle(boolean defaultButtonStyle){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.setDefaultButtonStyle(defaultButtonStyle);
        }
    }
    public void setDefaultTitle(boolean defaultTitle){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.setDefaultTitle(defaultTitle);
        }
    }
    public void show(){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.show();
        } else {
            bbkDatePickerDialog.show();
        }
    }
    public void updateDate(int year, int month, int dayOfMonth){
            if (vDatePickerDialog != null) {
                vDatePickerDialog.updateDate(year, month, dayOfMonth);
            } else {
                bbkDatePickerDialog.updateDate(year, month, dayOfMonth);
            }
    }
    public void updateYearRange(int start, int end){
        if (vDatePickerDialog != null) {
            vDatePickerDialog.updateYearRange(start, end);
        } else {
            bbkDatePickerDialog.updateYearRange(start, end);
        }
    }
}
