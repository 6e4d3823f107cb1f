/*
 * Upload bodies extend this; researchType starts at 0 and userId starts empty until they are set.
 */
package health.research

/**
 * Common part of every research upload: the study it belongs to and the user who sends it.
 */
open class ResearchBase {
    var researchType: Int = 0

    var userId: String = ""
}
