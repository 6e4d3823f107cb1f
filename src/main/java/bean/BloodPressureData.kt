/*
 * Copies the entity's three values once, at construction; a measureTime of 90 seconds becomes
 * 90,000 milliseconds.
 */
package bean

import app.health.model.BloodPressureDataEntity

/**
 * One blood-pressure reading as the screens show it. The entity keeps its measurement time in
 * seconds; measureTime here is in milliseconds, as the date formatting and the chart pages take it.
 */
class BloodPressureData(entity: BloodPressureDataEntity) {
    val systolic: Int = entity.systolicPressure
    val diastolic: Int = entity.diastolicPressure
    val measureTime: Long = entity.measureTime * 1000
}
