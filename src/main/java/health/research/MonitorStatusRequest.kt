package health.research

/**
 * 监测状态变化请求
 */
data class MonitorStatusRequest(
        val researchType: Int,
        val monitorStatus: Int,
        val monitorStatusModifyTime: Long,
        val deviceId: String = "00:00:00:00:00:00"
)
