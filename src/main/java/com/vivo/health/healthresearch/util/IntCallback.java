/*
 * Single-method callback that hands back one int result.
 */
package com.vivo.health.healthresearch.util;

public interface IntCallback {
    void onResult(int value);
}
