package health.research

/**
 * Heart-rhythm rows the research server holds for the user in the asked time range.
 */
class HeartResearchResponse(val data: HeartResearchResult?) {
    class HeartResearchResult(val researchType: Int?, val researchData: HeartResearchList?)

    class HeartResearchList(val dataList: List<HeartResearchRecord>?)

    class HeartResearchRecord(
        val deviceId: String?,
        val measureTime: Long,
        val averageHeartRate: Int,
        val measureResult: Int,
        val estimateAtrialFibrillation: Int,
        val estimatedPrematureBeats: Int
    )
}
