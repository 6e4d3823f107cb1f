/*
 * Holds four animation resource ids of type byte 0x01, consecutive from 0x7f010018, which callers
 * pass to Android resource loaders.
 */
package com.vivo.health.healthresearch;

public final class R$anim {

    private R$anim() {
    }

    public static final int card_flip_left_in = 0x7f010018;

    public static final int card_flip_left_out = 0x7f010019;

    public static final int card_flip_right_in = 0x7f01001a;

    public static final int card_flip_right_out = 0x7f01001b;
}
