/*
 * Static forwarders to ViewUtils for width, height and top or bottom margin. Each one gets
 * ViewUtils' null checks and its skipping of unchanged values.
 */
package com.torviria.core.utils;

import android.view.View;

/** Size and margins under these names; ViewUtils does the work. */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    public static void setViewWidth(View view, int width) {
        ViewUtils.setViewWidth(view, width);
    }

    public static void setViewHeight(View view, int height) {
        ViewUtils.setViewHeight(view, height);
    }

    public static void setMarginTop(View view, int margin) {
        ViewUtils.setMarginTop(view, margin);
    }

    /**
     * Forwards to ViewUtils.setMarginBottom, although the two names put the words in a different
     * order.
     */
    public static void setBottomMargin(View view, int margin) {
        ViewUtils.setMarginBottom(view, margin);
    }
}
