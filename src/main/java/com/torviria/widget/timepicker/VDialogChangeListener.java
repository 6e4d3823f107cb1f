/*
 * Listens for layout changes of a dialog's background and adapts the date picker to them, doing
 * nothing on ROM versions below 14. When the width or right edge changes, it recomputes landscape
 * orientation and how much of the real display width the app uses. It then tells the dialog
 * whether to use the compact mode for narrow landscape windows. When the height or top edge
 * changes, it scrolls the dialog's top scroll view so the picker sits in its middle, then reports
 * whether the scroll view can show the whole picker. The fields cache the last results and the
 * window manager between calls.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.timepicker.utils.VPickerHelper;

public class VDialogChangeListener implements View.OnLayoutChangeListener {
    private Context mContext;
    private boolean isLand;
    private boolean isOneThirdDisplay;
    private boolean isAdaptiveMode;
    private WindowManager mWindowManager;
    private int rotation;
    private VDialog vDialog;
    private View pickerView;
    private float mRomVersion;
    public VDialogChangeListener(VDialog vDialog, View pickerView) {
        this.vDialog = vDialog;
        this.pickerView = pickerView;
        mContext = pickerView.getContext();
        mRomVersion = VPickerHelper.getRomVersion(mContext);
    }
    /**
     * Whether the app window takes more than 20% and at most 40% of the real display width.
     */
    private boolean isOneThirdDisplay() {
        Display display = pickerView.getDisplay();

        Rect realBounds = new Rect();
        Point point = new Point();
        display.getRealSize(point);
        realBounds.set(0, 0, point.x, point.y);

        Point point1 = new Point();
        display.getSize(point1);
        Rect appBounds = new Rect();
        appBounds.set(0, 0, point1.x, point1.y);
        // Holds the real display width in pixels, not a ratio.
        int displaySizeRatio = realBounds.width();
        int sourceDisplayWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // A percentage: widthPixels 720 over a real width of 2400 gives 30, which is in range and
        // returns true; 1200 over 2400 gives 50 and returns false.
        float splitScreenScreenSizeRatio = Float.valueOf(sourceDisplayWidth) / Float.valueOf(displaySizeRatio) * 100;

        if (splitScreenScreenSizeRatio > 20.0f && splitScreenScreenSizeRatio <= 40.0f) {
            return true;
        }
        return false;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(mRomVersion < 14.0f ){
            return;
        }
        // Runs when the width changes or the right edge moves, as happens on rotation or
        // split-screen resizing.
        if ((right - left != oldRight - oldLeft) || oldRight != right) {
            try {
                // Fetched once on first use, then reused.
                if (mWindowManager == null) {
                    mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                }
                rotation = mWindowManager.getDefaultDisplay().getRotation();
                isLand = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
                isOneThirdDisplay = isOneThirdDisplay();
                // Compact mode needs both landscape and a narrow window; VDatePickerDialog2 then
                // switches its item text from 24dp to 18dp.
                isAdaptiveMode = isLand && isOneThirdDisplay;

                if (vDialog instanceof VPickerHelper.TimeDialogDisplayHelper) {
                    ((VPickerHelper.TimeDialogDisplayHelper) vDialog).adaptiveOneThirdDisplay(isAdaptiveMode);
                }
                VPickerHelper.log("VDialogChangeListener", "isLand=" + isLand + " isOneThirdDisplay=" + isOneThirdDisplay);
            } catch (Exception e) {
                VPickerHelper.log("VDialogChangeListener", "reset pickview size error: " + e.getMessage());
            }
        }
        // Re-centers only when the height changes or the top edge moves.
        if ((bottom - top != oldBottom - oldTop) || oldTop != top) {
            updateScrollState();
        }
    }

    /**
     * Scrolls the dialog's top scroll view so that the picker is centered in it.
     */
    private void updateScrollState() {
        VCustomScrollView vCustomScrollView = vDialog.getTopScrollView();
        boolean scrollable = vCustomScrollView != null && vCustomScrollView.isScrollable();
        if (scrollable && pickerView != null) {
            int[] bbkDatePickPos = new int[2];
            pickerView.getLocationInWindow(bbkDatePickPos);
            // Target scroll offset that puts the picker's center at the scroll view's center.
            // Example: picker window y 600, scrollY 0, background topMargin 100, padding 0, picker
            // height 400, scroll view height 300 gives 600 - 100 + 200 - 150 = 550.
            vCustomScrollView.scrollTo(0, bbkDatePickPos[1] + vCustomScrollView.getScrollY() -
                    (((ViewGroup.MarginLayoutParams) vDialog.getBackgroundView().getLayoutParams())).topMargin - vCustomScrollView.getPaddingTop()
                    + pickerView.getHeight() / 2 - vCustomScrollView.getHeight() / 2);
        }
        // Passes true when the scroll view is at least as tall as the picker; this reads
        // vCustomScrollView even when the branch above was skipped.
        if (vDialog instanceof VPickerHelper.TimeDialogDisplayHelper) {
            ((VPickerHelper.TimeDialogDisplayHelper) vDialog).adaptiveSlidePostion(vCustomScrollView.getHeight() >= pickerView.getHeight());
        }
    }

}
