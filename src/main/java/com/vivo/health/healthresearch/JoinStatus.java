/*
 * Two-value membership flag: NOT (ordinal 0) or JOINED (ordinal 1).
 */
package com.vivo.health.healthresearch;

public enum JoinStatus {
    NOT(),
    JOINED();
}
