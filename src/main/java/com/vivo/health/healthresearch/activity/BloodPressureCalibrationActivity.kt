/*
 * Runs a blood pressure calibration session: a connected device is asked to measure, and the user
 * types in cuff readings up to three times before the set is saved. Device commands go out through
 * the view model's measureBloodPressure. Two LiveData streams drive the screen: status codes from
 * the view model start the measuring banner, while device command results either advance to the
 * input step, fall back to a status screen or close the activity. A 38 s timer guards each
 * measuring phase, and measureCount tracks which reading is being entered. warnOutOfRange decides
 * whether an implausible reading must first be confirmed in a dialog, and submitting stores the
 * collected readings and finishes.
 */
package com.vivo.health.healthresearch.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torviria.widget.button.VButton
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.edittext.VEditText
import com.torviria.widget.vbannerindicator.VBannerIndicator
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.NumberRangeInputFilter
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CalibrationInstructionsWidget
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.DepthPageTransformer
import app.health.model.HealthRange
import adapter.BannerAdapter2
import profile.ProfileRepository
import kotlinx.coroutines.launch

class BloodPressureCalibrationActivity : BaseActivity(),View.OnClickListener {
    private var systolicEdit: VEditText?=null
    private var diastolicEdit:VEditText? = null
    private var measureButton: VButton? = null
    private var submitButton: VButton? = null
    /**
     * One-based index of the reading being entered; advanceStep displays it and then increments
     * it, so it is 2 after the first device result, 3 after the second and 4 after the third, when
     * only the submit button remains.
     */
    private var measureCount = 1
    /**
     * While true, a reading outside the plausible range opens the confirm dialog instead of being
     * sent; confirming unchanged values in that dialog clears it so the next tap goes through, and
     * any valid edit to either field sets it again.
     */
    private var warnOutOfRange = true
    /**
     * Set only after a successful submit; onDestroy reads it to decide whether to send the exit
     * command.
     */
    private var measurementSaved:Boolean = false
    /**
     * Stays false until startMeasuring runs, and until then responseObserver ignores every device
     * result.
     */
    private var deviceReady:Boolean = false
    /**
     * Readings collected across the measure and submit taps, with systolic stored as upperBound
     * and diastolic as lowerBound; the whole list is written to PreferencesStore on submit.
     */
    private val measurements:ArrayList<HealthRange> = ArrayList()
    private val  viewModelLazy:BloodResearchViewModel by viewModels()
    companion object{
        // Banner images; onPageSelected indexes titleResIds by the same page position, so both
        // lists must keep the same length and order.
        val pages : ArrayList<Int> = arrayListOf(R.drawable.bp_cali_device_status_img,R.drawable.bp_calib_device_status1)
        val titleResIds = arrayListOf(R.string.hr_connect_calibate_measuring,R.string.hr_connect_calibate_ready)

    }

    private var measuringLayout: RelativeLayout? = null
    private var banner: Banner<Int, BannerAdapter2>? = null
    private var titleText: TextView? = null
    private var bannerIndicator: VBannerIndicator? = null
    private var subtitleText: TextView? = null
    private var tipText: TextView? = null
    private var startButton: VButton? = null
    private var toolbar: CustomVToolBar? = null
    private var contentLayout: LinearLayout? = null
    private var instructionsWidget: CalibrationInstructionsWidget? = null
    private var tipOverlay: View? = null
    private var bannerAdapter: BannerAdapter2? = null
    private var resultLayout: RelativeLayout? = null
    private var stepOneText: TextView? = null
    private var stepTwoView: View? = null
    private var stepTwoText: TextView? = null
    private var stepThreeView: View? = null
    private var stepThreeText: TextView? = null
    private var measureCountText: TextView? = null
    // Falls back to the timeout state when no result arrives within 38 s
    private var timeoutTimer = object : CountDownTimer(38000, 1000) {
        override fun onTick(l: Long) {

        }

        override fun onFinish() {
            // Any status other than 1 selects the timeout title and text in showMeasureStatus.
            this@BloodPressureCalibrationActivity.showMeasureStatus(
                2
            )
        }
    }
    /**
     * Handles the measurement status codes reported by the view model
     */
    val measureStatusObserver: Observer<Int?> = Observer { code ->
        if (code != null) {
            LogUtils.info("BloodPressureCalibrationActivity", "code:$code")
            // Code 0 opens the measuring banner, 10 is ignored, and any other code is passed to
            // helper to show a dialog.
            when (code) {
                0 -> startMeasuring()
                10 -> { }
                else -> {
                    helper?.showDialogForType(code)
                }
            }
            // Resetting the value marks the code as consumed, so a later observer does not receive
            // it again; the null check above skips the emission caused by this reset.
            getMeasureViewModel().measureResultData.value = null
        }
    }
    private fun getMeasureViewModel() = viewModelLazy

    /**
     * Replaces the measuring animation with a static screen and a start button so the user can
     * retry. Status 1 follows a device error and shows the ready text with the tip; any other
     * value (2 from the timer) shows the timeout text and leaves tipText as startMeasuring set it.
     */
    private fun showMeasureStatus(status: Int) {
        // Cancelling first keeps a running timer from firing later and overwriting this screen
        // with the timeout state.
        timeoutTimer.cancel()
        contentLayout?.visibility =  View.GONE
        bannerIndicator?.visibility = View.GONE
        banner?.stop()
        if (status == 1) {
            titleText?.text = getString(R.string.hr_connect_calibate_measuring_title)
            subtitleText?.text = getString(R.string.hr_connect_calibate_ready)
            tipText?.visibility = View.VISIBLE
        } else {
            titleText?.text = getString(R.string.hr_connect_calibate_timeout_title)
            subtitleText?.text = getString(R.string.hr_connect_calibate_timeout)
        }
        subtitleText?.visibility = View.VISIBLE
        startButton?.visibility = View.VISIBLE
    }

    /**
     * The banner moves only by auto loop, not by swipes; each page change updates the indicator
     * and swaps the title taken from titleResIds.
     */
    private fun setupBanner() {
        bannerAdapter = BannerAdapter2(pages)
        banner?.run {
            setAdapter(bannerAdapter!!)
            setUserInputEnabled(false)
            setPageTransformer(DepthPageTransformer())
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(p0: Int) {
                    bannerIndicator?.selection = p0
                    titleText?.text = this@BloodPressureCalibrationActivity.getString(titleResIds[p0])
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }


    /**
     * Asks the user to confirm an out-of-range reading, using dialog copies of the fields
     * prefilled from the main ones and given NumberRangeInputFilter(0, 299). Confirming unchanged
     * values clears warnOutOfRange so the next tap sends the reading; confirming edited values, or
     * cancelling, copies the dialog values back and keeps the warning armed.
     */
    private fun showInputDialog(){
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.blood_dialog_edit_text,null)
        val systolicEditDialog = dialogView.findViewById<VEditText>(R.id.dialogSystolicEdit)
        val diastolicEditDialog = dialogView.findViewById<VEditText>(R.id.dialogDiastolicEdit)
        systolicEditDialog?.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0, 299))
        diastolicEditDialog?.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0, 299))
        systolicEditDialog?.setText(systolicEdit?.text)
        diastolicEditDialog?.setText(diastolicEdit?.text)
        val builder = VDialogBuilder(
            activityContext, -2
        ).setTitle(R.string.dialog_edit_title).setView(dialogView).setPositiveButton(
            R.string.app_alert_confirm
        ) { dialog: DialogInterface?, which: Int ->
            if (systolicEdit?.text.toString() != systolicEditDialog?.text.toString()
                    || diastolicEdit?.text.toString() != diastolicEditDialog.text.toString()
            ) {
                // Setting text on the main fields fires their TextWatchers, which also set
                // warnOutOfRange to true whenever both values are valid.
                warnOutOfRange = true
                systolicEdit?.setText(systolicEditDialog?.text)
                diastolicEdit?.setText(diastolicEditDialog?.text)
            } else {
                warnOutOfRange = false
            }
        }.setNegativeButton(
            R.string.app_alert_cancel
        ) { dialog: DialogInterface?, which: Int ->
            warnOutOfRange = true
            systolicEdit?.setText(systolicEditDialog?.text)
            diastolicEdit?.setText(diastolicEditDialog?.text)
        }
        builder.create().show()
    }

    /**
     * Shown when diastolic exceeds systolic; closing it re-arms the range warning.
     */
    private fun showInvalidDialog(){
        val builder = VDialogBuilder(
            activityContext, -2
        ).setTitle(R.string.dialog_input_invalid_title).setPositiveButton(
            R.string.app_alert_cancel
        ) { dialog: DialogInterface?, which: Int -> warnOutOfRange = true }
        builder.create().show()
    }

    /**
     * The blood pressure measurement starts, and the banner view is displayed
     */
    private fun startMeasuring() {
        // Opens the path for device results in responseObserver.
        deviceReady = true
        toolbar?.setTitle(this@BloodPressureCalibrationActivity.getString(R.string.hr_connect_calibate))
        measuringLayout?.visibility = View.VISIBLE
        resultLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        bannerIndicator?.visibility = View.VISIBLE
        instructionsWidget?.visibility = View.GONE
        banner?.run {
            isAutoLoop(true)
            start()
        }
        bannerAdapter?.run {
            setDatas(pages)
            notifyDataSetChanged()
        }
        subtitleText?.visibility = View.GONE
        tipText?.visibility = View.GONE
        startButton?.visibility = View.GONE
        // Starts the 38 s window; advanceStep and showMeasureStatus cancel it.
        timeoutTimer.start()
        // Clearing the fields runs the TextWatchers, which disable measure and submit until new
        // values are typed.
        systolicEdit?.setText(null)
        diastolicEdit?.run {
            setText(null)
        }
    }
    /**
     * Shows the result input for the current calibration measurement
     *
     */
    private fun advanceStep() {
        // Animation animations are cancelled
        banner?.stop()
        timeoutTimer.cancel()
        measuringLayout?.visibility = View.GONE
        resultLayout?.visibility = View.VISIBLE
        // Example: on the first device result measureCount is 1, so the text shows 1 and step one
        // is highlighted.
        measureCountText?.text =
            String.format(getString(R.string.watch_measurement_times), measureCount)
        tipOverlay?.visibility = View.VISIBLE
        // Each case only adds highlights, so earlier steps stay lit as later ones turn blue.
        when (measureCount) {
            1 -> stepOneText?.setBackgroundResource(R.drawable.round_blue_6_shape)
            2 -> {
                stepTwoView?.setBackgroundResource(R.drawable.round_blue_shape)
                stepTwoText?.setBackgroundResource(R.drawable.round_blue_6_shape)
                measureButton?.text = getString(R.string.hr_connect_calibate_still_no_correct)
            }
            3 -> {
                stepThreeView?.setBackgroundResource(R.drawable.round_blue_shape)
                stepThreeText?.setBackgroundResource(R.drawable.round_blue_6_shape)
                measureButton?.visibility = View.GONE
                submitButton?.visibility = View.VISIBLE
            }
        }
        // Incremented after the display, so the measure handler sees 2 while the first reading is
        // being entered.
        measureCount++
    }

    /**
     * A tap outside the focused edit field hides the keyboard, and the event is still dispatched
     * normally so it reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (AppUtil.isTouchOutsideEditText(view, event)) {
                AppUtil.hideKeyboard(view)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun initView() {
        // Keeps the screen on for the whole measuring session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toolbar = findViewById(R.id.toolbar)
        banner = findViewById(R.id.banner)
        titleText = findViewById(R.id.titleText)
        bannerIndicator = findViewById(R.id.bannerIndicator)
        measuringLayout = findViewById(R.id.measuringLayout)
        subtitleText = findViewById(R.id.subtitleText)
        tipText = findViewById(R.id.tipText)
        startButton = findViewById(R.id.action_start)
        contentLayout = findViewById(R.id.contentLayout)
        instructionsWidget = findViewById(R.id.sc_instructions)
        tipOverlay = findViewById(R.id.bottomTipContainer)
        resultLayout = findViewById(R.id.resultLayout)
        stepOneText = findViewById(R.id.tv_one)
        stepTwoView = findViewById(R.id.v_bar_two)
        stepTwoText = findViewById(R.id.tv_two)
        stepThreeView = findViewById(R.id.v_bar_three)
        stepThreeText = findViewById(R.id.tv_three)
        measureCountText = findViewById(R.id.measureCountText)
        systolicEdit = findViewById(R.id.systolicEdit)
        diastolicEdit = findViewById(R.id.diastolicEdit)
        measureButton = findViewById(R.id.action_measure)
        submitButton = findViewById(R.id.action_submit)
        toolbar?.setNavigationOnClickListener { v: View? ->
            showAlertOnBack()
        }
        startButton?.setOnClickListener(this)
        measureButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        setupBanner()
        // Both action buttons start disabled; the TextWatchers below enable them only when both
        // fields hold values of at most 299.
        measureButton?.isEnabled = false
        submitButton?.isEnabled = false
        // Both watchers check both fields, so editing either one recolors each field red above 299
        // and recomputes the button state. Example: systolic 300 with diastolic 80 turns systolic
        // red and disables both buttons.
        systolicEdit?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val onTextChange = systolicEdit?.text.toString()
                val onTextChangeDiastolicEditText = diastolicEdit?.text.toString()
                if (onTextChangeDiastolicEditText.isNotEmpty()) {
                    if (onTextChangeDiastolicEditText.toInt() > 299) {
                        diastolicEdit?.setTextColor(Color.RED)
                    } else {
                        diastolicEdit?.setTextColor(Color.BLACK)
                    }
                } else {
                    diastolicEdit?.setTextColor(Color.BLACK)
                }
                if (onTextChange.isNotEmpty()) {
                    if (onTextChange.toInt() > 299) {
                        systolicEdit?.setTextColor(Color.RED)
                    } else {
                        systolicEdit?.setTextColor(Color.BLACK)
                    }
                } else {
                    systolicEdit?.setTextColor(Color.BLACK)
                }
                if (onTextChange.isEmpty() || onTextChangeDiastolicEditText.isEmpty() || onTextChangeDiastolicEditText.toInt() > 299 || onTextChange.toInt() > 299) {
                    measureButton?.isEnabled = false
                    submitButton?.isEnabled = false
                } else {
                    // A valid edit re-arms the out-of-range warning for the new values.
                    warnOutOfRange = true
                    measureButton?.isEnabled = true
                    submitButton?.isEnabled = true
                }
            }
        })
        diastolicEdit?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same logic as the systolic watcher with the roles of the two fields swapped.
            override fun afterTextChanged(s: Editable?) {
                // 监听到输入改变后的内容
                val onTextChange = diastolicEdit?.text.toString()
                val onTextChangeSystolicEditText = systolicEdit?.text.toString()
                if (onTextChange.isNotEmpty()) {
                    if (onTextChange.toInt() > 299) {
                        diastolicEdit?.setTextColor(Color.RED)
                    } else {
                        diastolicEdit?.setTextColor(Color.BLACK)
                    }
                } else {
                    diastolicEdit?.setTextColor(Color.BLACK)
                }
                if (onTextChangeSystolicEditText.isNotEmpty()) {
                    if (onTextChangeSystolicEditText.toInt() > 299) {
                        systolicEdit?.setTextColor(Color.RED)
                    } else {
                        systolicEdit?.setTextColor(Color.BLACK)
                    }
                } else {
                    systolicEdit?.setTextColor(Color.BLACK)
                }
                if (onTextChange.isEmpty() || onTextChangeSystolicEditText.isEmpty() ||
                    onTextChange.toInt() > 299 || onTextChangeSystolicEditText.toInt() > 299 ) {
                    measureButton?.isEnabled = false
                    submitButton?.isEnabled = false
                } else {
                    warnOutOfRange = true
                    measureButton?.isEnabled = true
                    submitButton?.isEnabled = true
                }
            }

        })
    }

    /**
     * Toolbar back shows the same prompt as onBackPressed: continue only closes the dialog, while
     * exit finishes the activity, after which onDestroy may send the exit command.
     */
    private fun showAlertOnBack() {
        val builder = VDialogBuilder(
            activityContext, -2
        ).setTitle(R.string.dialog_save_back_title).setVigourMessageFirst(R.string.app_alert_back_message).setPositiveButton(
            R.string.app_alert_continue
        ) { dialog: DialogInterface?, which: Int ->
        }
            .setNegativeButton(
                R.string.app_alert_exit
            ) { dialog: DialogInterface?, which: Int -> finish() }
        builder.create().show()
    }

    /**
     * super is not called, so the system back press never finishes directly; only the exit button
     * in this dialog closes the screen.
     */
    override fun onBackPressed() {
        val builder = VDialogBuilder(
            activityContext, -2
        ).setTitle(R.string.dialog_save_back_title).setVigourMessageFirst(R.string.app_alert_back_message).setPositiveButton(
            R.string.app_alert_continue
        ) { dialog: DialogInterface?, which: Int ->
        }
            .setNegativeButton(
                R.string.app_alert_exit
            ) { dialog: DialogInterface?, which: Int -> finish() }
        builder.create().show()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Retry from the status screen: the banner restarts at once, and command (0,1,1) goes
            // out only if helper reports an OK state.
            startButton -> {
                startMeasuring()
                helper?.let {
                    if(it.checkStateOk()){
                        getMeasureViewModel().measureBloodPressure(0,1,1)
                    }
                }
            }

            // Before a reading is sent, diastolic above systolic is rejected outright. A
            // difference outside 20..60, systolic outside 90..200 or diastolic outside 40..110
            // asks for confirmation while warnOutOfRange is true. Example: 180/100 differs by 80,
            // so the first tap opens the confirm dialog and a confirming tap sends it.
            measureButton -> {
                // This branch is reachable only while the button is enabled, which the
                // TextWatchers allow only for two non-empty values of at most 299.
                val systolic =  systolicEdit?.text.toString().toInt()
                val diastolic =  diastolicEdit?.text.toString().toInt()
                if(diastolic > systolic){
                    showInvalidDialog()
                    return
                }
                if(systolic - diastolic < 20 || systolic - diastolic  > 60 ||
                    systolic < 90 || systolic > 200||
                    diastolic <40 || diastolic>110){
                    if(warnOutOfRange){
                        showInputDialog()
                        return
                    }
                }
                // Readings are recorded only at counts 2 and 3, that is, after the first and
                // second device results; the third reading is taken by the submit button.
                if(measureCount == 2 || measureCount == 3){
                    helper?.let {
                        if(it.checkStateOk()){
                            measurements.add(HealthRange(upperBound = systolic, lowerBound = diastolic))
                            // Command 2 carries the typed reading; a later result with errorCode 0
                            // and responseType 3 calls advanceStep for the next one.
                            getMeasureViewModel().measureBloodPressure(2,systolic,diastolic)
                        }
                    }
                }

            }
            // The final reading passes the same checks. The full list is then stored and sent with
            // command 1, calibration times are recorded, and ProfileRepository is asked to refresh
            // before the screen closes.
            submitButton -> {
                val systolic =  systolicEdit?.text.toString().toInt()
                val diastolic =  diastolicEdit?.text.toString().toInt()
                if(diastolic > systolic){
                    showInvalidDialog()
                    return
                }
                if(systolic - diastolic < 20 || systolic - diastolic  > 60 ||
                    systolic < 90 || systolic > 200||
                    diastolic <40 || diastolic>110){
                    if(warnOutOfRange){
                        showInputDialog()
                        return
                    }
                }
                Analytics.trackEvent("A855|10006")
                helper?.let {
                    if(it.checkStateOk()){
                        measurements.add(HealthRange(upperBound = systolic, lowerBound = diastolic))
                        PreferencesStore.getInstance().setCalibrationDataList(measurements)
                        getMeasureViewModel().measureBloodPressure(1,systolic,diastolic)
                        getMeasureViewModel().saveCalibrationTime()
                        PreferencesStore.getInstance().setWeeklyCalibrationTime(DateUtils2.getBoundaryMillis(System.currentTimeMillis(),6))
                        // Set before finish so onDestroy skips the exit command.
                        measurementSaved = true
                        lifecycleScope.launch {
                            ProfileRepository.refreshFlow.emit(true)
                        }
                        finish()
                    }
                }

            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A hidden instructions widget means startMeasuring has run at least once, so leaving
        // without submitting sends command 3 with zero values.
        if (!measurementSaved && instructionsWidget?.visibility == View.GONE) {
            Log.i("BloodPressureCalibrationActivity", "Exit calibration")
            getMeasureViewModel().measureBloodPressure(3,0,0)
        }
    }

    /**
     * Handles device command results once deviceReady is set. With errorCode 0, responseType 2
     * opens the measuring banner and 3 moves to the input step. errorCode 100 closes the screen,
     * and any other error shows the retry screen, with helper's alert first when responseType is
     * 2.
     */
    val responseObserver:Observer<ResponseCodeBean?> = Observer { t ->
        t?.let {
            if(!deviceReady){
                return@let
            }
            val responseType = t.responseType
            val errorCode = t.errorCode
            Log.i("BloodPressureCalibrationActivity", "responseCodeLiveData type:$responseType code:$errorCode")
            when(errorCode){
                0->{
                    if(responseType == 2){
                        startMeasuring()
                    }else if(responseType == 3){
                        advanceStep()
                    }
                }
                100 -> {
                    finish()
                }

                else-> {
                    if(responseType == 2){
                        helper?.showAlertDialog2()
                    }
                    // Status 1 shows the ready text instead of the timeout text.
                    showMeasureStatus(1)

                }

            }
        }
    }

    override fun initData() {
        getMeasureViewModel().measureResultData.observe(this, measureStatusObserver)
        // Clearing the last command result before observing stops LiveData from handing a result
        // left by an earlier session to this new observer.
        DevicesManager.instance.commandResultLiveData.value = null
        DevicesManager.instance.commandResultLiveData.observe(this,responseObserver)
        tipOverlay?.findViewById<View>(R.id.tipClose)?.setOnClickListener {
            tipOverlay?.visibility = View.GONE
        }
        // Leaving here keeps instructionsWidget visible, so onDestroy sends no exit command.
        instructionsWidget?.btNoMonitor?.setOnClickListener {
            finish()
        }
        // Starting from the instructions screen sends command (0,0,0) when helper reports an OK
        // state; a status code 0 from the view model then opens the banner through
        // measureStatusObserver.
        instructionsWidget?.listener = {
            helper?.let {
                if(it.checkStateOk()){
                    getMeasureViewModel().measureBloodPressure(0,0,0)
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_one_time_blood_calibration
    }
}
