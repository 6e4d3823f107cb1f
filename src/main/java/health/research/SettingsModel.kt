/*
 * Wraps a list of per-study questionnaires, each a nullable list of title and url pairs.
 */
package health.research

/**
 * Questionnaire info per study from the research server. Each study's questionnaireInfo is kept
 * as JSON and read back as a list of SettingItem.
 */
class SettingsModel(val data: List<ResearchQuestionnaire>?) {
    /**
     * researchType comes as text here, unlike the Int in the other replies.
     */
    class ResearchQuestionnaire(val researchType: String?, val questionnaireInfo: List<SettingItem>?)

    class SettingItem(val title: String?, val url: String?)
}
