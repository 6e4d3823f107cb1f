/*
 * Sends single analytics events through the vcode Tracker, but only while the stored
 * experience-plan flag is on. init must run first so TrackerConfig gets IdentifierProvider, which
 * answers the OAID, VAID and AAID getters from IdentifierManager and returns empty strings for the
 * rest.
 */
package com.vivo.health.healthresearch.util

import android.app.Application
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.identifier.IdentifierManager
import com.vivo.vcode.Tracker
import com.vivo.vcode.TrackerConfig
import com.vivo.vcode.bean.SingleEvent
import com.vivo.vcodeimpl.identifier.IIdentifier
import java.util.HashMap

object Analytics {

    fun init(context: Application) {
        TrackerConfig.init(context, false, IdentifierProvider(context))
    }

    class IdentifierProvider(private val context: Application) :
        IIdentifier {
        override fun getSN() = ""
        override fun getEmmcid() = ""
        override fun getGuid() = ""
        override fun getAsid() = ""
        override fun getGaid() = ""
        override fun getOaid() = IdentifierManager.getOAID(context) ?: ""
        override fun getVaid() = IdentifierManager.getVAID(context) ?: ""
        override fun getAaid() = IdentifierManager.getAAID(context) ?: ""
        override fun getDid() = ""
    }

    fun trackEvent(eventId: String, type: String? = null, btnName: String? = null) {
        // Returns before building anything when the flag is off, so no Tracker call is made at
        // all.
        if (!PreferencesStore.getInstance().getExperiencePlanJoin()) return
        val event = SingleEvent()
        event.moduleId = "YOUR_VCODE_MODULE_ID"
        event.eventId = eventId
        event.startTime = System.currentTimeMillis()
        event.duration = 1000L
        // Params are attached only when type is non-null; a btnName passed without a type is
        // dropped, so trackEvent(id, null, "x") sends no params.
        type?.let {
            val map = HashMap<String, String>()
            map["type"] = it
            btnName?.let { btnName ->
                map["btn_name"] = btnName
            }
            event.params = map
        }
        Tracker.onSingleEvent(event)
    }
}
