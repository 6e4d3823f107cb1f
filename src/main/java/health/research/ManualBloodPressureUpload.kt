/*
 * Packages blood pressure readings entered by hand for an upload built on ResearchBase: each
 * ManualBloodPressureRecord is built with setters, the records are gathered into
 * ManualBloodPressureData, and that wrapper is attached with setResearchData. Date and time are
 * kept as strings, and every record field is nullable and null until set.
 */
package health.research

class ManualBloodPressureUpload : ResearchBase() {
    private var researchData: ManualBloodPressureData? = null

    /**
     * The list can only be supplied through the constructor and is held by reference, so records
     * added to the caller's list afterwards are included.
     */
    class ManualBloodPressureData {
        private var manualBloodPressure: MutableList<ManualBloodPressureRecord>? = null

        /**
         * Leaves the list null.
         */
        constructor() : super()

        constructor(manualBloodList: MutableList<ManualBloodPressureRecord>){
            this.manualBloodPressure = manualBloodList
        }
    }

    class ManualBloodPressureRecord {
        private var comments: String? = null

        private var diastolicPressure: Int? = null

        private var measureDate: String? = null

        private var measureTime: String? = null

        private var systolicPressure: Int? = null

        fun setComments(comments: String?) {
            this.comments = comments
        }

        fun setDiastolicPressure(diastolicPressure: Int?) {
            this.diastolicPressure = diastolicPressure
        }

        fun setMeasureDate(measureDate: String?) {
            this.measureDate = measureDate
        }

        fun setMeasureTime(measureTime: String?) {
            this.measureTime = measureTime
        }

        fun setSystolicPressure(systolicPressure: Int?) {
            this.systolicPressure = systolicPressure
        }
    }

    /**
     * Replaces any data set earlier; passing null clears it.
     */
    fun setResearchData(researchData: ManualBloodPressureData?) {
        this.researchData = researchData
    }
}
