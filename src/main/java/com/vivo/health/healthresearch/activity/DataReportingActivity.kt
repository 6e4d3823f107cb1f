/*
 * Collects one manual blood pressure reading (date, time, two pressure values and an optional
 * remark) and submits it through ResearchDataViewModel. initView looks up the views, sets input
 * limits and attaches listeners, initData writes the starting date and time summaries from the
 * pickers, and onClick either toggles a picker or builds and saves the record. The summary text
 * shown on the date and time rows is what onClick reads back into the record, so the record
 * carries the formatted display strings and not raw picker values. The submit button's enabled
 * state is recomputed after every edit to either pressure field.
 */
package com.vivo.health.healthresearch.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import health.research.ManualBloodPressureUpload
import com.torviria.core.utils.DensityUtils
import com.torviria.widget.button.VButton
import com.torviria.widget.edittext.VEditText
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.timepicker.VGeliDatePicker
import com.torviria.widget.timepicker.VTimePicker
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.util.NumberRangeInputFilter
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.viewmodel.ResearchDataViewModel

/**
 * 手动录入血压数据页面
 */
class DataReportingActivity : BaseActivity(), View.OnClickListener {

    //页面ViewModel
    private val viewModel: ResearchDataViewModel by viewModels()

    //自定义顶部ToolBar
    private var toolbar: CustomVToolBar? = null
    //备注输入框
    private var remarkInput: VEditText? = null
    //收缩压输入框
    private var systolicInput: VEditText? = null
    //舒张压输入框
    private var diastolicInput: VEditText? = null
    //备注输入字数显示
    private var remarkCounter: TextView? = null
    //日期布局 - 点击时弹出日期选取器
    private var dateItem: VListContent? = null
    //时间布局 - 点击时弹出时间选取器
    private var timeItem: VListContent? = null
    //仅设置边距的列表项
    private var unusedItem: VListContent? = null
    //日期选取器
    private var datePicker: VGeliDatePicker? = null
    //时间选取器
    private var timePicker: VTimePicker? = null
    //提交按钮
    private var submitButton: VButton? = null

    /**
     * Set to true on every updateDateSummary call, and nothing in this class sets it back to
     * false; timeSet below behaves the same way with updateTimeSummary.
     */
    private var dateSet: Boolean = false
    private var timeSet: Boolean = false

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitState() {
        //舒张压、收缩压不能为空且不能小于0
        val systolicPressure = diastolicInput?.text.toString()
        val diastolicPressure = systolicInput?.text.toString()
        // The && chain short-circuits, so toInt only runs after both strings are known to be
        // non-empty; an empty field disables the button without parsing. For example, "120" and ""
        // gives false, while "120" and "80" gives true.
        submitButton?.isEnabled =
            systolicPressure.isNotEmpty() && diastolicPressure.isNotEmpty() && systolicPressure.toInt() >= 0 && diastolicPressure.toInt() >= 0
    }

    /**
     * 更新日期选择
     */
    private fun updateDateSummary(year: Int, month: Int, day: Int) {
        //拼接选择的日期
        val date = getString(R.string.year_month_day, year, month + 1, day)
        //显示到日期布局上面
        dateItem?.setSummary(date)
        //标识日期选择框已经选择
        dateSet = true
    }

    /**
     * 更新时间选择，将选择的时间显示在布局中
     */
    private fun updateTimeSummary(hour: Int, minute: Int, amPm: Int) {
        // The parameter is copied into a var because the afternoon branch converts it from a
        // 24-hour value to a 12-hour value.
        var hour = hour
        // Holds the minute text and is used only when minute is 10 or more; smaller minutes are
        // padded with a leading zero instead.
        val second = minute.toString()
        var am = ""
        // The listener passes -1 for a 24-hour picker, so no morning or afternoon prefix is added;
        // 0 is the picker's first AM/PM position, and any other position is treated as afternoon.
        if (amPm < 0) {
            am = ""
        } else if (amPm == 0) {
            am = getString(R.string.morning)
        } else {
            am = getString(R.string.afternoon)
            // Twelve o'clock is kept as 12, and later hours lose 12. For example, hour 15 with
            // minute 5 becomes the afternoon label followed by "3:05".
            if (hour != 12) {
                hour -= 12
            }
        }
        // Only the minute is zero-padded, never the hour. For example, a 24-hour time of hour 9
        // and minute 30 is shown as "9:30".
        val time = am + hour + ":" + if (minute < 10) "0$minute" else second
        //显示到时间布局上面
        timeItem?.setSummary(time)
        //标识时间选择框已经选择
        timeSet = true
    }

    /**
     * 初始化界面组件
     */
    override fun initView() {
        //获取自定义顶部
        toolbar = findViewById(R.id.toolbar)
        //获取备注输入框
        remarkInput = findViewById(R.id.v_data_remarks)
        //获取收缩压输入框
        systolicInput = findViewById(R.id.v_data_input_ssy)
        //获取舒张压输入框
        diastolicInput = findViewById(R.id.v_data_input_szy)
        //获取输入长度显示标识
        remarkCounter = findViewById(R.id.tv_textview_count)
        //获取日期布局
        dateItem = findViewById(R.id.v_list_content_date)
        //获取时间布局
        timeItem = findViewById(R.id.v_list_content_time)
        //获取第三个列表布局
        unusedItem = findViewById(R.id.v_list_content_id)
        //获取提交按钮
        submitButton = findViewById(R.id.v_button_submit)
        //获取日期选择
        datePicker = findViewById(R.id.vgdp_date_picker)
        //获取时间选择
        timePicker = findViewById(R.id.vtp_time_picker)
        //设置margin
        dateItem?.setMarginStartAndEnd(
            DensityUtils.dp2px(
                14f
            )
        )
        // The time row and the third row below both get the same 14dp start and end margin as the
        // date row.
        timeItem?.setMarginStartAndEnd(
            DensityUtils.dp2px(
                14f
            )
        )
        unusedItem?.setMarginStartAndEnd(
            DensityUtils.dp2px(
                14f
            )
        )
        //设置输入框最大范围
        systolicInput?.filters =
            arrayOf<InputFilter>(NumberRangeInputFilter(0, 299))
        // Both pressure fields get a NumberRangeInputFilter with bounds 0 and 299.
        diastolicInput?.filters =
            arrayOf<InputFilter>(NumberRangeInputFilter(0, 299))
        //设置提交按钮不可用
        submitButton?.isEnabled = false
        //点击左上角返回上一页
        toolbar?.setNavigationOnClickListener { finish() }
        //设置日期选择监听
        datePicker?.init(
            DateUtils2.todayYear(),
            DateUtils2.todayMonth() - 1, DateUtils2.todayDayOfMonth()
        ) { view, year, monthOfYear, dayOfMonth ->
            updateDateSummary(
                year,
                monthOfYear,
                dayOfMonth
            )
        }
        //设置时间选择监听
        timePicker?.setOnTimeChangedListener(VTimePicker.OnTimeChangedListener { view, hour, minute ->
            updateTimeSummary(
                hour,
                minute,
                if (view.is24HourView) -1 else view.amPmPicker.currentItemPosition
            )
        })
        //输入框内容监听
        systolicInput?.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged does any work; the two callbacks before it are empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //每输入一个字符判断更新提交按钮状态
                updateSubmitState()
            }
        })
        //输入框内容监听
        diastolicInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //每输入一个字符判断更新提交按钮状态
                updateSubmitState()
            }
        })
        //备注输入框内容监听
        remarkInput?.addTextChangedListener(object : TextWatcher {
            //输入前调用
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            //输入时调用
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            //输入后调用
            override fun afterTextChanged(s: Editable?) {
                //内容长度等于200时显示提示
                if (remarkInput != null && remarkInput?.length() == 200) {
                    // The toast appears whenever an edit leaves the remark at exactly 200
                    // characters. It can therefore show again after the user deletes a character
                    // and types it back.
                    Toast.makeText(
                        activityContext,
                        getString(R.string.text_count_warning), Toast.LENGTH_SHORT
                    ).show()
                }
                //设置并显示当前填写内容的大小和最大限制长度
                remarkCounter?.text = (s?.length?.toString() ?: "null" )+ "/200"
            }
        })
        //设置日期和时间布局点击事件监听
        dateItem?.setOnClickListener(this)
        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by comparing references.
        timeItem?.setOnClickListener(this)
        //设置提交按钮监听事件
        submitButton?.setOnClickListener(this)
    }

    /**
     * 点击事件实现
     */
    override fun onClick(v: View?) {
        //若点击了日期布局 按照当前日期状态来设置日期选择器的显示和隐藏
        if (v == dateItem) {
            // This works as a toggle: a visible picker is hidden, and anything else (gone or
            // invisible) is shown. If the picker is null, the safe call in the else branch does
            // nothing.
            if (datePicker != null && datePicker?.getVisibility() == View.VISIBLE) {
                datePicker?.setVisibility(View.GONE)
            } else {
                datePicker?.setVisibility(View.VISIBLE)
            }
            //若点击了时间布局
        } else if (v == timeItem) {
            //按照当前时间框状态，来设置时间选择器的显示和隐藏
            if (timePicker != null && timePicker?.getVisibility() == View.VISIBLE) {
                timePicker?.setVisibility(View.GONE)
                //显示时间选择器
            } else {
                // Before the picker is shown, its 12/24-hour mode is matched to the system
                // setting. The current hour is then set again, so the hour is applied under the
                // new mode.
                timePicker?.let {
                    //按照系统格式来获取当前时间格式是12小时还是24小时
                    val is24Hour = android.text.format.DateFormat.is24HourFormat(activityContext)
                    //若当前VTimePicker控件格式与系统格式不同
                    if (it.is24HourView != is24Hour) {
                        //先设置为系统支持的24/12小时格式
                        it.setIs24HourView(is24Hour)
                        //重新设置当前小时
                        it.setCurrentHour(it.currentHour)
                    }
                    //显示时间选择器
                    it.visibility = View.VISIBLE
                }
            }
            //若是点击了提交按钮
        } else if (v == submitButton) {
            //创建血压记录数据对象 手动录入
            val record = ManualBloodPressureUpload.ManualBloodPressureRecord()
            //设置日期
            record.setMeasureDate(dateItem?.summaryView?.text.toString())
            //设置时间
            record.setMeasureTime(timeItem?.summaryView?.text.toString())
            //设置收缩压
            record.setSystolicPressure(systolicInput?.text.toString().toInt())
            //设置舒张压
            record.setDiastolicPressure(diastolicInput?.text.toString().toInt())
            //设置备注
            record.setComments(remarkInput?.text.toString())
            //通过ViewModel保存上报血压数据
            viewModel.saveUserData(ResearchDataSync.getCurrentUserId(), record).observe(this) {
                //根据返回结果提示用户
                if (it == true) {
                    // saveUserData returns an observable result that is watched with this activity
                    // as lifecycle owner. A true value shows a success toast and closes the page.
                    Toast.makeText(
                        activityContext,
                        getString(R.string.submit_suc), Toast.LENGTH_SHORT
                    ).show()
                    //提交成功关闭页面
                    finish()
                } else {
                    // Any value other than true, including null, shows the failure toast and
                    // leaves the page open with the entered values still in place.
                    Toast.makeText(
                        activityContext,
                        getString(R.string.submit_fail), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Writes the date picker's current date to the date row, and puts the time picker into the
     * system 12/24-hour mode.
     */
    override fun initData() {
        datePicker?.let {
            // The picker month is passed unchanged, because updateDateSummary adds 1 itself. For
            // example, month 0 is shown as 1.
            updateDateSummary(it.year, it.month, it.dayOfMonth)
        }

        timePicker?.let {
            it.setIs24HourView(android.text.format.DateFormat.is24HourFormat(activityContext))
            // The current hour is set back onto the picker so it is applied again under the mode
            // chosen on the previous line.
            it.setCurrentHour(it.currentHour)
        }
    }

    override fun getLayoutId(): Int {
        // Supplies the layout resource for this activity.
        return R.layout.activity_data_reporting
    }

    companion object
}
