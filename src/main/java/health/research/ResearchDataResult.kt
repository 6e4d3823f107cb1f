/*
 * Shared by the fetch replies: the rows sit two levels down, under researchData and then dataList,
 * and each level is nullable.
 */
package health.research

/**
 * The data part of a fetch reply: the study the rows belong to and the rows in the asked range.
 */
class ResearchDataResult<T>(val researchType: Int?, val researchData: ResearchDataList<T>?) {
    class ResearchDataList<T>(val dataList: List<T>?)
}
