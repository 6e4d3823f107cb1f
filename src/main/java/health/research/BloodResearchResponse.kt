/*
 * Fetch reply for blood pressure: data wraps the study type and a row list, and every level, down
 * to each row field, may be null.
 */
package health.research

/**
 * Blood-pressure rows the research server holds for the user in the asked time range.
 */
class BloodResearchResponse(val data: ResearchDataResult<BloodResearchResponse.BloodResearchRecord>?) {
    class BloodResearchRecord(
        val deviceId: String?,
        val measureTime: Long?,
        val systolicPressure: Int?,
        val diastolicPressure: Int?
    )
}
