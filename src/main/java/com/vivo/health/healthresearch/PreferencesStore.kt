/*
 * Stores the health-research module's flags, identifiers and calibration data in one private
 * SharedPreferences file, shared through a single instance. init must run first: until it sets
 * prefs, every setter does nothing and every getter returns its fallback (false, "", 0 or null).
 * Most members are plain key/value pairs. Two groups are linked: setHeartPowerConsumeOptTime and
 * isNewDay share one time key, and setCalibrationDataList writes both the JSON list and the first
 * entry's timestamp, which getBloodCalibrationTime reads.
 */
package com.vivo.health.healthresearch

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.health.model.HealthRange
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import java.util.Date

internal class PreferencesStore {

    companion object{

        /**
         * The instance is created eagerly when the companion loads, so every caller shares the
         * same prefs reference once init has run.
         */
        @Synchronized
        fun getInstance(): PreferencesStore {
           return instance;
        }

        private var instance = PreferencesStore();
    }

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("health_research_sp", Context.MODE_PRIVATE)
    }

    fun setAgreementConfirmed(value: Boolean) {
        prefs?.edit()?.putBoolean("is_user_agreement_and_privacy_policy_confirm", value)?.apply()
    }

    fun isAgreementConfirmed(): Boolean {
        return prefs?.getBoolean("is_user_agreement_and_privacy_policy_confirm", false) ?: false
    }

    fun setBloodAllDayTip(value: Boolean) {
        prefs?.edit()?.putBoolean("blood_all_day_tip", value)?.apply()
    }

    fun getBloodAllDayTip(): Boolean {
        return prefs?.getBoolean("blood_all_day_tip", false) ?: false
    }

    fun setSyncCloudBloodFirst(value: Boolean) {
        prefs?.edit()?.putBoolean("sync_cloud_blood_first", value)?.apply()
    }

    fun getSyncCloudBloodFirst(): Boolean {
        // The stored default is true, but before init the elvis fallback gives false, so the
        // sync-first getters answer differently depending on whether init has run.
        return prefs?.getBoolean("sync_cloud_blood_first", true) ?: false
    }

    fun setSyncCloudHeartFirst(value: Boolean) {
        prefs?.edit()?.putBoolean("sync_cloud_heart_first", value)?.apply()
    }

    fun getSyncCloudHeartFirst(): Boolean {
        return prefs?.getBoolean("sync_cloud_heart_first", true) ?: false
    }

    fun setSyncCloudRunFirst(value: Boolean) {
        prefs?.edit()?.putBoolean("sync_cloud_run_first", value)?.apply()
    }

    fun getSyncCloudRunFirst(): Boolean {
        return prefs?.getBoolean("sync_cloud_run_first", true) ?: false
    }


    fun setHeartAllDayTip(value: Boolean) {
        prefs?.edit()?.putBoolean("heart_all_day_tip", value)?.apply()
    }

    fun getHeartAllDayTip(): Boolean {
        return prefs?.getBoolean("heart_all_day_tip", false) ?: false
    }

    /**
     * 当天第一次刷新心跳降低功耗的方案
     */
    fun setHeartPowerConsumeOptTime(measureTime: Long) {
        // Traced cases: nothing stored (0) with -1 writes -1; nothing stored with 1000 writes
        // 1000; stored -1 with 1000 writes 1000, since 1000 > -1; a stored positive value blocks
        // every later write; a zero measureTime never writes.
        val lastMeasure = prefs?.getLong("heart_power_consume_opt_time", 0) ?: 0
        // Zero is the "nothing recorded" marker, so it is rejected before any write.
        if (measureTime == 0L) {
            LogUtils.info("SPManger","setHeartPowerConsumeOptTime measureTime is 0.");
            return
        }
        if (lastMeasure > 0) {
            LogUtils.info("SPManger","setHeartPowerConsumeOptTime not need update.");
            return;
        } else if (lastMeasure == 0L && measureTime == -1L) {
            // 未记录时写入 -1
            prefs?.edit()?.putLong("heart_power_consume_opt_time", measureTime)?.apply()
        } else if (measureTime > lastMeasure) {
            prefs?.edit()?.putLong("heart_power_consume_opt_time", measureTime)?.apply()
        }
    }

    /**
     * 比较 measureTime（秒）与已记录时间的日期：不早于记录当天时返回 true；未记录返回 true，记录为 -1 返回 false
     */
    fun isNewDay(measureTime: Long): Boolean {
        // 0 and -1 are the marker values handled by setHeartPowerConsumeOptTime, so they are
        // answered here before the date math, because they are not real times.
        val lastMeasure = prefs?.getLong("heart_power_consume_opt_time", 0) ?: 0
        if (lastMeasure == 0L) {
            return true
        } else if (lastMeasure == -1L) {
            return false
        }
        // Stored and passed times are in seconds, so both are scaled to milliseconds before the
        // calendar fields are read.
        val date = Date(lastMeasure * 1000)
        val newDay = Date(measureTime * 1000)

        // Fields are compared from year down to day, so a later year or month wins whatever the
        // day. Within one year, a recorded month 3 day 20 against month 4 day 2 returns true,
        // while month 3 day 19 returns false.
        return (DateUtils2.year(newDay.time) > DateUtils2.year(date.time) ||
                DateUtils2.year(newDay.time) == DateUtils2.year(date.time) && (
                DateUtils2.month(newDay.time) > DateUtils2.month(date.time) ||
                        DateUtils2.month(newDay.time) == DateUtils2.month(date.time) && (
                        DateUtils2.dayOfMonth(newDay.time) >= DateUtils2.dayOfMonth(date.time)
                        )
                ))
    }

    /**
     * 健康研究设备Id
     */
    fun setDeviceId(deviceId: String) {
        prefs?.edit()?.putString("device_id", deviceId)?.apply()
    }

    fun getDeviceId(): String {
        return prefs?.getString("device_id", "") ?: ""
    }

    fun setOpenId(openId: String) {
        prefs?.edit()?.putString("open_id", openId)?.apply()
    }

    fun getOpenId(): String {
        return prefs?.getString("open_id", "") ?: ""
    }

    fun setQuestionnaireInfo(type: Int, questionnaireInfo: String) {
        // Each questionnaire type gets its own key; for example, type 3 reads and writes
        // "3_questionnaire_info".
        val key = "${type}_questionnaire_info"
        prefs?.edit()?.putString(key, questionnaireInfo)?.apply()
    }

    fun getQuestionnaireInfo(type: Int): String {
        val key = "${type}_questionnaire_info"
        return prefs?.getString(key, "") ?: ""
    }

    fun setSupportResearchDevices(value: String) {
        prefs?.edit()?.putString("support_research_devices", value)?.apply()
    }

    fun getSupportResearchDevices(): String {
        return prefs?.getString("support_research_devices", "") ?: ""
    }

    fun setHasNewVersion(value: Boolean) {
        prefs?.edit()?.putBoolean("has_new_version", value)?.apply()
    }

    fun getHasNewVersion(): Boolean {
        return prefs?.getBoolean("has_new_version", false) ?: false
    }

    fun setHasNewVersionBadge(value: Boolean) {
        prefs?.edit()?.putBoolean("has_new_version_badge", value)?.apply()
    }

    fun getHasNewVersionBadge(): Boolean {
        return prefs?.getBoolean("has_new_version_badge", false) ?: false
    }

    fun setHowToInstallApp(value: String) {
        prefs?.edit()?.putString("how_to_install_health_app", value)?.apply()
    }

    fun getHowToInstallApp(): String {
        return prefs?.getString("how_to_install_health_app", "") ?: ""
    }

    fun setExperiencePlanJoin(value: Boolean) {
        prefs?.edit()?.putBoolean("is_user_experience_plan_join", value)?.apply()
    }

    fun getExperiencePlanJoin(): Boolean {
        // As with the sync-first flags, an unset value reads as true after init but false before
        // it.
        return prefs?.getBoolean("is_user_experience_plan_join", true) ?: false
    }

    fun setSynchronizeDataToCloud(value: Boolean) {
        prefs?.edit()?.putBoolean("is_user_synchronize_data_to_cloud", value)?.apply()
    }

    fun setBloodPressureFirstJoin(value: Boolean) {
        prefs?.edit()?.putBoolean("is_user_first_join_blood_pressure", value)?.apply()
    }

    fun getSynchronizeDataToCloud(): Boolean {
        // Same default rule as the sync-first flags; the value read is logged on every call.
        val t = prefs?.getBoolean("is_user_synchronize_data_to_cloud", true) ?: false
        LogUtils.info("SPManger","isUserSynchronizeDataToCloud:${t}");
        return t
    }

    fun setDailyCalibrationTime(l: Long) {
        prefs?.edit()?.putLong("is_daily_calibration_time",l)?.apply()
    }

    fun setWeeklyCalibrationTime(l: Long) {
        prefs?.edit()?.putLong("is_weekly_calibration_time",l)?.apply()
    }

    fun setCalibrationDataList(list: List<HealthRange>) {
        val json = Gson().toJson(list)
        prefs?.edit()?.putString("is_calibration_data_list",json)?.apply()
        // The list and its timestamp are written in two separate apply calls. Only the first
        // element's timestamp is kept, and an empty list stores 0.
        prefs?.edit()?.putLong("blood_calibration_time",list.getOrNull(0)?.timestamp ?: 0L)?.apply()
    }

    fun getDailyCalibrationTime(): Long {
        return prefs?.getLong("is_daily_calibration_time", 0L) ?: 0L
    }

    fun getWeeklyCalibrationTime(): Long {
        return prefs?.getLong("is_weekly_calibration_time", 0L) ?: 0L
    }

    fun getBloodCalibrationTime(): Long {
        return prefs?.getLong("blood_calibration_time", 0L) ?: 0L
    }

    fun getCalibrationDataList(): MutableList<HealthRange>? {
        // With nothing stored, json is null and Gson returns null, so callers must handle a null
        // list.
        val json = prefs?.getString("is_calibration_data_list",null)
        return Gson().fromJson(json,object : TypeToken<List<HealthRange>>() {}.type)
    }
}
