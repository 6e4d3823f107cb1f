/*
 * Three measurement kinds, BLOOD, HEART and RUNNING, with no attached data.
 */
package com.vivo.health.healthresearch;

public enum MeasureType {
    BLOOD(),
    HEART(),
    RUNNING();
}
