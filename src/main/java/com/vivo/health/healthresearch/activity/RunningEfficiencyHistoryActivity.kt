/*
 * Shows the details of one RunningEnergyData record, passed in the starting intent, in a
 * SportsDetailsView. initView binds the toolbar and the detail view, and initData shows the data
 * area and fills it with the record.
 */
package com.vivo.health.healthresearch.activity

import android.view.View
import bean.RunningEnergyData
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.SportsDetailsView

class RunningEfficiencyHistoryActivity : BaseActivity() {
    private var toolbar: CustomVToolBar? = null
    private var sportsDetailsView: SportsDetailsView?= null
    override fun getLayoutId(): Int {
        return R.layout.layout_running_efficiency_history
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        sportsDetailsView = findViewById(R.id.sports_details_view)
        toolbar?.setNavigationOnClickListener { onBackClick(it) }
    }

    override fun initData() {
        // Throws if the "key" extra is missing or is not a RunningEnergyData, so callers must
        // always supply one.
        val data = intent.getSerializableExtra("key") as RunningEnergyData
        // Makes the data area visible before it is filled with the record.
        sportsDetailsView?.setDataViewVisibility(true)
        sportsDetailsView?.setDataView(data)
    }
    private fun onBackClick(it:View?){
        finish()
    }

}
