/*
 * Reads the default display's refresh rate through DisplayManager and falls back to 60 whenever
 * any step yields nothing usable.
 */
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/** The display's refresh rate, which sets how often the wheel pickers step their scroll. */
public class RefreshRateUtils {

    /** Frames per second of the default display, rounded; 60 when it cannot be read. */
    public static int getRefreshRate(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager == null ? null : displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        // A 59.94 Hz panel rounds to 60 and 90.0 rounds to 90; a missing service or display gives
        // 0 here, so the fallback applies.
        int rate = display == null ? 0 : Math.round(display.getRefreshRate());
        return rate > 0 ? rate : 60;
    }
}
