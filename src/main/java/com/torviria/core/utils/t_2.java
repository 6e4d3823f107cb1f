package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Night mode under short names: c gives the context's UI mode, e tells whether it is night. */
public final class t_2 {
    private t_2() {
    }

    public static int c(Context context) {
        return context.getResources().getConfiguration().uiMode;
    }

    public static boolean e(int uiMode) {
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
