/*
 * Base class for the study screen tests. Before each test, joinStudy grants the notification
 * permission, signs in a new user and opens that user's database. It then waits until registration
 * has passed and the watch is connected, and saves a ResearchBasicDataEntity for the study.
 * Subclasses open activities only through start, so that destroyActivities can tear them all down
 * after the test.
 */
package com.vivo.health.healthresearch.fragment

import android.app.Activity
import app.health.model.ResearchBasicDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.ixreTroSdk.Constant
import com.vivo.health.ixreTroSdk.IxreTroManager
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A study's screens under test: a fresh user signed in (Robolectric keeps ResearchDatabaseManager's state between
 * tests), the watch connected, and the study joined with all-day monitoring on. The activities a test starts are
 * destroyed after it, as DevicesManager and its observers outlive the test.
 */
abstract class StudyTest(private val study: MeasureType) {
    /**
     * Shared with the subclasses, which use it for resources and the watch.
     */
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller handed to start, kept until destroyActivities runs.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun joinStudy() {
        shadowOf(app).grantPermissions(Constant.PERMISSION_NOTIFICATION)
        // The study name and nanoTime make the user id new for every test, so no data carries over
        // from another test.
        ResearchDataSync.setCurrentUserId(study.name + "-user-" + System.nanoTime())
        ResearchDatabaseManager.initDatabase(app)
        // Waiting here means no test sends a command before the watch can receive it.
        awaitUntil { IxreTroManager.getInstance().isPermissionPassed && DevicesManager.connectState == 1 }
        onWorker {
            // The entity's second field is the study's ordinal, which ties the joined, all-day
            // state to this test's study.
            ResearchDatabaseManager.saveResearchBasicData(ResearchBasicDataEntity("watch", study.ordinal, 1, 1, 1, 1, 1, 1), false)
        }
    }

    @After
    fun destroyActivities() = started.forEach { it.destroy() }

    /**
     * The controller is recorded before setup runs, so it is destroyed after the test even if
     * setup or visible throws.
     */
    protected fun <T : Activity> start(controller: ActivityController<T>): T = controller.also { started += it }.setup().visible().get()
}
