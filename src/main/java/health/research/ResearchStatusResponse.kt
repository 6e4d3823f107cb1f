/*
 * Fetch reply for one study's state: the flags are Ints, each with its own modification time, and
 * the calibration time sits beside them.
 */
package health.research

/**
 * Join, monitor and calibration state of one study as the research server holds it; data is
 * null when the server has none for the user.
 */
class ResearchStatusResponse(val data: ResearchStatusResult?) {
    class ResearchStatusResult(
        val deviceId: String?,
        val researchType: Int,
        val isJoin: Int,
        val isJoinModifyTime: Long,
        val monitorStatus: Int,
        val monitorStatusModifyTime: Long,
        val calibrationTime: Long
    )
}
