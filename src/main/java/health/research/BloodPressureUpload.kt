/*
 * Holds blood pressure readings for an upload built on ResearchBase: each BloodPressureRecord is
 * filled through its setters, the records are gathered into a BloodResearchData list, and that
 * wrapper is attached with setResearchData. Every record field is nullable and stays null until
 * its setter runs.
 */
package health.research

class BloodPressureUpload : ResearchBase() {
    /**
     * Null until setResearchData is called; this class declares no getter for it.
     */
    private var researchData: BloodResearchData? = null

    class BloodResearchData {

        private var bloodData: MutableList<BloodPressureRecord>? = null

        /**
         * Leaves bloodData null, so getBloodData then returns null rather than an empty list.
         */
        constructor() : super()

        /**
         * Keeps the caller's list object itself, not a copy, so records added to that list later
         * are part of this wrapper.
         */
        constructor(bloodList: MutableList<BloodPressureRecord>)
        {
            this.bloodData = bloodList
        }

        fun getBloodData(): MutableList<BloodPressureRecord>? {
            return bloodData
        }

        override fun toString(): String {
            return "BloodResearchData(bloodData=$bloodData)"
        }
    }

    class BloodPressureRecord {
        private var deviceId: String? = null

        private var diastolicPressure: Int? = null

        private var measureTime: Long? = null

        private var systolicPressure: Int? = null

        fun getDeviceId(): String? {
            return deviceId
        }

        fun getDiastolicPressure(): Int? {
            return diastolicPressure
        }

        fun getMeasureTime(): Long? {
            return measureTime
        }

        fun getSystolicPressure(): Int? {
            return systolicPressure
        }

        fun setDeviceId(deviceId: String?) {
            this.deviceId = deviceId
        }

        fun setDiastolicPressure(diastolicPressure: Int?) {
            this.diastolicPressure = diastolicPressure
        }

        fun setMeasureTime(measureTime: Long?) {
            this.measureTime = measureTime
        }

        fun setSystolicPressure(systolicPressure: Int?) {
            this.systolicPressure = systolicPressure
        }
    }

    fun setResearchData(researchData: BloodResearchData?) {
        this.researchData = researchData
    }
}
