/*
 * Serializable message with an action string, an error code, a file type, base64 data and a JSON
 * file description, all read through getters with no setters.
 */
package com.vivo.health.healthresearch.devices.data;

import java.io.Serializable;

public class CommonBean implements Serializable {
    /**
     * type has no getter and is read only by toString.
     */
    private int type;
    private int errorCode;
    private int fileType;
    private String action;
    private String base64Data;
    private String fileJson;

    public int getErrorCode() {
        return errorCode;
    }

    public int getFileType() {
        return fileType;
    }

    public String getAction() {
        return action;
    }

    public String getFileJson() {
        return fileJson;
    }

    public String getBase64Data() {
        return base64Data;
    }

    /**
     * base64Data is not part of this string, while type is.
     */
    @Override
    public String toString() {
        return "HealthResearchCommonBean{" +
                ", errorCode='" + errorCode + '\'' +
                ", fileType='" + fileType + '\'' +
                ", action='" + action + '\'' +
                ", fileJson='" + fileJson + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
