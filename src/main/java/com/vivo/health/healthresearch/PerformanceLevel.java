/*
 * Three ordered levels whose ordinals rise from LOW (0) to HIGH (2).
 */
package com.vivo.health.healthresearch;

public enum PerformanceLevel {
    LOW(), MID(), HIGH()
}
