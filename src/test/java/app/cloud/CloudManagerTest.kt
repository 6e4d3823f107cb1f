/*
 * Robolectric tests that run CloudManager against a local ResearchServer. Each test starts the
 * server, points CloudManager's base URL at it and signs a user in. It then uploads or fetches
 * through CloudManager and checks both the local database, on its worker, and the server's rows,
 * read over HTTP. awaitUntil polls because uploads and fetches finish asynchronously, and
 * reinstall wipes a user's database files so fetched rows must come from the server. Each test
 * uses its own user id.
 */
package app.cloud

import org.robolectric.RuntimeEnvironment
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import app.running.RunningDataEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import health.research.ManualBloodPressureUpload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import researchserver.ResearchServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** What the server keeps for the user under the path, asked over HTTP as the app does (its "data", if any). */
fun serverData(server: ResearchServer, path: String, type: Int, userId: String): JsonObject? {
    // server.url must end with a slash, since the path is appended directly; path blood gives
    // research/blood/fetch after it.
    val http = URL(server.url + "research/$path/fetch").openConnection() as HttpURLConnection
    http.requestMethod = "POST"
    http.doOutput = true
    // The user id travels in the openId header.
    http.setRequestProperty("openId", userId)
    // The body names only the study type, for example {"researchType":1}; use closes the body
    // stream before the reply is read.
    http.outputStream.use { it.write("{\"researchType\":$type}".toByteArray()) }
    val reply = JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
    // A missing or non-object data, such as a JSON null, yields null, which serverRecords turns
    // into a NullPointerException.
    return reply.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
}

/** Rows the server keeps for the user. */
fun serverRecords(server: ResearchServer, path: String, type: Int, userId: String): JsonArray =
    serverData(server, path, type, userId)!!.getAsJsonObject("researchData").getAsJsonArray("dataList")

@RunWith(RobolectricTestRunner::class)
class CloudManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    // The CloudManager singleton, shared by every test.
    private val cloud = CloudManager.getInstance()
    private lateinit var server: ResearchServer

    @Before
    fun startServer() {
        server = ResearchServer.start()
        // Set before createApi so that the API it creates targets the local server.
        System.setProperty(CloudManager.BASE_URL_SETTING, server.url)
        PreferencesStore.getInstance().init(context)
        // Uploads are gated on this switch; it is turned on here, and syncSwitchOffKeepsDataLocal
        // turns it off.
        PreferencesStore.getInstance().setSynchronizeDataToCloud(true)
        cloud.createApi()
    }

    // A new server is started before each test and stopped after it.
    @After
    fun stopServer() = server.stop()

    // Selects the user, then opens that user's database.
    private fun signIn(userId: String) {
        ResearchDataSync.setCurrentUserId(userId)
        ResearchDatabaseManager.initDatabase(context)
    }

    /** The user's database as after a new install: its files are removed while another user is open. */
    private fun reinstall(userId: String) {
        // Another user is opened first so the files are not in use when they are deleted; signing
        // back in then opens an empty database.
        signIn("$userId-other")
        File(context.filesDir, "$userId/data_base").deleteRecursively()
        signIn(userId)
    }

    // The number of rows the server holds, counted through serverRecords.
    private fun serverRows(path: String, type: Int, userId: String): Int = serverRecords(server, path, type, userId).size()

    // Uploads one row of each kind, wipes the local database, fetches all four kinds back and
    // compares them field by field.
    @Test
    fun rowsGoUpAndComeBackIntoAnEmptyDatabase() {
        val user = "cloud-rows"
        signIn(user)
        // Times here are seconds near 1.7 billion, inside the 0..now range fetched later.
        val run = RunningDataEntity("AA:02", 1, 1_700_000_300L, 5000, 1800, 88, 70, 1.1f, 1.5f, 0.9f,
            150, 170, 120, 330, 300, 360, 170, 180, 160, 240, 100, 8, 0).apply {
            kcalKmValues = listOf(RunChartFloatBean(60f, 1))
            heartRates = listOf(RunChartIntBean(150, 1))
            // These are set after construction, so they are also checked on their own at the end.
            paceCount = 210
        }
        // Database work runs on the worker; onWorker returns the block's value, as the checks
        // below use it.
        onWorker {
            ResearchDatabaseManager.saveBloodPressureListData(listOf(BloodPressureDataEntity("AA:02", 1_700_000_000L, 121, 79, 0)))
            ResearchDatabaseManager.saveHeartListData(listOf(HeartDataEntity("AA:02", 1_700_000_100L, 72, 1, 2, 3, 0)))
            ResearchDatabaseManager.saveLorenzDataList((1..3).map {
                LorenzDiagramDataEntity("AA:02", 1_700_000_200L + it, 800 + it, it, 0).apply { level = 1 }
            })
            ResearchDatabaseManager.saveRunningData(run)
            // Each upload takes the rows still marked unsynced.
            cloud.uploadBloodPressureData(user, ResearchDatabaseManager.getNotSyncBloodPressureData()!!)
            cloud.uploadHeartData(user, ResearchDatabaseManager.getNotSyncHeartData()!!)
            cloud.uploadLorenzDiagramData(user, ResearchDatabaseManager.getNotSyncLorenzDiagramData()!!)
            cloud.uploadRunningData(user, ResearchDatabaseManager.getNotSyncRunningData()!!)
        }
        // A 200 reply marks the uploaded rows synced.
        awaitUntil {
            // Lorenz completion is checked by counting the three server rows rather than by local
            // flags.
            onWorker { ResearchDatabaseManager.getNotSyncBloodPressureData()!!.isEmpty() && ResearchDatabaseManager.getNotSyncHeartData()!!.isEmpty() &&
                    ResearchDatabaseManager.getNotSyncRunningData()!!.isEmpty() } && serverRows("lorenz", 3, user) == 3
        }

        // From here on the database is empty, so every row checked below came back from the
        // server.
        reinstall(user)
        // In seconds, matching the stored measure times.
        val now = System.currentTimeMillis() / 1000
        cloud.fetchBloodPressureResearchData(0, now)
        cloud.fetchHeartResearchData(0, now)
        cloud.fetchLorenzDiagramData(0, now)
        cloud.fetchRunningResearchData(0, now)
        awaitUntil {
            onWorker { ResearchDatabaseManager.getLorenzDiagramData()!!.size == 3 && ResearchDatabaseManager.getRunningDataCount() == 1 &&
                    ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE) != null && ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE) != null }
        }
        onWorker {
            // isSync is 1: fetched rows are stored as already synced.
            assertEquals(listOf(121, 79, 1), ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE)!!.let { listOf(it.systolicPressure, it.diastolicPressure, it.isSync) })
            assertEquals(listOf(72, 1, 2, 3), ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE)!!.let {
                listOf(it.averageHeartRate, it.measureResult, it.estimateAtrialFibrillation, it.estimatedPrematureBeats) })
            // Saved as 800 + 1 through 800 + 3.
            assertEquals(listOf(801, 802, 803), ResearchDatabaseManager.getLorenzDiagramData()!!.map { it.heartRates })
            val back = ResearchDatabaseManager.getRunningDataByDeviceIdAndMeasureTime(1_700_000_300L)!!
            // Equal to the saved run apart from isSync, now 1, and modifyTime, which is taken from
            // the fetched row.
            assertEquals(run.copy(isSync = 1, modifyTime = back.modifyTime), back)
            assertEquals(listOf(210, 150), listOf(back.paceCount, (back.heartRates!!.single() as RunChartIntBean).value))
        }
    }

    @Test
    fun joinStateGoesUpAndComesBack() {
        val user = "cloud-join"
        signIn(user)
        // In milliseconds, unlike the record times above.
        val joinedAt = 1_700_000_000_000L
        onWorker { ResearchDatabaseManager.updateResearchJoinState(MeasureType.BLOOD.ordinal, true, joinedAt) }
        // Both uploads marked synced: the join state, then the monitor state it switched on.
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.BLOOD.ordinal)!!.let { it.isJoinSync == 1 && it.monitorStatusIsSync == 1 } } }

        reinstall(user)
        // Fetched into the fresh database after reinstall.
        cloud.fetchResearchJoinStatus(MeasureType.BLOOD.ordinal)
        // Joining also switched monitoring on; the monitor state follows the join state down.
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.BLOOD.ordinal)?.monitorStatus == 1 } }
        val back = onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.BLOOD.ordinal)!! }
        // Both the flag and its exact time survive the round trip.
        assertEquals(listOf<Any>(1, joinedAt), listOf(back.isJoin, back.isJoinModifyTime))
    }

    @Test
    fun syncSwitchOffKeepsDataLocal() {
        val user = "cloud-off"
        signIn(user)
        // Turned off after sign-in and before any upload.
        PreferencesStore.getInstance().setSynchronizeDataToCloud(false)
        val rows = listOf(BloodPressureDataEntity("AA:03", 1_700_000_000L, 130, 85, 0))
        onWorker { ResearchDatabaseManager.saveBloodPressureListData(rows) }
        // Both calls are made, but with the switch off they must not reach the server.
        cloud.uploadBloodPressureData(user, rows)
        cloud.uploadHeartData(user, listOf(HeartDataEntity("AA:03", 1_700_000_100L, 72, 1, 2, 3, 0)))
        // The manual report is not gated: once it is through, the gated uploads would be too.
        val manual = ManualBloodPressureUpload.ManualBloodPressureRecord().apply { setSystolicPressure(130) }
        val result = cloud.uploadManualBloodPressureData(user, manual)
        awaitUntil { result.value == true }
        // Blood under type 0 and heart under type 1 both hold nothing.
        assertEquals(listOf(0, 0), listOf(serverRows("blood", 0, user), serverRows("heart", 1, user)))
        // The saved row is still counted as unsynced.
        assertEquals(1, onWorker { ResearchDatabaseManager.getNotSyncBloodPressureData()!!.size })
    }

    @Test
    fun serverAnswersComeFromItsDataFileAndClearingRemovesTheUsersRows() {
        val user = "cloud-clear"
        signIn(user)
        // Two devices and a HEART questionnaire are expected; the questionnaire is stored in
        // PreferencesStore.
        val devices = cloud.fetchSupportResearchDevices()
        cloud.fetchResearchQuestionnaireInfo()
        awaitUntil { devices.value?.size == 2 && PreferencesStore.getInstance().getQuestionnaireInfo(MeasureType.HEART.ordinal).isNotEmpty() }
        assertEquals("1", devices.value!![0].productId)
        // The repository reads the stored questionnaire, giving one entry.
        val questionnaire = DataRepository.getInstance().getSettingLiveData(MeasureType.HEART.ordinal)
        awaitUntil { questionnaire.value?.size == 1 }

        // Uploaded with the switch on, as startServer left it.
        cloud.uploadBloodPressureData(user, listOf(BloodPressureDataEntity("AA:04", 1_700_000_000L, 125, 82, 0)))
        awaitUntil { serverRows("blood", 0, user) == 1 }
        // Clearing works by user; the blood count dropping to 0 shows the row was removed.
        cloud.clearResearchData(user)
        awaitUntil { serverRows("blood", 0, user) == 0 }
    }
}
