/*
 * Puts one date-picker API in front of two dialog implementations. The constructor chooses between
 * the system DatePickerDialog and VDateDialog, using a static compatibility flag and the ROM
 * version. Every later call goes to whichever dialog was built, and a non-null vDateDialog means
 * the VDateDialog branch was taken. The flag is shared by all instances and read only at
 * construction, so setCompatible must run before the constructor to have any effect.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.torviria.core.utils.ViewHelper;
import com.torviria.widget.timepicker.utils.VPickerHelper;
import com.vivo.app.DatePickerDialog;

/**
 * Uses the system DatePickerDialog on ROM versions below 13.5 while compatibility
 * is enabled, and VDateDialog otherwise.
 */
public class VDateDialogCompat {
    /**
     * Changing this after construction does not affect existing instances, because only the
     * constructor reads it.
     */
    private static boolean mIsCompatible = true;
    private VDateDialog vDateDialog;
    /**
     * Example: 13.0 with the flag set selects the system dialog, while 13.5 selects VDateDialog.
     */
    private float mRomVersion;
    private DatePickerDialog datePickerDialog;

    public VDateDialogCompat(Context context, Object dateSetCallBack, int year, int month, int day) {
        mRomVersion = VPickerHelper.getRomVersion(context);
        // Exactly one of the two dialog fields is non-null after this branch runs.
        if (mIsCompatible && mRomVersion < 13.5f) {
            // The theme is resolved by name at runtime, and getIdentifier yields 0 when no such
            // style exists.
            int dialogTheme = context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", "null", context.getPackageName());
            // The untyped callback must be the type this branch expects, or the cast throws
            // ClassCastException.
            datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, dialogTheme), (DatePickerDialog.DateSetCallBack) dateSetCallBack, year, month, day);
            // Lunar display starts enabled only for the system dialog.
            datePickerDialog.showLunar(true);
        } else {
            vDateDialog = new VDateDialog(context, (VDateDialog.DateSetCallBack) dateSetCallBack, year, month, day);
        }
    }

    /**
     * Sets whether the system DatePickerDialog is used on ROM versions below 13.5.
     *
     * @param isCompatible
     */
    public static void setCompatible(boolean isCompatible) {
        mIsCompatible = isCompatible;
    }

    /**
     * Returns null whenever the system dialog is in use, so callers must check before using the
     * result.
     */
    public Object getGeliDatePicker() {
        if (vDateDialog != null) {
            return vDateDialog.getGeliDatePicker();
        }
        return null;
    }

    public Object getLunarDatePicker() {
        if (vDateDialog != null) {
            return vDateDialog.getLunarDatePicker();
        }
        return null;
    }

    public void selectLunar(boolean newLunar) {
        if (vDateDialog != null) {
            vDateDialog.selectLunar(newLunar);
        } else {
            datePickerDialog.selectLunar(newLunar);
        }
    }

    public void setBottomContentView(View bottomView) {
        if (vDateDialog != null) {
            vDateDialog.setBottomContentView(bottomView);
        } else {
            datePickerDialog.setBottomContentView(bottomView);
        }
    }

    /**
     * Has no effect with the system dialog, and the same holds for setDefaultTitle.
     */
    public void setDefaultButtonStyle(boolean setDefaultButtonStyle) {
        if (vDateDialog != null) {
            vDateDialog.setDefaultButtonStyle(setDefaultButtonStyle);
        }
    }

    public void setDefaultTitle(boolean setDefaultTitle) {
        if (vDateDialog != null) {
            vDateDialog.setDefaultTitle(setDefaultTitle);
        }
    }

    public void show() {
        if (vDateDialog != null) {
            vDateDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    /**
     * @param showLunar
     */
    public void showLunar(boolean showLunar) {
        if (vDateDialog != null) {
            vDateDialog.showLunar(showLunar);
        } else {
            datePickerDialog.showLunar(showLunar);
        }
    }

    /**
     * @param year
     * @param month
     * @param day
     */
    public void updateDateSolarAndLunar(int year, int month, int day) {
        // VDateDialog names this operation updateDateAll, while the system dialog's method keeps
        // the public name.
        if (vDateDialog != null) {
            vDateDialog.updateDateAll(year, month, day);
        } else {
            // The system dialog's method is called reflectively
            ViewHelper.invokeMethod(datePickerDialog, "updateDateSolarAndLunar",
                    new Class[]{int.class, int.class, int.class}, new Object[]{year, month, day});
        }
    }

    /**
     * @param minYear
     * @param maxYear
     */
    public void updateYearRange(int minYear, int maxYear) {
        if (vDateDialog != null) {
            vDateDialog.updateYearRange(minYear, maxYear);
        } else {
            // The system dialog's method is called reflectively
            ViewHelper.invokeMethod(datePickerDialog, "updateYearRange",
                    new Class[]{int.class, int.class}, new Object[]{minYear, maxYear});
        }
    }
}
