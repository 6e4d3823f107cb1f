/*
 * Declares the research server's calls for Retrofit. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and a Call runs only once. Uploads post a typed body and get
 * back a plain BaseResponse, while fetches post a CloudSyncRequest or a ResearchTypeRequest and
 * get a typed response. The three GET properties take no input.
 */
package app.cloud

import health.research.BaseResponse
import health.research.BloodPressureUpload
import health.research.BloodResearchResponse
import health.research.CloudSyncRequest
import health.research.HealthAppInstallationResponse
import health.research.HeartRateUpload
import health.research.HeartResearchResponse
import health.research.LorenzDiagramResponse
import health.research.LorentzUpload
import health.research.ManualBloodPressureUpload
import health.research.MonitorStatusRequest
import health.research.ResearchStateRequest
import health.research.ResearchStatusResponse
import health.research.ResearchTypeRequest
import health.research.RunningResearchResponse
import health.research.RunningUpload
import health.research.SettingsModel
import health.research.SupportDevicesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The research server's endpoints; request bodies go as JSON.
 */
interface ResearchApi {
    @POST("research/lorenz/upload")
    fun uploadLorenzResearchData(@Body body: LorentzUpload): Call<BaseResponse>

    @POST("research/manual-blood/upload")
    fun uploadManuBloodData(@Body body: ManualBloodPressureUpload): Call<BaseResponse>

    @POST("research/monitor-status/upload")
    fun uploadMonitorStatus(@Body body: MonitorStatusRequest): Call<BaseResponse>

    @POST("research/join-status/upload")
    fun uploadResearchJoinStatusAndCalibrationTime(@Body body: ResearchStateRequest): Call<BaseResponse>

    @POST("research/running/upload")
    fun uploadRunResearchData(@Body body: RunningUpload): Call<BaseResponse>

    @POST("research/blood/upload")
    fun uploadBloodResearchData(@Body body: BloodPressureUpload): Call<BaseResponse>

    @POST("research/heart/upload")
    fun uploadHeartResearchData(@Body body: HeartRateUpload): Call<BaseResponse>

    /**
     * userId goes in the query string rather than in a body, and Retrofit encodes the value.
     */
    @POST("research/clear")
    fun clearResearchData(@Query("userId") userId: String): Call<BaseResponse>

    /**
     * Each read of these properties asks Retrofit for a new Call, so read the property again
     * rather than re-running a finished Call.
     */
    @get:GET("research/questionnaire")
    val researchQuestionnaireInfo: Call<SettingsModel>

    @get:GET("research/health-app-installation")
    val healthAppInstallation: Call<HealthAppInstallationResponse>

    @get:GET("research/support-devices")
    val supportResearchDevices: Call<SupportDevicesResponse>

    /**
     * The four data fetches share CloudSyncRequest as their body and differ only in path and
     * response type.
     */
    @POST("research/blood/fetch")
    fun getBloodResearchData(@Body body: CloudSyncRequest): Call<BloodResearchResponse>

    @POST("research/heart/fetch")
    fun getHeartResearchData(@Body body: CloudSyncRequest): Call<HeartResearchResponse>

    @POST("research/lorenz/fetch")
    fun getLorenzData(@Body body: CloudSyncRequest): Call<LorenzDiagramResponse>

    @POST("research/running/fetch")
    fun getRunResearchData(@Body body: CloudSyncRequest): Call<RunningResearchResponse>

    /**
     * The monitor-status and join-status fetches take the same request type and both answer with
     * ResearchStatusResponse, so only the caller's choice of endpoint tells the two answers apart.
     */
    @POST("research/monitor-status/fetch")
    fun getMonitorStatus(@Body body: ResearchTypeRequest): Call<ResearchStatusResponse>

    @POST("research/join-status/fetch")
    fun getResearchJoinStatusAndCalibrationTime(@Body body: ResearchTypeRequest): Call<ResearchStatusResponse>
}
