/*
 * Carries one list row's icon and texts, fixed at construction, plus a checked flag that stays
 * mutable so the list can toggle it in place.
 */
package com.torviria.widget.dialog;

import android.graphics.drawable.Drawable;

/** One row of a single- or multi-choice dialog list: icon, title, subtitle and its checked state. */
public class MultiTypeData {
    private final Drawable mIcon;
    private final String mTitle;
    private final String mSubTitle;
    private boolean mChecked;

    public MultiTypeData(Drawable icon, String title, String subTitle, boolean checked) {
        mIcon = icon;
        mTitle = title;
        mSubTitle = subTitle;
        mChecked = checked;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // No other rows change here; keeping only one row checked in a single-choice list is up to
        // the caller.
        mChecked = checked;
    }
}
