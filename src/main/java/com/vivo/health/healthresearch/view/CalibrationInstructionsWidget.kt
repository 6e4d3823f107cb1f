/*
 * Shows calibration instructions in two stages. Tapping btNext hides the intro group and
 * btNoMonitor and starts a 60-second countdown, during which btStartCountdown shows the seconds
 * left. When the countdown ends, that button is enabled with start text and btStartNow is hidden.
 * Tapping either start button calls listener, and the timer is cancelled on detach so it stops
 * updating views after removal.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torviria.widget.button.VButton
import com.vivo.health.healthresearch.R

class CalibrationInstructionsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var beforeGroup: View
    private lateinit var btNext: VButton

    private lateinit var btStartCountdown: VButton

    private lateinit var btStartNow: VButton
    /**
     * Public, and given no click listener here, so the host sets its behaviour.
     */
    lateinit var btNoMonitor: VButton

    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time, so 42300 ms left shows 42.
            btStartCountdown.text =
                context.getString(R.string.deep_breath_monitoring, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            btStartCountdown.text = context.getString(R.string.start_detection)
            btStartCountdown.isEnabled = true
            btStartNow.visibility = View.INVISIBLE
        }
    }

    var listener: (() -> Unit)? = null

    init {
        isClickable = true
        initViews(context, attrs, defStyleAttr)
        // Listeners are bound only after initViews has assigned the lateinit buttons; the reverse
        // order would throw UninitializedPropertyAccessException.
        bindClickListeners()
    }

    override fun onClick(v: View?) {
        if (v == btNext) {
            beforeGroup.visibility = GONE
            btNoMonitor.visibility = GONE
            countDownTimer.start()
        } else if (v == btStartCountdown || v == btStartNow) {
            // With no listener set, the tap does nothing.
            listener.let { it?.invoke() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer.cancel()
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.widget_calibrate_instructions, this)
        beforeGroup = findViewById(R.id.before_group)
        btNext = findViewById(R.id.bt_next)
        btStartCountdown = findViewById(R.id.btn_start_countdown)
        btStartNow = findViewById(R.id.btn_start_now)
        btNoMonitor = findViewById(R.id.btn_no_monitor)
    }

    private fun bindClickListeners() {
        btNext.setOnClickListener(this)
        btStartCountdown.setOnClickListener(this)
        btStartNow.setOnClickListener(this)
    }
}
