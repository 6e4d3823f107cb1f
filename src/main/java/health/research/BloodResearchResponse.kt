package health.research

/**
 * Blood-pressure rows the research server holds for the user in the asked time range.
 */
class BloodResearchResponse(val data: BloodResearchResult?) {
    class BloodResearchResult(val researchType: Int?, val researchData: BloodResearchList?)

    class BloodResearchList(val dataList: List<BloodResearchRecord>?)

    class BloodResearchRecord(
        val deviceId: String?,
        val measureTime: Long?,
        val systolicPressure: Int?,
        val diastolicPressure: Int?
    )
}
