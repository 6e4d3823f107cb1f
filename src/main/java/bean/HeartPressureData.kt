/*
 * Copies three values from the entity at construction: for example, a measureTime of 60 becomes
 * 60,000 milliseconds, and riskLevel keeps the result code as it is given.
 */
package bean

import app.health.model.HeartDataEntity

/**
 * One heart-rhythm measurement as the screens show it. measureTime is in milliseconds (the
 * entity keeps seconds); riskLevel is the watch's measurement result code: 0 to 3 normal,
 * 4 slow, 5 fast, 7 too few points to analyse.
 */
class HeartPressureData(entity: HeartDataEntity) {
    val measureTime: Long = entity.measureTime * 1000
    val heartRate: Int = entity.averageHeartRate
    val riskLevel: Int = entity.measureResult
}
