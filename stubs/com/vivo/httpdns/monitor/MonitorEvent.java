/*
 * Stand-in for the HTTP DNS SDK's lookup report (com.vivo.httpdns.monitor.MonitorEvent), which the
 * first commit lacks: one lookup (host, result code, time taken) with the fields BaseCollector
 * fills in, as JSON.
 */
package com.vivo.httpdns.monitor;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEvent {
    private final String host;
    private final int code;
    private final long costMillis;
    private String packageName;
    private String appVersion;
    private String sdkVersion;
    private String deviceModel;
    private int strategy;

    public MonitorEvent(String host, int code, long costMillis) {
        this.host = host;
        this.code = code;
        this.costMillis = costMillis;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String toJson() {
        try {
            return new JSONObject()
                    .put("host", host)
                    .put("code", code)
                    .put("cost", costMillis)
                    .put("packageName", packageName)
                    .put("appVersion", appVersion)
                    .put("sdkVersion", sdkVersion)
                    .put("deviceModel", deviceModel)
                    .put("strategy", strategy)
                    .toString();
        } catch (JSONException e) {
            // Only thrown for non-finite numbers, which no field here holds.
            throw new IllegalStateException(e);
        }
    }
}
