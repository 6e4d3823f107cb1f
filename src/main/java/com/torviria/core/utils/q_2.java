package com.torviria.core.utils;

/** dp to px under its short name; DensityUtils does the work. */
public final class q_2 {
    private q_2() {
    }

    public static int a(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
