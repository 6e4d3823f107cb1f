/*
 * Four loading outcomes; the comments above each constant give its ordinal, 0 through 3.
 */
package com.vivo.health.healthresearch;

public enum LoadState {
    //0
    LOADING(),
    // 1
    FAIL(),
    //  2
    NO_DATA(),
    // 3
    SUCCESS
}
