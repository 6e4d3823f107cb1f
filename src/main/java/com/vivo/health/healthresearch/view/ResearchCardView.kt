/*
 * A health research card that shows a fixed header and puts one of four lazily inflated bodies
 * into its container: loading, failure, no data, or a result view for the card's type. The card
 * type is read once from XML in init. It decides both the header text and icon and which result
 * layout successView inflates. The data setters write into successView whether or not it is
 * attached, so data can be filled before or after changeCardStatus(SUCCESS) shows it. Blood and
 * heart results are mapped to a label, a colour and a RiskLevelSelector pointer.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bean.BloodPressureData
import bean.HeartPressureData
import bean.RunningEnergyData
import com.torviria.widget.button.VButton
import com.vivo.health.healthresearch.LoadState
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.util.StatsGrouper

class ResearchCardView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    /**
     * Last state passed to changeCardStatus. It is null until the first call, so the first call
     * always puts a view in the container.
     */
    var cardStatus: LoadState? = null
    private var headerView: View? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var iconView: ImageView? = null
    /**
     * Ordinal of MeasureType, read from the first styleable attribute. It defaults to 0 and picks
     * both the header content and the result layout.
     */
    private var cardType: Int = 0
    private var cardClickListener: OnClickListener? = null

    private val container: ViewGroup
    /**
     * Inflated on first access, which happens only after init has set cardType, so the layout
     * matches the card's type. Any type other than BLOOD or HEART gets the running layout.
     */
    private val successView: View by lazy {
        if (cardType == MeasureType.BLOOD.ordinal) {
            LayoutInflater.from(this.context).inflate(R.layout.research_card_normal_view, this, false)
        } else if (cardType == MeasureType.HEART.ordinal) {
            LayoutInflater.from(this.context).inflate(R.layout.research_card_heart_view, this, false)
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.research_card_run_view, this, false)
        }
    }

    private val loadingView: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.research_card_loading_view, this, false)
    }

    private val loadFailView: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.research_card_fail_view, this, false)
    }

    /**
     * For running cards the run title row is shown and the button hidden. Otherwise the button
     * forwards clicks to cardClickListener, which is read at click time, so a listener set after
     * inflation still works.
     */
    private val noDataView: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.research_card_nodata_view, this, false).apply {
            if (cardType == MeasureType.RUNNING.ordinal) {
                findViewById<View>(R.id.run_title_lay).visibility = VISIBLE
                findViewById<VButton>(R.id.check_run_btn).visibility = GONE
            } else {
                findViewById<VButton>(R.id.check_run_btn).apply {
                    this.setOnClickListener {
                        cardClickListener?.onClick(this@ResearchCardView)
                    }
                }
            }

        }
    }

    init {
        // Inflates the shared frame into this layout. The header views are then looked up through
        // the root view of the hierarchy.
        LayoutInflater.from(context).inflate(R.layout.research_card_view, this)
        headerView = findViewById<View>(R.id.root)
        titleView = headerView?.rootView?.findViewById(R.id.title)
        subtitleView = headerView?.rootView?.findViewById(R.id.data_date)
        iconView = headerView?.rootView?.findViewById(R.id.icon_view)
        container = findViewById(R.id.fl_container)

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ResearchCardView)
        // Index 0 is the first attribute of the ResearchCardView styleable; when it is not set,
        // the value is 0.
        cardType =   array.getInt(0, 0)

        // An ordinal that matches none of the three types leaves the header text and icon as the
        // layout defines them.
        if (cardType == MeasureType.BLOOD.ordinal) {
            titleView?.text = context.getString(R.string.research_card_title_blood)
            subtitleView?.text = context.getString(R.string.research_card_subtitle_blood)
            iconView?.setImageResource(R.drawable.ic_health_blood_pressure)
            iconView?.setBackgroundResource(R.drawable.research_card_icon_bg_blood)
        } else if (cardType == MeasureType.HEART.ordinal) {
            titleView?.text = context.getString(R.string.research_card_title_heart)
            subtitleView?.text = context.getString(R.string.research_card_subtitle_heart)
            iconView?.setImageResource(R.drawable.ic_health_heart_pressure)
            iconView?.setBackgroundResource(R.drawable.research_card_icon_bg_blood)
        } else if (cardType == MeasureType.RUNNING.ordinal) {
            titleView?.text = context.getString(R.string.research_card_title_run)
            subtitleView?.text = context.getString(R.string.research_card_subtitle_run)
            iconView?.setImageResource(R.drawable.ic_health_open_walk_run)
            iconView?.setBackgroundResource(R.drawable.research_card_icon_bg_run)
        }
        array.recycle()
    }

    fun changeCardStatus(status: LoadState) {
        LogUtils.info(tag = TAG, message = "changeCardStatus state: ${status}")
        // A repeat of the current state is ignored, so the shown view is not removed and added
        // again.
        if (cardStatus == status) {
            return
        }
        this.cardStatus = status
        when (status) {
            LoadState.LOADING -> {
                // Each branch clears the container first, so at most one state view is a child at
                // a time. The lazy views are reused across switches, and removing them first
                // detaches them so they can be added again.
                container.removeAllViews()
                container.addView(loadingView)
            }
            LoadState.SUCCESS -> {
                container.removeAllViews()
                container.addView(successView)
            }
            LoadState.FAIL -> {
                container.removeAllViews()
                container.addView(loadFailView)
            }
            LoadState.NO_DATA -> {
                container.removeAllViews()
                container.addView(noDataView)
            }

        }
    }

    /**
     * visible=true hides the header and shows the container; false does the reverse, so exactly
     * one of the two is shown.
     */
    fun setContentVisible(visible: Boolean) {
        headerView?.visibility = if (visible) {
            GONE
        } else {
            VISIBLE
        }
        container.visibility = if (visible) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Fills the blood result layout. Diastolic and systolic are classified separately, and each
     * drives its own label and selector. For example, a systolic value classed HIGH sets the
     * blood_level_high text with its colour and background and moves height_risk_selector to
     * POINTER_HIGH.
     */
    fun setBloodCardData(bloodPressureDataBean: BloodPressureData) {
        // Uses the same date pattern as the heart and running setters.
        val time = DateUtils2.formatDate(bloodPressureDataBean.measureTime, "yyyy/MM/dd HH:mm")
        successView.findViewById<TextView>(R.id.blood_date).text = time
        val low = bloodPressureDataBean.diastolic
        val high = bloodPressureDataBean.systolic
        var selectTextView: TextView = successView.findViewById(R.id.blood_low_data)
        var selector: RiskLevelSelector = successView.findViewById(R.id.low_risk_selector)
        when (StatsGrouper.classifyDiastolic(low)) {
            PerformanceLevel.LOW -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_low)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_low))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_low)
                selector.setSelectPointer(RiskLevelSelector.POINTER_LOW)
            }
            PerformanceLevel.MID -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_normal)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_normal))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_normal)
                selector.setSelectPointer(RiskLevelSelector.POINTER_MID)
            }
            PerformanceLevel.HIGH -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_high)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_height))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_height)
                selector.setSelectPointer(RiskLevelSelector.POINTER_HIGH)
            }
        }

        // The same two variables are reused for the systolic row once the diastolic row is done.
        selectTextView = successView.findViewById(R.id.blood_height_data)
        selector = successView.findViewById(R.id.height_risk_selector)
        when (StatsGrouper.classifySystolic(high)) {
            PerformanceLevel.LOW -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_low)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_low))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_low)
                selector.setSelectPointer(RiskLevelSelector.POINTER_LOW)
            }
            PerformanceLevel.MID -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_normal)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_normal))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_normal)
                selector.setSelectPointer(RiskLevelSelector.POINTER_MID)
            }
            PerformanceLevel.HIGH -> {
                selectTextView.text = selectTextView.context.getString(R.string.blood_level_high)
                selectTextView.setTextColor(selectTextView.context.getColor(R.color.color_blood_level_height))
                selectTextView.setBackgroundResource(R.drawable.blood_status_bg_height)
                selector.setSelectPointer(RiskLevelSelector.POINTER_HIGH)
            }

        }
    }

    /**
     * The container's click is forwarded with the card itself as the source view. The listener is
     * also kept for the no-data button.
     */
    fun setCardClickListener(listener: OnClickListener) {
        container.setOnClickListener {
            listener.onClick(this)
        }
        cardClickListener = listener
    }

    /**
     * The ids below are looked up in successView, so this needs a card whose type inflated the
     * heart layout.
     */
    fun setHeartCardData(heartPressureDataBean: HeartPressureData) {
        val time = DateUtils2.formatDate(heartPressureDataBean.measureTime, "yyyy/MM/dd HH:mm")
        successView.findViewById<TextView>(R.id.heart_date).text = time
        // heart_content is looked up with a safe call, so a layout without that id is skipped
        // here.
        successView.findViewById<TextView>(R.id.heart_content)?.text = context.getString(R.string.research_card_heart_content, heartPressureDataBean.heartRate)
        val selector: RiskLevelSelector = successView.findViewById(R.id.risk_selector)
        // The selector is made visible on every call, before a pointer is chosen.
        selector.visibility = VISIBLE
        val levelTextView: TextView = successView.findViewById(R.id.level_view)
        val level = heartPressureDataBean.riskLevel
        when (level) {
            // Risk levels 0 to 3 all read as normal. For example, riskLevel 4 gives heart_mid with
            // POINTER_MID, and 6 falls to the else branch and shows unknown.
            1, 0, 2, 3 -> {
                levelTextView.text = levelTextView.context.getString(R.string.heart_normal)
                levelTextView.setTextColor(levelTextView.context.getColor(R.color.color_heart_level_low))
                selector.setSelectPointer(RiskLevelSelector.POINTER_LOW)
            }
            4 -> {
                levelTextView.text = levelTextView.context.getString(R.string.heart_mid)
                levelTextView.setTextColor(levelTextView.context.getColor(R.color.color_heart_level_mid))
                selector.setSelectPointer(RiskLevelSelector.POINTER_MID)
            }
            5 -> {
                levelTextView.text = levelTextView.context.getString(R.string.heart_high)
                levelTextView.setTextColor(levelTextView.context.getColor(R.color.color_before))
                selector.setSelectPointer(RiskLevelSelector.POINTER_HIGH)
            }
            // Level 7 and unmatched levels set only text and colour, so the selector keeps
            // whatever pointer it showed before.
            7 -> {
                levelTextView.text = levelTextView.context.getString(R.string.other)
                levelTextView.setTextColor(levelTextView.context.getColor(R.color.color_heart_level_low))
            }
            else -> {
                levelTextView.text = levelTextView.context.getString(R.string.unknown)
                levelTextView.setTextColor(levelTextView.context.getColor(R.color.color_heart_level_low))
            }
        }
    }

    /**
     * The date comes from startTime, and energyCost is formatted into running_energy_cost_cal.
     */
    fun setRunningCardData(runningEnergyDataBean: RunningEnergyData) {
        successView.findViewById<TextView>(R.id.run_date).text =
            DateUtils2.formatDate(runningEnergyDataBean.startTime, "yyyy/MM/dd HH:mm")
        val costView: TextView = successView.findViewById(R.id.run_content)
        costView.text = costView.context.getString(
            R.string.running_energy_cost_cal,
            runningEnergyDataBean.energyCost
        )
    }

    companion object {
        private const val TAG = "ResearchCardView"
    }
}
