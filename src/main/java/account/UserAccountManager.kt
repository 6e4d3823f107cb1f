/*
 * Tracks the user's account login through a shared account SDK singleton and pushes the result
 * into the research data layer. init stores the application, registers a device-identifier
 * callback and registers accountsListener. On a login event, accountsListener requests profile
 * info, then refreshLoginState copies the open id and token into ResearchDataSync, opens the
 * research database and publishes the id on userIdFlow. Profile replies reach userInfoListener,
 * which builds a UserEntity and inserts it. refreshLoginState skips database setup until init has
 * stored the application.
 */
package account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.cloud.CloudManager
import app.health.model.UserEntity
import app.research.db.ResearchDatabaseManager
import com.evmerel.account.base.AccountSDKRspCode
import com.evmerel.account.base.BBKAccountManager
import com.evmerel.account.base.OnAccountsChangeListener
import com.evmerel.account.base.OnUserInfoReceiveListener
import com.evmerel.account.base.listener.IAccountIdentifierCallback
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.identifier.IdentifierManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONException
import org.json.JSONObject

class UserAccountManager {
    private var application: Application? = null
    /**
     * Starts as an empty string and changes only when refreshLoginState sees a logged-in account;
     * collectors of userIdFlow always get the latest open id.
     */
    private val userIdState = MutableStateFlow("")
    val userIdFlow: StateFlow<String> = userIdState.asStateFlow()

    companion object {
        // Built eagerly when the companion loads, so the lock on getInstance only guards returning
        // this one object.
        private val instance = UserAccountManager()
        @Synchronized
        fun getInstance(): UserAccountManager = instance
    }

    /**
     * The status arrives as JSON text; stat values other than -1, 0 and 1 are ignored, and
     * malformed JSON is printed rather than rethrown.
     */
    private val accountsListener = OnAccountsChangeListener { status ->
        try {
            val jsonObject = JSONObject(status)
            // stat: -1 logged in, 0 login cancelled, 1 logged out
            when (jsonObject.optInt("stat")) {
                -1 -> {
                    LogUtils.info("UserManger", "login success!, status")
                    requestUserInfo()
                    // Uses the user id just stored by refreshLoginState.
                    refreshLoginState()
                    ResearchDatabaseManager.updateUserDataAsync(true, ResearchDataSync.getCurrentUserId())
                    DevicesManager.getInstance().onLoginStatusChanged(true)
                }
                1 -> {
                    // The id passed here is whatever refreshLoginState last stored, since nothing
                    // in this class clears it on logout.
                    ResearchDatabaseManager.updateUserDataAsync(false, ResearchDataSync.getCurrentUserId())
                    DevicesManager.getInstance().onLoginStatusChanged(false)
                    LogUtils.info("UserManger", "login out!, status")
                }
                0 -> LogUtils.info("UserManger", "login cancel!")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun requestUserInfo() {
        BBKAccountManager.getInstance().getUserInfo("YOUR_APP_ID", "YOUR_APP_KEY", 1, 1, userInfoListener)
    }

    /**
     * Only code 0 stores data; code 200 asks again and the remaining listed codes are just logged,
     * while unlisted codes do nothing.
     */
    private val userInfoListener = OnUserInfoReceiveListener { code: AccountSDKRspCode, data: Bundle ->
        LogUtils.info("UserManger", "mOnUserInfoReceiveListener:" + code.code)
        when (code.code) {
            0 -> {
                val userEntity = UserEntity(
                    openId = data.getString("openid") ?: "",
                    userNickName = data.getString("nickname") ?: "",
                    userNumber = BBKAccountManager.getInstance().vivoId ?: BBKAccountManager.getInstance().openid,
                    userPic = data.getString("smallAvatar") ?: "",
                    sex = data.getString("gender") ?: "",
                    birthday = data.getString("birthday") ?: "",
                    height = 0,
                    weight = 0,
                    loginState = true
                )
                ResearchDatabaseManager.insertUserDataAsync(userEntity)
            }
            200 -> {
                // Each 200 reply triggers another getUserInfo call whose answer returns to this
                // same listener.
                requestUserInfo()
                LogUtils.info("UserManger", "LOGIN_STATUS_VALID")
            }
            20002 -> LogUtils.info("UserManger", "LOGIN_STATUS_INVALID")
            20004 -> LogUtils.debug("UserManger", "LOGIN_STATUS_TIMEOUT")
            10000 -> LogUtils.debug("UserManger", "LOGIN_STATUS_ERROR")
            10001 -> LogUtils.debug("UserManger", "LOGIN_STATUS_LIMITING")
        }
    }

    fun init(context: Application) {
        this.application = context
        BBKAccountManager.getInstance().init(this.application)
        // The IMEI is always reported empty, and a null VAID becomes an empty string.
        BBKAccountManager.getInstance().registerIdentifierCallback(object : IAccountIdentifierCallback {
            override fun getImei(): String = ""
            override fun getVaid(): String = IdentifierManager.getVAID(application) ?: ""
        })
        BBKAccountManager.getInstance().registeOnAccountsChangeListeners(accountsListener)
    }

    /**
     * Returns the SDK's login flag unchanged. Only when it is true are credentials copied, the
     * database opened, the id published and the cloud API created, in that order.
     */
    fun refreshLoginState(): Boolean {
        val loginState = BBKAccountManager.getInstance().isLogin()
        LogUtils.info("UserManger", "loginState $loginState")
        if (loginState) {
            ResearchDataSync.setCurrentUserId(BBKAccountManager.getInstance().openid)
            ResearchDataSync.setAuthToken(BBKAccountManager.getInstance().getvivoToken())
            LogUtils.debug(
                "UserManger",
                "currentUserId:${TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())} token:${TextUtils.isEmpty(ResearchDataSync.getAuthToken())}"
            )
            // Skipped when init has not run yet, leaving the database unopened even though the
            // credentials are set.
            application?.let {
                ResearchDatabaseManager.initDatabase(it)
            }
            userIdState.value = ResearchDataSync.getCurrentUserId()

            CloudManager.getInstance().createApi()
        }
        return loginState
    }

    fun login(activity: Activity) {
        BBKAccountManager.getInstance().accountLoginForExternalApp(
            "com.vivo.health.healthresearch",
            "fromdetail",
            "1",
            activity
        )
    }

    fun logout() {
        BBKAccountManager.getInstance().removeAccount()
    }

    /**
     * Results go to userInfoListener, so a code 0 reply also inserts a fresh UserEntity.
     */
    fun validateToken(activity: Activity) {
        BBKAccountManager.getInstance().validateToken("YOUR_APP_ID","YOUR_APP_KEY",activity, userInfoListener)
    }
}
