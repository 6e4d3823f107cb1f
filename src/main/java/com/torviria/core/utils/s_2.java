package com.torviria.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource helpers under short names; DrawableUtils does the work. */
public final class s_2 {
    private s_2() {
    }

    public static String q(Context context, int stringResId) {
        return DrawableUtils.getString(context, stringResId);
    }

    public static boolean u(int resId) {
        return DrawableUtils.isValidResId(resId);
    }

    public static Drawable j(Context context, int drawableResId, boolean mutate) {
        return DrawableUtils.getDrawable(context, drawableResId, mutate);
    }
}
