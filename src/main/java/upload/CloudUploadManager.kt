/*
 * Uploads files to cloud object storage and downloads a calibration table from it, keyed per user
 * inside one bucket. init must run first: it stores the application context used for every file
 * path, builds separate upload and download clients from one configuration, then runs
 * checkInitialDownload. The async entry points post their work to the main thread, and every
 * transfer is skipped unless cloud sync is enabled in PreferencesStore and a current user id
 * exists. Response handlers delete an uploaded file when asked, delete a failed download's file
 * and record whether another download is worth trying.
 */
package upload

import android.app.Application
import android.text.TextUtils
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.xuanyuan.exception.XuanYuanError
import com.vivo.xuanyuan.model.result.GetObjectResult
import com.vivo.xuanyuan.services.XuanYuanClient
import com.vivo.xuanyuan.services.XuanYuanClientConfiguration
import com.vivo.xuanyuan.services.handler.GetObjectResponseHandler
import com.vivo.xuanyuan.services.handler.PutObjectResponseHandler
import com.vivo.xuanyuan.services.request.GetObjectRequest
import com.vivo.xuanyuan.services.request.PutObjectRequest
import cz.msebera.android.httpclient.Header
import java.io.File

private const val TAG = "UploadManager"
/**
 * Name of the calibration table both on disk in the files directory and as the last part of its
 * cloud key.
 */
private const val FILE_CALI_TABLE = "blood_calibration_table_file"
/**
 * Subdirectory of the files directory whose entries uploadLocalRawFiles uploads and then deletes.
 */
const val FILE_DIR_CALI_RAW = "bloodCalibrationRaw"
private const val BUCKET_NAME = "healthresearch"

object CloudUploadManager {
    private lateinit var context: Application
    /**
     * Set true by the first checkInitialDownload that passes its guard; nothing here clears it, so
     * that check proceeds at most once per process.
     */
    private var isCheckingDownload: Boolean = false
    /**
     * Read by downloadFileIfNeeded; only DownloadHandler's failure path writes it, and a
     * successful download leaves it unchanged.
     */
    private var shouldDownload = true
    private var uploadClient: XuanYuanClient? = null
    private var downloadClient: XuanYuanClient? = null

    /**
     * Built as userId/userId_, e.g. user id u1 gives u1/u1_ with a slash separator, so the
     * calibration key becomes u1/u1_blood_calibration_table_file.
     */
    val keyPrefix: String
        get() {
            val userId = ResearchDataSync.getCurrentUserId()
            return userId + File.separator + ResearchDataSync.getCurrentUserId() + "_"
        }

    fun init(ctx: Application) {
        LogUtils.info(TAG, "UploadManager init")
        this.context = ctx
        val configuration = XuanYuanClientConfiguration.getDefaultConfiguration()
        configuration.setDomainMode(true)
        configuration.setOpenSessionTicket(false)
        configuration.setSocketTimeout(24 * 60 * 60)
        uploadClient = XuanYuanClient("", "", this.context)
        uploadClient?.setConfiguration(configuration)
        uploadClient?.setEndpoint("storage-upload.example")
        downloadClient = XuanYuanClient("", "", context)
        downloadClient?.setConfiguration(configuration)
        downloadClient?.setEndpoint("storage-download.example")

        checkInitialDownload()
    }

    fun checkInitialDownload() {
        // The guard needs a confirmed agreement, no check already begun and a non-empty user id;
        // if any part fails, nothing is downloaded or uploaded.
        val isCheckDownload = PreferencesStore.getInstance().isAgreementConfirmed() && !isCheckingDownload &&
                !TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())
        LogUtils.info(TAG, "initCheckDownload isCheckDownload: $isCheckDownload")
        if (isCheckDownload) {
            isCheckingDownload = true
            val filesDirPath = ResearchDataUtils.getFilesDirPath(context)
            val caliFile = File(filesDirPath, FILE_CALI_TABLE)
            // The table is fetched only when no local copy exists, while raw files are uploaded
            // either way.
            if (!caliFile.exists()) {
                downloadFileAsync()
            }
            uploadLocalRawFiles()
        }
    }

    fun downloadFileIfNeeded() {
        if (shouldDownload) {
            downloadFileAsync()
        }
    }

    fun downloadFileAsync() {
        // Returns at once; downloadFile runs later on the main thread, where its own sync and user
        // checks are made.
        ThreadUtils.postToMainThread { downloadFile() }
    }

    private fun downloadFile() {
        LogUtils.info(TAG, "downloadFile......")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            LogUtils.info(TAG, "downloadFile isUserSynchronizeDataToCloud false!")
            return
        }
        if (TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())) {
            LogUtils.error(TAG, "userId is empty!")
            return
        } else {
            val keyName: String = keyPrefix + FILE_CALI_TABLE
            LogUtils.info(TAG, "download file keyName:$keyName")
            val localFile = File(ResearchDataUtils.getFilesDirPath(context), FILE_CALI_TABLE)
            val getObjectRequest = GetObjectRequest(BUCKET_NAME, keyName)
            // With no client yet, the ?. call makes this a no-op without logging.
            downloadClient?.getObject(getObjectRequest, DownloadHandler(localFile, keyName))
        }
    }

    /**
     * With keepFile false, UploadHandler deletes the file once the upload has succeeded.
     */
    fun uploadFileAsync(file: File, keepFile: Boolean) {
        // Posts the work and returns; the sync-setting and user-id checks happen only when the
        // posted task runs.
        ThreadUtils.postToMainThread { uploadFileTask(file, keepFile) }
    }

    private fun uploadFileTask(file: File, keepFile: Boolean) {
        LogUtils.info(TAG, "uploadFile " + file.name)
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            LogUtils.info(TAG, "uploadFile isUserSynchronizeDataToCloud false!")
            return
        }
        if (TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())) {
            LogUtils.error(TAG, "userId is empty!")
            return
        }
        // Keys use only the file's bare name, so two files with the same name from different
        // folders map to one cloud object for the current user.
        val keyName: String = keyPrefix + file.name
        LogUtils.info(TAG, "uploadFile keyName:$keyName")
        val request =
            PutObjectRequest(BUCKET_NAME, keyName, file)
        uploadClient?.putObject(request, UploadHandler(keepFile, file))
    }

    /**
     * Unlike uploadFileAsync, runs its checks and starts the put on the calling thread and reports
     * through the caller's handler, which is never invoked when a check fails.
     */
    fun uploadFile(file: File, responseHandler: PutObjectResponseHandler) {
        LogUtils.info(TAG, "uploadFile " + file.name)
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            LogUtils.info(TAG, "uploadFile isUserSynchronizeDataToCloud false!")
            return
        }
        if (TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())) {
            LogUtils.error(TAG, "userId is empty!")
            return
        }
        val keyName: String = keyPrefix + file.name
        LogUtils.info(TAG, "uploadFile keyName:$keyName")
        val request =
            PutObjectRequest(BUCKET_NAME, keyName, file)
        uploadClient?.putObject(request, responseHandler)
    }

    fun uploadLocalRawFiles() {
        LogUtils.info(TAG, "checkLocalCaliRawFileUpload")
        val caliFileDir = File(ResearchDataUtils.getFilesDirPath(context), FILE_DIR_CALI_RAW)
        if (caliFileDir.exists()) {
            // listFiles returns null when the path is not a readable directory, and then nothing
            // is uploaded.
            val files = caliFileDir.listFiles()
            if (files != null) {
                for (file in files) {
                    // keepFile is false, so each raw file is removed once its upload
                    // succeeds.
                    uploadFileAsync(file, false)
                }
            }
        }
    }

    /**
     * Deletes the uploaded file on success when keepFile is false; on failure or cancel the file
     * stays, so a later uploadLocalRawFiles call can send it again.
     */
    private class UploadHandler(private val keepFile: Boolean, private val file: File) :
        PutObjectResponseHandler() {
        override fun onTaskStart() {
            LogUtils.info(TAG, "onTaskStart")
        }

        override fun onTaskProgress(progress: Double) {
            LogUtils.info(TAG, "onTaskProgress:$progress")
        }

        override fun onTaskFinish() {
            LogUtils.info(TAG, "onTaskFinish")
        }

        override fun onTaskSuccess(statusCode: Int, headers: Array<Header>?) {
            LogUtils.info(TAG, "onTaskSuccess statesCode:$statusCode")
            if (!keepFile && file.exists()) {
                LogUtils.info(TAG, "onSuccess file delete!")
                file.delete()
            }
        }

        override fun onTaskFailure(
            statusCode: Int,
            error: XuanYuanError?,
            headers: Array<Header?>?,
            responseBody: String?, throwable: Throwable?
        ) {
            LogUtils.info(TAG, "onTaskFailure statusCode:$statusCode")
        }

        override fun onTaskCancel() {
            LogUtils.info(TAG, "onTaskCancel")
        }
    }

    private class DownloadHandler(
        private val file: File,
        keyName: String
    ) : GetObjectResponseHandler(file, BUCKET_NAME, keyName) {
        override fun onTaskProgress(progress: Double) {
            LogUtils.info(TAG, "onTaskProgress:$progress")
        }

        override fun onTaskStart() {
            LogUtils.info(TAG, "onTaskStart")
        }

        override fun onTaskSuccess(i: Int, headers: Array<Header>?, result: GetObjectResult?) {
            LogUtils.info(TAG, "onTaskSuccess, code:$i")
        }

        override fun onTaskFailure(
            i: Int,
            error: XuanYuanError?, headers: Array<Header>?,
            throwable: Throwable?,
            file: File?
        ) {
            LogUtils.info(TAG, "onTaskFailure:${error?.errorCode}, paramInt:$i")
            // Status 404 turns off later downloadFileIfNeeded calls; any other failure status
            // turns them back on.
            shouldDownload = i != 404
            // this.file is the constructor's target, not the file parameter that shadows it;
            // deleting it removes a partial or stale table so the next existence check sees none.
            if (this.file.exists()) {
                LogUtils.info(TAG, "file size:" + this.file.length())
                this.file.delete()
            }
        }

        override fun onTaskFinish() {
            LogUtils.info(TAG, "onTaskFinish")
        }

        override fun onTaskCancel() {
            LogUtils.info(TAG, "onTaskCancel")
        }
    }
}
