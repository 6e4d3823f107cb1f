package health.research

/**
 * 监测类型改变
 */
data class ResearchTypeRequest(
        val researchType: Int,
        val deviceId: String? = "00:00:00:00:00:00"
)
