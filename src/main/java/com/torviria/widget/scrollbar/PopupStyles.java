/*
 * Scores a colour's brightness with weighted red, green and blue, ignoring alpha: white scores 100
 * and pure red 29.9, so with threshold 50 red counts as dark.
 */
package com.torviria.widget.scrollbar;

import android.graphics.Color;

/** Colour checks of the fast-scroll bubble. */
public final class PopupStyles {
    private PopupStyles() {
    }

    /** Whether the colour's perceived brightness, 0 to 100, is below the threshold. */
    public static boolean isDarkColor(int color, int threshold) {
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 * 100;
        return brightness < threshold;
    }
}
