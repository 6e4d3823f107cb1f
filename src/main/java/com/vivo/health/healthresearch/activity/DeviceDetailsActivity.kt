/*
 * Shows the details of one supported device, taken from the SupportDevice object passed as the
 * serializable intent extra "deviceInfo". initView looks up the toolbar, the image and three
 * measurement rows, and hides the bottom divider line. initData then loads the device image, uses
 * the device name as the title, and parses supportTypes as a JSON array of integers. Each integer
 * reveals at most one row, and values it does not recognize are only logged.
 */
package com.vivo.health.healthresearch.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import health.research.SupportDevicesResponse
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar

/**
 *设备详情界面
 * 按设备支持的测量类型显示对应布局
 */
class DeviceDetailsActivity : BaseActivity() {
    //自定义顶部ToolBar
    private var toolbar: CustomVToolBar? = null
    //设备图标
    private var bloodImage: ImageView? = null
    //心率测量布局
    private var heartLayout: RelativeLayout? = null
    //跑步测量布局
    private var runningLayout: RelativeLayout? = null
    //全天测量布局
    private var allDayLayout: RelativeLayout? = null
    //底部分割线
    private var divider: VListContent? = null

    /**
     * 初始化布局控件
     */
    override fun initView() {
        //获取顶部Toolbar控件
        toolbar = findViewById(R.id.toolbar_device_details)
        //设置点击左上角返回功能
        toolbar?.setNavigationOnClickListener(View.OnClickListener { finish() })
        //获取设备图标显示控件
        bloodImage = findViewById(R.id.imageView)
        //获取心率测量布局
        heartLayout = findViewById(R.id.relative_layout_heart)
        //获取跑步测量布局
        runningLayout = findViewById(R.id.relative_layout_running)
        //获取全天测量布局
        allDayLayout = findViewById(R.id.relative_layout_all_day)
        //获取底部分割线控件
        divider = findViewById(R.id.v_list_divider)
        //底部分割线不需要显示
        divider?.showDividerLine(false, false)
    }

    /**
     * 初始化页面显示内容
     */
    override fun initData() {
        //读取Intent携带的的设备信息
        val deviceInfo = intent.getSerializableExtra("deviceInfo") as SupportDevicesResponse.SupportDevice
        //加载设备图标显示在ImageView
        bloodImage?.let {
                // Glide loads imageUrl into the view, with the request tied to this activity's
                // lifecycle.
                Glide.with(this).load(deviceInfo.imageUrl).into(it)
        }
        //设置顶部标题
        toolbar?.setTitle(deviceInfo.name)
        //获取到当设备支持了的测量类型数组
        val ones: Array<Int> =
            Gson().fromJson(deviceInfo.supportTypes, Array<Int>::class.java)
        //遍历当前支持的测量类型
        for (one in ones) {
            //获取当前测量类型 Int类型
            val type = one.toInt()
            //若是血压测量
            if (type == MeasureType.BLOOD.ordinal) {
                // Types are matched against MeasureType ordinals, so reordering the enum entries
                // changes which integer reveals which row. For example, "[0,2]" reveals the rows
                // for ordinals 0 and 2. A duplicate value just sets the same row to VISIBLE again.
                allDayLayout?.visibility = View.VISIBLE
                //若是心率测量
            } else if (type == MeasureType.HEART.ordinal) {
                heartLayout?.visibility = View.VISIBLE
                //若是跑步测量
            } else if (type == MeasureType.RUNNING.ordinal) {
                runningLayout?.visibility = View.VISIBLE
                //若是未知的类型
            } else {
                //只做日志记录，页面不做任何显示
                LogUtils.error("DeviceDetailsActivity", "unknown support type=$type")
            }
        }
    }

    /**
     * 获取布局资源
     */
    override fun getLayoutId(): Int {
        // Supplies the layout resource for the device details page.
        return R.layout.activity_device_details
    }

    companion object
}
