/*
 * Packages Lorentz diagram points for an upload built on ResearchBase: each LorentzRecord is set
 * field by field, the records are collected in a LorentzData list, and setResearchData attaches
 * that wrapper. Numeric fields start at zero and deviceId at null.
 */
package health.research

class LorentzUpload : ResearchBase() {
    private var researchData: LorentzData? = null

    class LorentzData {
        private var lorentzDiagram: MutableList<LorentzRecord>? = null

        /**
         * Leaves lorentzDiagram null, so getLorentzDiagram returns null.
         */
        constructor() : super()

        /**
         * Keeps the passed list itself, so later changes to it are seen through getLorentzDiagram.
         */
        constructor(lorenzDataList: MutableList<LorentzRecord>){
            this.lorentzDiagram = lorenzDataList
        }

        fun getLorentzDiagram(): MutableList<LorentzRecord>? {
            return lorentzDiagram
        }
    }

    class LorentzRecord {
        private var id: Int = 0
        // 设备id
        private var deviceId: String? = null
        // 心搏数
        private var heartBeats: Int = 0
        // 心率
        private var heartRates: Int = 0
        // 时间戳
        private var measureTime: Long = 0L

        fun getDeviceId(): String? {
            return deviceId
        }

        fun getHeartBeats(): Int {
            return heartBeats
        }

        fun getHeartRates(): Int {
            return heartRates
        }

        fun getMeasureTime(): Long {
            return measureTime
        }

        fun setDeviceId(deviceId: String?) {
            this.deviceId = deviceId
        }

        fun setHeartBeats(heartBeats: Int) {
            this.heartBeats = heartBeats
        }

        fun setHeartRates(heartRates: Int) {
            this.heartRates = heartRates
        }

        fun setMeasureTime(measureTime: Long) {
            this.measureTime = measureTime
        }


    }

    /**
     * Replaces any data set earlier; passing null clears it.
     */
    fun setResearchData(researchData: LorentzData?) {
        this.researchData = researchData
    }
}
