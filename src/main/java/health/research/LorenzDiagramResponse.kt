/*
 * Fetch reply for RR intervals: data holds the study type and a row list, and each row has one
 * timestamp and two Int values.
 */
package health.research

/**
 * Lorenz (RR interval) rows the research server holds for the user in the asked time range.
 */
class LorenzDiagramResponse(val data: ResearchDataResult<LorenzDiagramResponse.LorenzDiagramRecord>?) {
    class LorenzDiagramRecord(
        val deviceId: String?,
        val measureTime: Long,
        val heartRates: Int,
        val heartBeats: Int
    )
}
