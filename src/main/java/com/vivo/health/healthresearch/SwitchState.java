/*
 * Two-state switch value: CLOSED has ordinal 0 and OPENED ordinal 1.
 */
package com.vivo.health.healthresearch;

public enum SwitchState {
    CLOSED(),
    OPENED();
}
