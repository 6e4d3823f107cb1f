/*
 * Turns a context into a ResponsiveState: device type, orientation, rotation and window size come
 * straight from the configuration and display, and the window status depends on whether the
 * activity is in multi-window mode. In multi-window mode the window's size is compared with the
 * screen's to name a split and its share; otherwise the status is full portrait or full landscape
 * by orientation. isMultWindow reads a status back as a bit test.
 */
package com.torviria.widget.responsive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.torviria.core.utils.ActivityUtils;
import com.torviria.core.utils.DeviceUtils;

/** Works out a context's ResponsiveState from its configuration, display and window. */
public final class ResponsiveCalculate {
    /**
     * All split statuses and the small window, but neither full status; as bits
     * 2|4|8|32|64|128|256 this is 494.
     */
    private static final int SPLIT_STATUSES = ResponsiveState.WINDOW_SPLIT_TOP_BOTTOM_THIRD
            | ResponsiveState.WINDOW_SPLIT_TOP_BOTTOM_HALF | ResponsiveState.WINDOW_SPLIT_TOP_BOTTOM_TWO_THIRDS
            | ResponsiveState.WINDOW_SPLIT_LEFT_RIGHT_THIRD | ResponsiveState.WINDOW_SPLIT_LEFT_RIGHT_HALF
            | ResponsiveState.WINDOW_SPLIT_LEFT_RIGHT_TWO_THIRDS | ResponsiveState.WINDOW_SMALL;

    private ResponsiveCalculate() {
    }

    /** Whether the window status is a split screen or a small window. */
    public static boolean isMultWindow(int windowStatus) {
        return (windowStatus & SPLIT_STATUSES) != 0;
    }

    public static int getOrientationByRotation(int rotation) {
        // Sideways rotations (90 and 270) mean landscape; every other value means portrait.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static ResponsiveState getResponsiveStateByContext(Context context) {
        ResponsiveState state = new ResponsiveState();
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        state.mDeviceType = DeviceUtils.isPadDevice(context) ? ResponsiveState.DEVICE_PAD : ResponsiveState.DEVICE_PHONE;
        state.mOrientation = config.orientation;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        state.mDisplay = display;
        state.mRotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        // Window size in pixels from the configuration's dp size, e.g. 360 dp at density 3.0 gives
        // 1080.
        state.mWindowWidth = Math.round(config.screenWidthDp * screen.density);
        state.mWindowHeight = Math.round(config.screenHeightDp * screen.density);

        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null && activity.isInMultiWindowMode()) {
            DisplayMetrics physical = screen;
            // The screen is measured with real metrics when a display is available; otherwise the
            // app's own display metrics are used.
            if (display != null) {
                physical = new DisplayMetrics();
                display.getRealMetrics(physical);
            }
            state.mWindowStatus = getSplitStatus(state.mWindowWidth, state.mWindowHeight, physical);
        } else {
            state.mWindowStatus = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ResponsiveState.WINDOW_FULL_LANDSCAPE : ResponsiveState.WINDOW_FULL_PORTRAIT;
        }
        return state;
    }

    /** The split the window takes: by its share of the screen along the axis it is cut on. */
    private static int getSplitStatus(int width, int height, DisplayMetrics screen) {
        int screenWidth = Math.max(1, screen.widthPixels);
        int screenHeight = Math.max(1, screen.heightPixels);
        // A window at least 90% as tall as the screen but narrower is a left-right split; one at
        // least 90% as wide but shorter is top-bottom; when both hold, left-right wins.
        boolean leftRight = width < screenWidth && height >= screenHeight * 0.9f;
        boolean topBottom = height < screenHeight && width >= screenWidth * 0.9f;
        if (!leftRight && !topBottom) {
            return ResponsiveState.WINDOW_SMALL;
        }
        float share = leftRight ? (float) width / screenWidth : (float) height / screenHeight;
        int base = leftRight ? ResponsiveState.WINDOW_SPLIT_LEFT_RIGHT_THIRD : ResponsiveState.WINDOW_SPLIT_TOP_BOTTOM_THIRD;
        // Shares below 0.42 are a third, up to 0.58 a half, above that two thirds; shifting the
        // third bit left by one or two gives the half and two-thirds bits, e.g. a 1080x1200 window
        // on a 1080x2400 screen is top-bottom with share 0.5, so 2 << 1 = 4, the top-bottom half.
        if (share < 0.42f) {
            return base;
        }
        return share <= 0.58f ? base << 1 : base << 2;
    }
}
