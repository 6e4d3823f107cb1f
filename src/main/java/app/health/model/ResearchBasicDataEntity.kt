package app.health.model

/**
 * desc   : 调研-基础数据
 */
data class ResearchBasicDataEntity(
    //设备ID
    var deviceId: String?,
    // 调研类型
    val researchType: Int,
    // 是否加入
    var isJoin: Int,
    //加入状态的同步标记
    var isJoinSync: Int,
    //加入状态的更新时间
    var isJoinModifyTime: Long = 0,
    //监测状态
    var monitorStatus: Int,
    //监测状态同步标记
    var monitorStatusIsSync: Int,
    //监测状态更新时间
    var monitorStatusModifyTime: Long = 0,
    //上次校准时间
    var calibrationTime: Long = 0,
    //更新时间
    var modifyTime: Long = System.currentTimeMillis()
)
