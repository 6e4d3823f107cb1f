/*
 * Subclasses the application so the bindings exist before the base onCreate can use them.
 */
package com.vivo.health.healthresearch

/** Robolectric starts this in place of the manifest's Application: the companion-app stand-in answers bindService. */
class TestHealthResearchApplication : HealthResearchApplication() {
    override fun onCreate() {
        installHealthApp(this)
        super.onCreate()
    }
}
