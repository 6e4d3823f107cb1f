/*
 * Holds one menu resource id, to be inflated into a Menu with MenuInflater.inflate.
 */
package com.vivo.health.healthresearch;

public final class R$menu {

    private R$menu() {
    }

    public static final int blood_research_menu = 0x7f0e0000;
}
