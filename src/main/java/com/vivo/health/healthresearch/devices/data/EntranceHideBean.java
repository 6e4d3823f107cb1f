/*
 * Serializable record with public fields: an error code and two support values for blood pressure
 * and rhythm, all three printed by toString.
 */
package com.vivo.health.healthresearch.devices.data;

import java.io.Serializable;

public class EntranceHideBean implements Serializable {

    public int errorCode;
    public int supportBP;
    public int supportRhythm;

    @Override
    public String toString() {
        return "HealthResearchEntranceHideBean{" +
                "errorCode=" + errorCode +
                ", supportBP=" + supportBP +
                ", supportRhythm=" + supportRhythm +
                '}';
    }
}
