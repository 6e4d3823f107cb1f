package app.health.model

/**
 * desc   : 洛伦兹数据
 */
data class LorenzDiagramDataEntity(
    //设备ID
    val deviceId: String,
    //测量时间
    val measureTime: Long,
    //心率
    val heartRates: Int,
    //心搏
    var heartBeats: Int,
    //同步状态
    var isSync: Int,
    //更新时间
    var modifyTime: Long = System.currentTimeMillis()
) {
    //等级
    var level: Int = 0

    //阶段
    var stage: Int = 0
}
