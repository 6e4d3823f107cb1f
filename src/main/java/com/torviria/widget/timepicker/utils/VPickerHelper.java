/*
 * Static helpers shared by the picker widgets: dp-to-pixel conversion, a clamped ROM version,
 * dialog title styling, listener registration that ignores null arguments, and logging gated by a
 * debug flag.
 */
package com.torviria.widget.timepicker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.RomVersionUtils;

public class VPickerHelper {
    /**
     * Regex matching a run of one or more dashes.
     */
    public static final String EMPTYSTATUS = "[-]+";
    /**
     * Negative codes, distinct from any real year.
     */
    public static final int EMPTYSTATUS_DEFAULTYEAR = -1;
    public static final int EMPTYSTATUS_STARTBOUNDARY = -2;
    public static final int EMPTYSTATUS_ENDBOUNDARY = -3;

    public static void addOnLayoutChangeListener(View v, View.OnLayoutChangeListener listener) {
        // A null view or listener is ignored.
        if (v == null || listener == null) {
            return;
        }
        v.addOnLayoutChangeListener(listener);
    }

    public static int dp2px(Context context, int dpVale) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 26 dp at density
        // 2.75 gives 71.5 + 0.5 = 72.
        return (int) (dpVale * scale + 0.5f);
    }

    // Never below 13; Float.MAX_VALUE when the ROM is not supported.
    public static float getRomVersion(Context context) {
        float romVersion = RomVersionUtils.getRomVersion(context);
        if (romVersion <= 13.0f) {
            romVersion = 13.0f;
        }

        // An unsupported ROM overrides the clamp, so every "version at least 14" check passes for
        // it.
        if (!DeviceUtils.isSupportedRom()) {
            romVersion = Float.MAX_VALUE;
        }
        return romVersion;
    }

    public interface TimeDialogDisplayHelper {
        void adaptiveOneThirdDisplay(boolean adaptiveOneThird);
        /**
         * Optional; the default does nothing.
         */
        default void adaptiveSlidePostion(boolean adaptiveShort){};
    }

    public static void initTimeDialogTitle(Context mContext,TextView title) {
        if (title != null) {
            float romVersion = getRomVersion(mContext);
            // Titles are styled only from version 14 on, which includes unsupported ROMs since
            // they report Float.MAX_VALUE.
            if (romVersion >= 14.0f) {
                title.setMaxLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                FontUtils.setFontWeight(mContext, title, 5);
            }
        }
    }

    public static void log(String tag, String msg) {
        // Messages are dropped unless the debug flag is set.
        if (LogUtil2.isDebug) {
            LogUtil2.debug(tag, msg);
        }
    }

    public static void removeOnLayoutChangeListener(View view, View.OnLayoutChangeListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.removeOnLayoutChangeListener(listener);
    }
}
