/*
 * Displays two Lorenz charts, a three-coordinate curve and a two-dimensional view, with data from
 * LorenzViewModel. initView sets each chart's coordinate steps. initData connects the view model's
 * data to the charts and then starts the first loads.
 */
package com.vivo.health.healthresearch.activity

import android.view.View
import androidx.activity.viewModels
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.ChartAnimator
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.LorenzCurveView
import com.vivo.health.healthresearch.view.LorenzTowDimensionalView
import com.vivo.health.healthresearch.viewmodel.LorenzViewModel

class LorenzCurveActivity : BaseActivity() {
    private val tag2 = "LorenzCurveActivity"
    private val viewModel: LorenzViewModel by viewModels()
    private var toolbar: CustomVToolBar? = null
    private var lorenzCurveView: LorenzCurveView? = null
    private var lorenzTowDimensionalView: LorenzTowDimensionalView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_lorenz_curve
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.setNavigationOnClickListener { onBackClick(it) }

        lorenzCurveView = findViewById(R.id.lorenz_curve_view)
        lorenzTowDimensionalView = findViewById(R.id.lorenz_two_dimensional_view)
        // The curve gets the four-step coordinate values and the two-dimensional view gets the
        // five-step ones.
        lorenzCurveView?.setCoordinateValue(ChartAnimator.fourStepValues)
        lorenzTowDimensionalView?.setCoordinateValue(ChartAnimator.fiveStepValues)
    }

    override fun initData() {
        // Any change here reloads all chart data
        viewModel.threeDimensionalData.observe(this){
            viewModel.loadThreeDimensionalData()
            viewModel.loadTwoDimensionalData()
        }
        viewModel.pointData.observe(this){
            // A null list is passed on as an empty list rather than as null.
            lorenzCurveView?.setXYZ(it.orEmpty())
        }
        viewModel.loadThreeDimensionalData()

        viewModel.twoDimensionalData.observe(this){
            lorenzTowDimensionalView?.setXYList(it.orEmpty())
        }
        // Both first loads start after their observers are attached; the threeDimensionalData
        // observer then reloads both data sets on each later change.
        viewModel.loadTwoDimensionalData()
    }

    private fun onBackClick(it: View?) {
        finish()
    }
}
