/*
 * A plain holder of a computed window state with public fields, filled by ResponsiveCalculate and
 * compared by BaseStateManager. Because each type and status is its own bit, the isResponsive
 * methods test membership in a set by AND-ing with a mask.
 */
package com.torviria.widget.responsive;

import android.view.Display;

/**
 * The window a widget is laid out in: the kind of device, the window's place on the screen (its
 * status) and the screen's rotation. Device types and window statuses are bit values, so a widget
 * can test several at once.
 */
public class ResponsiveState {
    /** Device types. */
    public static final int DEVICE_PHONE = 1;
    public static final int DEVICE_PAD = 2;
    public static final int DEVICE_FOLD = 4;
    public static final int DEVICE_CAR = 8;
    public static final int DEVICE_SECONDARY_SCREEN = 16;

    /** Window statuses: full screen, a third / half / two thirds of a top-bottom or left-right split, a small window. */
    public static final int WINDOW_FULL_PORTRAIT = 1;
    public static final int WINDOW_SPLIT_TOP_BOTTOM_THIRD = 2;
    public static final int WINDOW_SPLIT_TOP_BOTTOM_HALF = 4;
    public static final int WINDOW_SPLIT_TOP_BOTTOM_TWO_THIRDS = 8;
    /**
     * The full statuses are 1 and 16; each split family keeps its third, half and two thirds on
     * three consecutive bits, which ResponsiveCalculate relies on when it shifts the third bit to
     * get the others.
     */
    public static final int WINDOW_FULL_LANDSCAPE = 16;
    public static final int WINDOW_SPLIT_LEFT_RIGHT_THIRD = 32;
    public static final int WINDOW_SPLIT_LEFT_RIGHT_HALF = 64;
    public static final int WINDOW_SPLIT_LEFT_RIGHT_TWO_THIRDS = 128;
    public static final int WINDOW_SMALL = 256;

    /**
     * A fresh object, before any calculation, is a phone in full portrait.
     */
    public int mDeviceType = DEVICE_PHONE;
    public int mWindowStatus = WINDOW_FULL_PORTRAIT;
    /** Configuration.ORIENTATION_* of the window. */
    public int mOrientation;
    /** Surface.ROTATION_* of the screen. */
    public int mRotation;
    public int mWindowWidth;
    public int mWindowHeight;
    public Display mDisplay;

    public int getDeviceType() {
        return mDeviceType;
    }

    public int getWindowStatus() {
        return mWindowStatus;
    }

    public void setWindowStatus(int windowStatus) {
        mWindowStatus = windowStatus;
    }

    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    /** Whether the device type is one of the types given (bits). */
    public boolean isResponsiveDeviceType(int types) {
        return (mDeviceType & types) != 0;
    }

    /** Whether the window status is one of the statuses given (bits). */
    public boolean isResponsiveWindowStatus(int statuses) {
        // E.g. isResponsiveWindowStatus(WINDOW_FULL_PORTRAIT | WINDOW_FULL_LANDSCAPE), mask 17, is
        // true for either full-screen status and false for any split or small window.
        return (mWindowStatus & statuses) != 0;
    }

    /**
     * Compares every field but mDisplay, so a new Display object alone is not a change; a null
     * other is never the same.
     */
    boolean sameAs(ResponsiveState other) {
        return other != null && other.mDeviceType == mDeviceType && other.mWindowStatus == mWindowStatus
                && other.mOrientation == mOrientation && other.mRotation == mRotation
                && other.mWindowWidth == mWindowWidth && other.mWindowHeight == mWindowHeight;
    }

    @Override
    public String toString() {
        return "ResponsiveState{deviceType=" + mDeviceType + ", windowStatus=" + mWindowStatus
                + ", orientation=" + mOrientation + ", rotation=" + mRotation
                + ", window=" + mWindowWidth + "x" + mWindowHeight + "}";
    }
}
