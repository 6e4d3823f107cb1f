package app.health.model

/**
 * desc   : 心率测量数据
 */
data class HeartDataEntity(
    //设备ID
    val deviceId: String,
    //测量时间
    val measureTime: Long,
    //平均心率
    val averageHeartRate: Int,
    //测量结果
    val measureResult: Int,
    //房颤评估结果
    val estimateAtrialFibrillation: Int,
    //提早搏动评估结果
    val estimatedPrematureBeats: Int,
    //同步状态
    var isSync: Int,
    //更新时间
    var modifyTime: Long = System.currentTimeMillis()
) {
    /**
     * Body property: equals, hashCode and toString ignore it, and copy() resets it to 0.
     */
    var recordCount: Int = 0
}
