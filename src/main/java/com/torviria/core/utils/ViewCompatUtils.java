/*
 * Rounds a view's corners with an outline provider and outline clipping.
 */
package com.torviria.core.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to a rounded outline. */
public final class ViewCompatUtils {
    private ViewCompatUtils() {
    }

    public static void setOutlineRadius(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Uses the view's size at each outline request, so the outline follows later
                // resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // A radius of 0 or below still installs the provider but sets clipping off.
        view.setClipToOutline(radius > 0);
    }
}
