/*
 * Points the app's bindService calls, in both directions, at binders inside the test process, so
 * the health channel connects without a second process. A single HealthAppStandIn is created on
 * the first call and kept in a file-level variable. Every later call registers that same instance
 * again against the shadow of whichever Application it is given.
 */
package com.vivo.health.healthresearch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import com.vivo.health.HealthAppStandIn
import com.vivo.health.ixreTroSdk.service.IxreTroService
import org.robolectric.Shadows.shadowOf

private var healthApp: HealthAppStandIn? = null

/**
 * Installs the companion health app stand-in for bindService, both ways: the app's channel to
 * com.vivo.health and the health app's channel back to the app's own IxreTroService. The health
 * app has issued the id in the manifest (vivo.health.rpc.appid) to this app. One stand-in serves the
 * whole run, as the channel it is bound to is process-wide.
 */
fun installHealthApp(app: Application): HealthAppStandIn {
    // Reads the property back before writing it, so a value set before startup is kept and the
    // default is written only when none exists.
    System.setProperty("stub.health.appid", System.getProperty("stub.health.appid", "1001"))
    val standIn = healthApp ?: HealthAppStandIn(app).also { healthApp = it }
    val shadow = shadowOf(app)
    // Connected at once, as across processes: the channel's threads wait for the connection, which
    // a post to the paused main looper would hold back.
    shadow.setBindServiceCallsOnServiceConnectedDirectly(true)
    val health = ComponentName(HealthAppStandIn.PACKAGE, HealthAppStandIn.SERVICE)
    shadow.setComponentNameAndServiceForBindServiceForIntent(
        Intent(HealthAppStandIn.CHANNEL_ACTION).setComponent(health), health, standIn)
    val own = ComponentName(app.packageName, HealthAppStandIn.SERVICE)
    shadow.setComponentNameAndServiceForBindServiceForIntent(
        Intent(HealthAppStandIn.CHANNEL_ACTION).setComponent(own), own, IxreTroService().rpcBinder)
    // Makes the package manager report the health package as installed, alongside the bindings
    // above.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = HealthAppStandIn.PACKAGE })
    return standIn
}
