/*
 * Packages heart beat measurements for an upload built on ResearchBase. Each HeartBeatRecord is
 * filled by its setters, the records are gathered into a HeartBeatData list, and that wrapper is
 * attached with setResearchData. Numeric record fields are non-null and start at zero, so an unset
 * value reads as 0 rather than null.
 */
package health.research

class HeartRateUpload : ResearchBase() {
        /**
         * Null until setResearchData is called; this class declares no getter for it.
         */
        private var researchData: HeartBeatData? = null

        class HeartBeatData {
                private var heartBeats: MutableList<HeartBeatRecord>? = null

                /**
                 * Leaves heartBeats null, so getHeartBeats returns null, not an empty list.
                 */
                constructor() : super()

                /**
                 * Stores the given list object, so later edits to the caller's list show through
                 * getHeartBeats.
                 */
                constructor(heartDataList: MutableList<HeartBeatRecord>){
                        heartBeats = heartDataList
                }

                fun getHeartBeats(): MutableList<HeartBeatRecord>? {
                        return heartBeats
                }
        }

        /**
         * Only deviceId can be null; a record built without calling any setter still reports 0 for
         * every number, including a measureTime of 0L.
         */
        class HeartBeatRecord {
                private var averageHeartRate: Int = 0
                private var deviceId: String? = null
                private var estimateAtrialFibrillation: Int = 0
                private var estimatedPrematureBeats: Int = 0
                private var measureResult: Int = 0
                private var measureTime: Long = 0L

                fun getAverageHeartRate(): Int {
                        return averageHeartRate
                }

                fun getDeviceId(): String? {
                        return deviceId
                }

                fun getEstimateAtrialFibrillation(): Int {
                        return estimateAtrialFibrillation
                }

                fun getEstimatedPrematureBeats(): Int {
                        return estimatedPrematureBeats
                }

                fun getMeasureResult(): Int {
                        return measureResult
                }

                fun getMeasureTime(): Long {
                        return measureTime
                }

                fun setAverageHeartRate(averageHeartRate: Int) {
                        this.averageHeartRate = averageHeartRate
                }

                fun setDeviceId(deviceId: String?) {
                        this.deviceId = deviceId
                }

                fun setEstimateAtrialFibrillation(estimateAtrialFibrillation: Int) {
                        this.estimateAtrialFibrillation = estimateAtrialFibrillation
                }

                fun setEstimatedPrematureBeats(estimatedPrematureBeats: Int) {
                        this.estimatedPrematureBeats = estimatedPrematureBeats
                }

                fun setMeasureResult(measureResult: Int) {
                        this.measureResult = measureResult
                }

                fun setMeasureTime(measureTime: Long) {
                        this.measureTime = measureTime
                }
        }

        fun setResearchData(researchData: HeartBeatData?) {
                this.researchData = researchData
        }
}
