/*
 * Runs one blood-pressure measurement screen. The start button asks the view model to send a
 * measurement command, and device replies come back through a shared command-result LiveData. A
 * success reply of type 0 starts an auto-looping two-page banner and a 38-second timer, and an
 * error reply or timer expiry ends the measuring view through updateState. A success reply of type
 * 1 loads the last reading, which lastBloodData passes to showMeasureResult for grading and the
 * completed layout. Each observer posts null after handling a value, and leaving during
 * measurement sends one more command from onDestroy.
 */
package com.vivo.health.healthresearch.activity

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import adapter.BannerAdapter2
import com.torviria.widget.button.VButton
import com.torviria.widget.vbannerindicator.VBannerIndicator
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.util.StatsGrouper
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.toMillis
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.RiskLevelSelector
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.DepthPageTransformer
import bean.BloodPressureData

class BloodPressureAssessmentActivity : BaseActivity() {

    private var bannerView: Banner<Int, BannerAdapter2>? = null
    private var statusText: TextView? = null
    private var bannerIndicator: VBannerIndicator? = null
    private var subtitleText: TextView? = null
    private var footerText: TextView? = null
    private var startButton: VButton? = null
    private var toolBar: CustomVToolBar? = null
    private var measuringLayout: LinearLayout? = null
    private var resultLayout: RelativeLayout? = null
    private var completedLayout: RelativeLayout? = null
    private var systolicSelector: RiskLevelSelector? = null
    private var diastolicSelector: RiskLevelSelector? = null
    private var dateText: TextView? = null
    private var systolicLevelText: TextView? = null
    private var diastolicLevelText: TextView? = null
    private var systolicAdvice: TextView? = null
    private var diastolicAdvice: TextView? = null
    private var calibrationIcon: ImageView? = null
    /**
     * viewModels() creates the view model lazily on first use and scopes it to this activity, so
     * it outlives configuration changes.
     */
    private val viewModel: BloodResearchViewModel by viewModels()
    /**
     * Runs for 38,000 ms with 1,000 ms ticks, and the ticks do nothing. Only expiry matters:
     * unless updateState or showCompletedView cancels it first, it calls updateState(2).
     */
    private val timeoutTimer = object : CountDownTimer(38 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            updateState(2)
        }

    }
    /**
     * Handles one device reply at a time. Error 0 routes by type, error 100 closes the screen, and
     * any other error shows dialogs and the failed state. Error 8 adds a second dialog, and a
     * type-0 failure adds another.
     */
    private val responseCodeObserver: Observer<ResponseCodeBean?> = Observer { code ->
        code?.let { responseCode ->
            val type = responseCode.responseType
            val errCode = responseCode.errorCode
            Log.i(
                TAG,
                "responseCodeLiveData type:$type code:$errCode",
            )
            if (errCode == 0) {
                if (type == 0) {
                    startMeasuring()
                } else if (type == 1) {
                    viewModel.loadLastBloodPressure()
                }
            } else if (errCode == 100) {
                finish()
                // Returning here skips the null reset below, because the activity is already
                // finishing.
                return@let
            } else {
                if (type == 0) {
                    helper?.showAlertDialog2()
                }
                if (errCode == 8) {
                    helper?.showAlertDialog1()
                }
                updateState(1)
            }
            // Clearing the shared LiveData keeps a later observer from replaying this reply; the
            // null it delivers is ignored by the let guard.
            DevicesManager.instance.commandResultLiveData.postValue(null)
        }
    }

    private val measureCodeObserver: Observer<Int?> = Observer { code ->
        code?.let {
            LogUtils.info(TAG, "code:$it")
            // Codes 0 and 10 are passed through silently, and every other non-null code gets a
            // dialog chosen by its value.
            if (it != 0 && it != 10) {
                helper?.showDialogForType(it)
            }
            // Resets the value so the same code is not shown again when observation resumes.
            viewModel.singleMeasureCodeData.postValue(null)
        }
    }


    override fun initView() {
        // Keeps the display on while this activity is in front, so a measurement is not cut short
        // by the screen timing out.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toolBar = findViewById(R.id.toolBar)
        bannerView = findViewById(R.id.banner_view)
        statusText = findViewById(R.id.tv_status_text)
        bannerIndicator = findViewById(R.id.banner_indicator)
        systolicSelector = findViewById(R.id.rl_systolic)
        diastolicSelector = findViewById(R.id.rl_diastolic)
        dateText = findViewById(R.id.tv_date)
        systolicLevelText = findViewById(R.id.tv_systolic_level)
        diastolicLevelText = findViewById(R.id.tv_diastolic_level)
        subtitleText = findViewById(R.id.tv_subtitle_text)
        footerText = findViewById(R.id.tv_footer_text)
        startButton = findViewById(R.id.btn_start)
        measuringLayout = findViewById(R.id.measuring_layout)
        resultLayout = findViewById(R.id.rl_result)
        completedLayout = findViewById(R.id.rl_ok)
        systolicAdvice = findViewById(R.id.tv_systolic_advice)
        diastolicAdvice = findViewById(R.id.tv_diastolic_advice)
        calibrationIcon = findViewById(R.id.iv_calibration)
        toolBar?.setNavigationOnClickListener {
            onBackClick(it)
        }
        startButton?.setOnClickListener {
            onStartClick(it)
        }
        setupBanner()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onStartClick(view: View?) {
        // The command is sent only when checkStateOk returns true. A null helper counts as
        // false.
        if (helper?.checkStateOk() == true) {
            viewModel.startSingleMeasureAsync(1)
        }
    }

    // 1：设备返回错误码；2：计时结束
    private fun updateState(state: Int) {
        // Cancelling first stops the timer from calling this method a second time after a device
        // error has already ended the run.
        timeoutTimer.cancel()
        // Only state 1 shows the failure text and footer; any other value, including the timer's
        // 2, shows the success text.
        if (state == 1) {
            statusText?.text = getString(R.string.measure_failed)
            subtitleText?.text = getString(R.string.please_ready)
            footerText?.visibility = View.VISIBLE
        } else {
            statusText?.text = getString(R.string.measure_success)
            subtitleText?.text = getString(R.string.measured_var)
        }
        measuringLayout?.visibility = View.GONE
        bannerIndicator?.visibility = View.GONE
        bannerView?.stop()
        statusText?.visibility = View.VISIBLE
        subtitleText?.visibility = View.VISIBLE
        startButton?.visibility = View.VISIBLE
    }

    /**
     * Sets up two pages whose images and status strings share the same index, so both lists must
     * keep the same length and order.
     */
    private fun setupBanner() {
        val drawableResIds = arrayListOf(
            R.drawable.blood_animal,
            R.drawable.blood_animal_1,
        )
        val strTextId: List<Int> = listOf(
            R.string.please_ready,
            R.string.receiving,
        )
        // 1. 创建数据源（图片资源ID）
        val imagePaths: ArrayList<Int> = drawableResIds

        // 2. 创建适配器
        val adapter: BannerAdapter2 = BannerAdapter2(imagePaths)

        // 3. 配置Banner
        if (bannerView != null) {
            bannerView?.apply {
                setAdapter(adapter)
                // Swiping is turned off, so pages change only through the auto loop started in
                // startMeasuring.
                setUserInputEnabled(false)
                setPageTransformer(DepthPageTransformer())
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        bannerIndicator?.selection = position
                        // The status text follows the current page, e.g. page 1 shows the
                        // receiving string.
                        statusText?.text = getString(strTextId[position])
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
        // The indicator stays hidden until startMeasuring shows it.
        bannerIndicator?.visibility = View.GONE
    }

    /**
     * Cancelling the timer here stops its expiry from overwriting the result screen with the
     * updateState text.
     */
    private fun showCompletedView() {
        timeoutTimer.cancel()
        bannerView?.visibility = View.GONE
        toolBar?.setTitle(getString(R.string.measure_completed))
        resultLayout?.visibility = View.GONE
        measuringLayout?.visibility = View.GONE
        completedLayout?.visibility = View.VISIBLE
    }


    private fun showMeasureResult(data: BloodPressureData) {
        val systolic = data.systolic
        val diastolic = data.diastolic
        dateText?.text = DateUtils2.formatDate(data.measureTime, "yyyy/MM/dd HH:mm")
        systolicLevelText?.let {
            // Pointer positions 1, 2 and 3 stand for LOW, MID and HIGH. Any other level leaves the
            // text, color, pointer and advice unchanged, and the completed view is still shown.
            val systole = StatsGrouper.classifySystolic(systolic)
            when (systole) {
                PerformanceLevel.LOW -> {
                    it.text = getString(R.string.level_low)
                    it.setTextColor(getColor(R.color.colorLow))
                    systolicSelector?.setSelectPointer(1)
                    systolicAdvice?.text = getString(R.string.blood_low)
                }

                PerformanceLevel.MID -> {
                    it.text = getString(R.string.level_normal)
                    it.setTextColor(getColor(R.color.colorNormal))
                    systolicSelector?.setSelectPointer(2)
                    systolicAdvice?.text = getString(R.string.blood_normal)
                }

                PerformanceLevel.HIGH -> {
                    it.text = getString(R.string.level_high)
                    it.setTextColor(getColor(R.color.colorHigh))
                    systolicSelector?.setSelectPointer(3)
                    systolicAdvice?.text = getString(R.string.blood_high)
                }

                else -> {

                }
            }
        }

        diastolicLevelText?.let {
            // Diastolic values are graded with their own classifier but use the same pointer and
            // string mapping as systolic.
            val diastole = StatsGrouper.classifyDiastolic(diastolic)
            when (diastole) {
                PerformanceLevel.LOW -> {
                    it.text = getString(R.string.level_low)
                    it.setTextColor(getColor(R.color.colorLow))
                    diastolicSelector?.setSelectPointer(1)
                    diastolicAdvice?.text = getString(R.string.blood_low)
                }

                PerformanceLevel.MID -> {
                    it.text = getString(R.string.level_normal)
                    it.setTextColor(getColor(R.color.colorNormal))
                    diastolicSelector?.setSelectPointer(2)
                    diastolicAdvice?.text = getString(R.string.blood_normal)
                }

                PerformanceLevel.HIGH -> {
                    it.text = getString(R.string.level_high)
                    it.setTextColor(getColor(R.color.colorHigh))
                    diastolicSelector?.setSelectPointer(3)
                    diastolicAdvice?.text = getString(R.string.blood_high)
                }

                else -> {

                }
            }
        }

        showCompletedView()
    }

    /**
     * Showing the measuring layout here also marks the measurement as running for the check in
     * onDestroy.
     */
    private fun startMeasuring() {
        subtitleText?.visibility = View.GONE
        footerText?.visibility = View.GONE
        startButton?.visibility = View.GONE
        measuringLayout?.visibility = View.VISIBLE
        bannerIndicator?.visibility = View.VISIBLE
        statusText?.visibility = View.VISIBLE
        bannerView?.isAutoLoop(true)
        bannerView?.start()
        statusText?.setText(R.string.please_ready)
        timeoutTimer.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The measuring layout is visible only between startMeasuring and the result or failure
        // views. Closing the screen in that window sends command 2, which is logged as leaving the
        // measurement.
        if (measuringLayout?.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "Exit blood pressure measurement")
            viewModel.startSingleMeasureAsync(2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blood_pressure_assessment
    }

    override fun initData() {
        viewModel.basicValueData.observe(this) {
            LogUtils.info(TAG, "lastCalibrationTime:$it")
            // A value of zero or less shows one icon. Otherwise the stored time is turned into
            // millis and passed through getBoundaryMillis with 6. Once the current time is past
            // that boundary another icon is set; before it the icon stays as it is.
            if (it <= 0L) {
                calibrationIcon?.setImageResource(R.drawable.ic_q464_calibration)
            } else {
                val lastCalibrationTime = DateUtils2.getBoundaryMillis(toMillis(it), 6)
                LogUtils.info(TAG, "lastCalibrationTime:$lastCalibrationTime")
                if (System.currentTimeMillis() > lastCalibrationTime) {
                    calibrationIcon?.setImageResource(R.drawable.ic_r930_calibration)
                }
            }
        }
        viewModel.fetchBloodPressureData()
        // Clearing the value before observing stops a stale reply from an earlier screen from
        // being delivered at once when observe attaches.
        DevicesManager.instance.commandResultLiveData.setValue(null)
        DevicesManager.instance.commandResultLiveData.observe(
            this,
            responseCodeObserver,
        )

        viewModel.singleMeasureCodeData.observe(this, measureCodeObserver)

        viewModel.lastBloodData.observe(this) {
            // A null value from the view model is skipped, so only real readings reach the result
            // screen.
            it?.let { data ->
                showMeasureResult(data)
            }
        }
    }

    companion object {
        private const val TAG = "BloodPressureAssessmentActivity"
    }
}
