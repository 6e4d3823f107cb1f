/*
 * Holds the integer resource id for the provider_paths XML resource.
 */
package com.vivo.health.data_repository;

public final class R$xml {
    public static final int provider_paths = 2132017160;

    private R$xml() {
    }
}
