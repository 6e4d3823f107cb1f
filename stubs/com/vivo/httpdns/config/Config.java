/*
 * Stand-in for the HTTP DNS SDK's settings (com.vivo.httpdns.config.Config), which the first commit
 * lacks: whether lookups are reported to the collector, the sample ratio (0 to 100) and the
 * lookup strategy written into each report.
 */
package com.vivo.httpdns.config;

public class Config {
    private final boolean monitorAvailable;
    private final int sampleRatio;
    private final int strategy;

    public Config(boolean monitorAvailable, int sampleRatio, int strategy) {
        this.monitorAvailable = monitorAvailable;
        this.sampleRatio = sampleRatio;
        this.strategy = strategy;
    }

    public boolean isMonitorAvailable() {
        return monitorAvailable;
    }

    public int getSampleRatio() {
        return sampleRatio;
    }

    public int getStrategy() {
        return strategy;
    }
}
