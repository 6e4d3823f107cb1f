/*
 * Runs a single heart-rhythm measurement screen. The start button asks the view model to start a
 * measurement, and device command results arriving through DevicesManager's shared
 * commandResultLiveData then drive the UI. A successful response of type 4 switches to the
 * measuring layout and starts a 38-second countdown. A successful type 5 asks the view model for
 * the latest data, whose arrival in measureResult renders the result layout, while device errors
 * or the countdown expiring fall back to the retry layout through updateMeasureState. Each handled
 * command result is reset to null on the shared LiveData, and leaving while the info layout is
 * visible sends a stop request.
 */
package com.vivo.health.healthresearch.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.torviria.widget.button.VButton
import com.torviria.widget.vbannerindicator.VBannerIndicator
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.RiskLevelSelector
import com.vivo.health.healthresearch.viewmodel.HeartResearchViewModel
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.DepthPageTransformer
import adapter.BannerAdapter2
import bean.HeartPressureData

class HeartMeasurementActivity : BaseActivity() {

    // 顶部区域根布局（提示和错误组合其一）
    private var topLayout: RelativeLayout? = null
    // 信息布局
    private var infoLayout: LinearLayout? = null
    // 结果布局
    private var resultLayout: RelativeLayout? = null
    // 返回按钮
    private var toolbar: CustomVToolBar? = null
    // 轮播图
    private var banner: Banner<Int, BannerAdapter2>? = null
    // 轮播文字
    private var centerTextBanner: TextView? = null
    // 轮播指示器
    private var bannerIndicator: VBannerIndicator? = null

    /**
     * Result-screen widgets filled by applyRecord; the selector pointer is set to a value from 1
     * to 4 depending on the risk level.
     */
    private var riskLevelSelector: RiskLevelSelector? = null
    private var resultTimeTV: TextView? = null
    private var resultRiskTV: TextView? = null
    private var resultPressureTV: TextView? = null
    private var resultDesTV: TextView? = null
    /**
     * buttonTextTV and errorHintTV are hidden while measuring and shown again with failure texts
     * by updateMeasureState.
     */
    private var buttonTextTV: TextView? = null
    private var errorHintTV: TextView? = null
    /**
     * The start button is hidden in startMeasuring and only made visible again after a failure or
     * timeout.
     */
    private var startMeasurementBtn: VButton? = null


    /**
     * Activity-scoped view model; its startMeasureResult and measureResult are observed in
     * initData, and it also receives the start and stop requests.
     */
    private val viewModel: HeartResearchViewModel by viewModels()

    /**
     * A null value is ignored, which is also what the reset at the end of this block posts, so the
     * reset never re-enters the handling below.
     */
    private val mHeartMeasurementObserver = Observer<ResponseCodeBean?> { commandStatus ->
        LogUtils.info(TAG, "heartMeasurementObserver deal:$commandStatus")
        if (commandStatus != null) {
            val commandType = commandStatus.responseType
            val resultCode = commandStatus.errorCode
            Log.i(TAG, "responseCodeLiveData type:$commandType code:$resultCode")

            // Error code 0 dispatches on the response type, 100 closes the screen, and any other
            // code is treated as a device failure that shows the retry layout.
            when (resultCode) {
                0 -> {

                    when (commandType) {
                        4 -> {
                            startMeasuring()
                        }

                        5 -> {
                            viewModel.getLatestData()
                        }
                    }
                }

                100 -> {
                    finish()
                    // Returning here skips the reset below, so this value stays in
                    // commandResultLiveData.
                    return@Observer
                }

                else -> {

                    // Both checks can match the same result: for example, type 4 with code 8 calls
                    // showAlertDialog2 and then showAlertDialog1 before the retry layout is shown.
                    if (commandType == 4) {
                        helper?.showAlertDialog2()
                    }

                    if (resultCode == 8) {
                        helper?.showAlertDialog1()
                    }
                    updateMeasureState(FAILED_BY_DEVICE)
                }
            }

            // 命令处理完成后清空
            DevicesManager.getInstance().commandResultLiveData.postValue(null)
        }
    }

    /**
     * Measurement watchdog of 38000 ms with 1000 ms ticks that do nothing; it is started in
     * startMeasuring and cancelled by updateMeasureState and showFinishedState, so if neither runs
     * within 38 s, onFinish shows the timeout state.
     */
    private val finishMeasurement = object : CountDownTimer(38000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            updateMeasureState(FAILED_BY_TIMEOUT)
        }
    }


    /**
     * The selected page index is used as an index into texts, so images and texts must stay the
     * same length: page 0 shows keep_static and page 1 shows please_wait.
     */
    private fun initBanner() {
        //图片
        val images =
            arrayListOf<Int>(R.drawable.pic_banner_test1, R.drawable.pic_banner_test2)
        // 文字
        val texts =
            arrayListOf<Int>(R.string.keep_static, R.string.please_wait)
        val adapter = BannerAdapter2(images)
        banner?.run {
            setAdapter(adapter)
            // Swiping is disabled, so pages change only through the auto-loop started in
            // startMeasuring; the indicator stays hidden until then.
            setUserInputEnabled(false)
            setPageTransformer(DepthPageTransformer())
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    bannerIndicator?.selection = position
                    centerTextBanner?.text = getString(texts[position])
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        bannerIndicator?.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_measurement
    }

    override fun initView() {
        // Keeps the screen on while this activity is shown, since a measurement can run up to the
        // 38-second timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toolbar = findViewById(R.id.vtoolbar)
        /* 点击‘返回’按钮 */
        toolbar?.let { toolbar ->
            toolbar.setNavigationOnClickListener {
                onBackBtnClick(it)
            }
        }
        banner = findViewById(R.id.banner)
        centerTextBanner = findViewById(R.id.center_text_banner)
        bannerIndicator = findViewById(R.id.vindicator)
        riskLevelSelector = findViewById(R.id.risk_level_selector)
        resultTimeTV = findViewById(R.id.result_time)
        resultRiskTV = findViewById(R.id.result_risk)
        resultPressureTV = findViewById(R.id.result_pressure)
        buttonTextTV = findViewById(R.id.button_text)
        errorHintTV = findViewById(R.id.error_hint)
        startMeasurementBtn = findViewById(R.id.start_measurement)
        toolbar?.setNavigationOnClickListener {
            onBackBtnClick(it)
        }
        startMeasurementBtn?.setOnClickListener {
            onStartBtnClick(it)
        }
        topLayout = findViewById(R.id.top_layout)
        infoLayout = findViewById(R.id.info_layout)
        // The view with id error_layout serves as the result layout; showFinishedState makes it
        // visible.
        resultLayout = findViewById(R.id.error_layout)
        resultDesTV = findViewById(R.id.result_des)


        initBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a screen still showing the measuring info layout sends STATE_STOP; the retry and
        // result layouts both hide infoLayout, so leaving from them sends nothing.
        val isMeasureUIShow = infoLayout != null && infoLayout!!.visibility == View.VISIBLE
        if (isMeasureUIShow) {
            Log.i(
                TAG,
                "Exit heart rhythm measurement"
            )
            setMeasureState(STATE_STOP)
        }
    }

    override fun initData() {
        // Null is skipped (it is what the reset below posts), codes 0 and 10 pass silently, and
        // any other code opens the helper dialog for that code.
        viewModel.startMeasureResult.observe(this) { code ->
            if (code == null) {
                return@observe
            }
            LogUtils.info(TAG, "code:$code")

            if (code != 0 && code != 10) {
                helper?.showDialogForType(code)
            }

            viewModel.startMeasureResult.postValue(null)
        }

        // Clears any result left by an earlier screen before observing, because LiveData hands its
        // current value to a new observer at once; setValue applies synchronously, unlike
        // postValue.
        DevicesManager.getInstance().commandResultLiveData.setValue(null)
        DevicesManager.getInstance().commandResultLiveData.observe(this, mHeartMeasurementObserver)

        // Any non-null record renders the result screen through applyRecord.
        viewModel.measureResult.observe(this) {
            if (it != null) {
                applyRecord(it)
            }
        }
    }


    private fun onStartBtnClick(view: View) {


        // A measurement is requested only when checkStateOk returns true; a null helper
        // requests nothing.
        if (helper?.checkStateOk() == true) {
            setMeasureState(STATE_MEASURE)
        }
    }

    /**
     * STATE_MEASURE comes from the start button and STATE_STOP from onDestroy; both go straight to
     * startRhythmSingleMeasure.
     */
    private fun setMeasureState(state: Int) {
        viewModel.startRhythmSingleMeasure(state)
    }

    private fun onBackBtnClick(view: View) {
        finish()
    }

    /**
     * Cancelling the countdown first keeps a late timeout from replacing a device-failure state.
     * FAILED_BY_DEVICE sets the device hint texts and shows errorHintTV, and any other value sets
     * the try-again texts.
     */
    private fun updateMeasureState(state: Int) {
        finishMeasurement.cancel()
        if (state == FAILED_BY_DEVICE) {
            centerTextBanner?.text = getString(R.string.heart_des1)
            buttonTextTV?.text =
                getString(R.string.keep_static)
            errorHintTV?.visibility = View.VISIBLE
        } else {
            centerTextBanner?.text = getString(R.string.please_try_again)
            buttonTextTV?.text =
                getString(R.string.heart_des2)
        }
        infoLayout?.visibility = View.GONE
        bannerIndicator?.visibility = View.GONE
        banner?.stop()
        centerTextBanner?.visibility = View.VISIBLE
        buttonTextTV?.visibility = View.VISIBLE
        startMeasurementBtn?.visibility = View.VISIBLE
    }

    // 显示心律结果的界面
    @SuppressLint("StringFormatMatches")
    private fun applyRecord(record: HeartPressureData) {
        // measureTime is formatted with the year/month/day hour:minute pattern, and heartRate
        // fills the heart_result format string.
        resultTimeTV?.text = DateUtils2.formatDate(record.measureTime, "yyyy/MM/dd HH:mm")
        resultPressureTV?.text = getString(R.string.heart_result, record.heartRate)
        // If resultRiskTV is missing, the risk fields are left untouched, but the finished state
        // is still shown.
        if (resultRiskTV != null) {
            // Levels 0 to 3 share the low-risk text and pointer 1, level 4 maps to pointer 2, and
            // level 5 to pointer 3; level 7 and every other value, including 6 or negatives, use
            // pointer 4 and hide the description. For example, level 2 shows heart_low_risk with
            // pointer 1.
            when (record.riskLevel) {
                0, 1, 2, 3 -> {
                    resultRiskTV?.text = getString(R.string.heart_low_risk)
                    resultRiskTV?.setTextColor(getColor(R.color.heart_low_risk_color))
                    riskLevelSelector?.setSelectPointer(1)
                    resultDesTV?.visibility = View.VISIBLE
                    resultDesTV?.text = getString(R.string.heart_low_risk_des)
                }
                4 -> {
                    resultRiskTV?.text = getString(R.string.heart_normal)
                    resultRiskTV?.setTextColor(getColor(R.color.heart_normal_color))
                    riskLevelSelector?.setSelectPointer(2)
                    resultDesTV?.visibility = View.VISIBLE
                    resultDesTV?.text = getString(R.string.heart_normal_des)
                }
                5 -> {
                    resultRiskTV?.text = getString(R.string.heart_high)
                    resultRiskTV?.setTextColor(getColor(R.color.heart_high_color))
                    riskLevelSelector?.setSelectPointer(3)
                    resultDesTV?.visibility = View.VISIBLE
                    resultDesTV?.text = getString(R.string.heart_high_des)
                }
                7 -> {
                    resultRiskTV?.text = getString(R.string.heart_un_analysis)
                    resultRiskTV?.setTextColor(getColor(R.color.heart_low_risk_color))
                    riskLevelSelector?.setSelectPointer(4)
                    resultDesTV?.visibility = View.GONE
                }
                else -> {
                    resultRiskTV?.text = getString(R.string.heart_un_measurement)
                    resultDesTV?.visibility = View.GONE
                    resultRiskTV?.setTextColor(getColor(R.color.heart_low_risk_color))
                    riskLevelSelector?.setSelectPointer(4)
                }
            }
        }
        showFinishedState()
    }

    // 切换到结果界面
    private fun showFinishedState() {
        // Cancelling the countdown keeps a pending timeout from replacing the result layout with
        // the retry layout.
        finishMeasurement.cancel()
        banner?.visibility = View.GONE
        toolbar?.setTitle(getString(R.string.result_title))
        topLayout?.visibility = View.GONE
        infoLayout?.visibility = View.GONE
        resultLayout?.visibility = View.VISIBLE
    }

    /**
     * Entered on a successful type-4 response; the countdown started at the end is cancelled only
     * by a failure or a received record.
     */
    private fun startMeasuring() {
        buttonTextTV?.visibility = View.GONE
        errorHintTV?.visibility = View.GONE

        startMeasurementBtn?.visibility = View.GONE
        infoLayout?.visibility = View.VISIBLE
        bannerIndicator?.visibility = View.VISIBLE
        centerTextBanner?.visibility = View.VISIBLE
        banner?.run {
            isAutoLoop(true)
            start()
        }
        centerTextBanner?.setText(R.string.keep_static)
        finishMeasurement.start()
    }

    companion object {
        private const val TAG = "HeartMeasurementActivity"

        // 设置给测量状态的取值
        private const val STATE_MEASURE = 1
        private const val STATE_STOP = 2

        // 测量未完成的原因：设备返回错误 / 等待超时
        private const val FAILED_BY_DEVICE = 1
        /**
         * These two values only select texts in updateMeasureState, while STATE_MEASURE and
         * STATE_STOP are sent to the view model, so the repeated numbers never mix.
         */
        private const val FAILED_BY_TIMEOUT = 2
    }

}
