/*
 * Holds a single mipmap resource id of type byte 0x0f, resolved like a drawable.
 */
package com.vivo.health.healthresearch;

public final class R$mipmap {

    private R$mipmap() {
    }

    public static final int ic_launcher_round = 0x7f0f0000;
}
