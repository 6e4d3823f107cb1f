/*
 * Picks the dimension resource id for the navigation view's start and end margin from a ROM
 * version and the responsive state. Pads on ROM 13 or later get the rom13 id, or its land variant
 * for one window status; every other case gets the rom12 id.
 */
package com.torviria.widget.navigation;

import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;

public class VBottomNavigationBaseUtils {
    public static int romMergeMarginStartResId_VBNavigationView(float romVer, ResponsiveState responsiveState) {
        int responsiveDeviceType_responsive = responsiveState.mDeviceType;
        if (responsiveDeviceType_responsive == 2/*PAD*/) {
            int marginResId = R.dimen.origin_navigation_padtablet_margingstart_end_rom12_0;
            // Example: romVer 12.5 keeps the rom12 id, while 13.0 switches to rom13.
            if (romVer >= 13.0f) {
                marginResId = R.dimen.origin_navigation_padtablet_margingstart_end_rom13_0;
                int orientationByRotation = ResponsiveCalculate.getOrientationByRotation(responsiveState.mRotation);
                // Only an orientation other than 1 together with window status 16 selects the land
                // id; any other combination keeps the rom13 id.
                if (orientationByRotation != 1
                        && responsiveState.mWindowStatus != 256) {
                    if (responsiveState.mWindowStatus == 16) {
                        marginResId = R.dimen.origin_navigation_padtablet_margingstart_end_land_rom13_0;
                    }
                }
            }
            return marginResId;
        }
        // Device types other than 2 ignore romVer entirely.
        return R.dimen.origin_navigation_padtablet_margingstart_end_rom12_0;
    }
}
