/*
 * Maps each synced file kind to a numeric type code (21 to 25) and a file name string. Both are
 * fixed per constant in the constructor and read back through the two getters.
 */
package com.vivo.health.healthresearch;

public enum SyncFileType {
    /**
     * 同步文件类型：血压校准表文件
     */
    HEALTH_BP_CALI_TABLE_FILE_SYNC(21, "blood_calibration_table_file"),

    /**
     * 同步文件类型：血压校准原始数据文件
     */
    HEALTH_BP_CALI_ORIGIN_FILE_SYNC(22, "HealthBpCaliOriginFile"),

    /**
     * 同步文件类型：脉冲波数据文件
     */
    HEALTH_PULSEWAVE_DATA_FILE_SYNC(23, "HealthPulseWaveDataFile"),

    /**
     * 同步文件类型：血压测量数据文件
     */
    HEALTH_BP_ORIGIN_CLOUD_FILE_SYNC(24, "HealthBpOriginCloudFile"),

    /**
     * 同步文件类型：心律失常测量数据
     */
    HEALTH_ARR_ORIGIN_CLOUD_FILE_SYNC(25, "HealthArrOriginCloudFile");

    private final int type;
    private final String fileName;//文件名


    /**
     * The desc argument is stored as fileName, which getFileName returns; each code is distinct
     * only because every constant is written with its own value.
     */
    SyncFileType(int type, String desc) {
        this.type = type;
        this.fileName = desc;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }
}
