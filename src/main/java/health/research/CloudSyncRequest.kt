/*
 * Names a research type and an optional timestamp range; either end may be null.
 */
package health.research

data class CloudSyncRequest(
    val researchType: Int,
    val startTimestamps: Long?,
    val endTimestamps: Long?
)
