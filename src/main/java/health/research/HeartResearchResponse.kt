/*
 * Fetch reply for heart rhythm: data holds the study type and a row list, and in each row only
 * deviceId is declared nullable.
 */
package health.research

/**
 * Heart-rhythm rows the research server holds for the user in the asked time range.
 */
class HeartResearchResponse(val data: ResearchDataResult<HeartResearchResponse.HeartResearchRecord>?) {
    class HeartResearchRecord(
        val deviceId: String?,
        val measureTime: Long,
        val averageHeartRate: Int,
        val measureResult: Int,
        val estimateAtrialFibrillation: Int,
        val estimatedPrematureBeats: Int
    )
}
