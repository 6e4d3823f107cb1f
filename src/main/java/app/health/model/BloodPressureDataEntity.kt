package app.health.model

/**
 * desc   : 血压测量数据
 */
data class BloodPressureDataEntity(
    //设备ID
    val deviceId: String,
    //测量时间
    val measureTime: Long,
    //收缩压
    val systolicPressure: Int,
    //舒张压
    val diastolicPressure: Int,
    //同步状态
    var isSync: Int,
    //更新时间
    var modifyTime: Long = System.currentTimeMillis()
) {

    /**
     * 状态
     */
    var status: Int = 0
}
