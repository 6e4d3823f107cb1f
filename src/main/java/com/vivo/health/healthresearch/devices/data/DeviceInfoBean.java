/*
 * Serializable result of a device query: an error code plus a static nested DeviceInfo. Its public
 * fields give product, id, name, connection state and support values for blood pressure,
 * arrhythmia and run economy.
 */
package com.vivo.health.healthresearch.devices.data;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
    private int errorCode;
    private DeviceInfo info;

    public int getErrorCode() {
        return errorCode;
    }

    public DeviceInfo getInfo() {
        return info;
    }

    public static class DeviceInfo implements Serializable {
        public int productId;
        public String deviceId;
        public String deviceName;
        public int connectState;
        public int bidVersion;
        public int bpSupport;
        public int arrhythmiaSupport;
        public int runEconomySupport;
        /**
         * The only private field, read through isBeginSport.
         */
        private boolean hasBeginSport;

        public boolean isBeginSport() {
            return hasBeginSport;
        }
    }


    /**
     * info is printed through DeviceInfo's inherited Object toString, not its fields.
     */
    @Override
    public String toString() {
        return "HealthResearchDeviceInfoBean{" +
                ", errorCode='" + errorCode + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

}
