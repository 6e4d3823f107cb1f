package health.research

/**
 * 研究状态
 */
data class ResearchStateRequest(
        val researchType: Int,
        val isJoin: Int,
        val isJoinModifyTime: Long,
        val deviceId: String,
        val calibrationTime: Long
)
