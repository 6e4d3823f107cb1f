/*
 * Builds Lorenz (Poincaré-style) scatter data from all stored blood records and publishes it
 * through LiveData. Each emission of DevicesManager.refreshFlow triggers both loaders. Each loader
 * reads every record from the repository on the IO dispatcher. It pairs or triples each record's
 * heartBeats with those of the following records, colors the point by the record's heartRates
 * level, and posts the list. The two-dimensional loader also posts the time span of the records,
 * and fewer than 1000 records yields empty lists.
 */
package com.vivo.health.healthresearch.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.LorenzCurveView
import com.vivo.health.healthresearch.view.LorenzTowDimensionalView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LorenzViewModel : ViewModel() {
    private val logTag = "LorenzDiagramViewModel" // 定义日志标签

    /**
     * heartRates value whose records are dropped from both plots; only 0, 4 and 5 map to a color,
     * other values get 0.
     */
    private val excludedLevel = 6
    private var lowestLevel = 0
    private val mediumLevel = 4
    private val highLevel = 5

    private val _pointData = MutableLiveData<List<LorenzCurveView.XYZ>?>()
    val pointData: LiveData<List<LorenzCurveView.XYZ>?> get() = _pointData
    private val _twoDimensionalData = MutableLiveData<List<LorenzTowDimensionalView.XYPoint>?>()
    val twoDimensionalData: LiveData<List<LorenzTowDimensionalView.XYPoint>?> get() = _twoDimensionalData
    private val _threeDimensionalData = MutableLiveData<List<LorenzCurveView.XYZ>?>()
    val threeDimensionalData: LiveData<List<LorenzCurveView.XYZ>?> get() = _threeDimensionalData
    /**
     * Holds the first and last record measureTime in milliseconds, or null when there are too few
     * records; only loadTwoDimensionalData writes it.
     */
    val timeRange = MutableLiveData<Pair<Long, Long>?>()

    init {
        // Collection lasts as long as viewModelScope, so every emitted value reloads both plots.
        viewModelScope.launch {
            DevicesManager.refreshFlow()
                .collect(LorenzRefreshCollector(this@LorenzViewModel))
        }
    }

    private class LorenzRefreshCollector(
        private val viewModel: LorenzViewModel
    ): FlowCollector<Boolean> {
        /**
         * The Boolean value is ignored; each load launches its own coroutine, so the two finish
         * independently and in no fixed order.
         */
        override suspend fun emit(value: Boolean) {
            LogUtils.info(viewModel.logTag, "lorenzFreshFow collect refresh!")
            viewModel.loadTwoDimensionalData()
            viewModel.loadThreeDimensionalData()
        }

    }

    /**
     * Resolves the level to a color int through the application context; for example, level 4
     * gives orange and level 2 gives 0.
     */
    private fun getColorForLevel(level: Int): Int {
        return when (level) {
            lowestLevel -> HealthResearchApplication.instance.getColor(R.color.green)
            mediumLevel -> HealthResearchApplication.instance.getColor(R.color.orange)
            highLevel -> HealthResearchApplication.instance.getColor(R.color.red)
            else -> 0
        }
    }

    fun loadTwoDimensionalData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = DataRepository.getInstance().getAllBloodData()
            LogUtils.info(logTag,"getLorenzXY dataSize:${data?.size}")
            // 数据少于 1000 条时不加载
            if (data != null && data.size >= 1000) {
                val tempData = mutableListOf<LorenzTowDimensionalView.XYPoint>()
                // Stops one short of the end so data[i + 1] exists; only record i is checked, so a
                // next record with heartBeats 0 can still supply y. For example, beats 70, 72 and
                // 75 give (70,72) and (72,75).
                for (i in 0 until data.size - 1) {
                    // 跳过没数据(0)或心率异常(6)的记录
                    if (data[i].heartRates == excludedLevel || data[i].heartBeats == 0) {
                        continue
                    }
                    val color = getColorForLevel(data[i].heartRates)
                    val xyPoint = LorenzTowDimensionalView.XYPoint(data[i].heartBeats, data[i + 1].heartBeats, color)
                    tempData.add(xyPoint)
                }
                // postValue is used because this runs off the main thread.
                _twoDimensionalData.postValue(tempData)
                // 提取数据点列表中的第一个和最后一个记录
                val firstEntry = data.first()
                val lastEntry = data.last()
                // 将它们的时间戳转换为毫秒，并创建 Pair
                val timeRangeInMilliseconds = Pair(firstEntry.measureTime.toLong() * 1000, lastEntry.measureTime.toLong() * 1000)
                timeRange.postValue(timeRangeInMilliseconds)
            }else{
                Log.d(logTag,"data == null || data size < 2")
                // Posting null and an empty list replaces any data from an earlier load.
                timeRange.postValue(null)
                _twoDimensionalData.postValue(mutableListOf())
            }
        }
    }

    fun loadThreeDimensionalData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = DataRepository.getInstance().getAllBloodData()
            LogUtils.info(logTag,"getLorenzXYZ dataSize:${data?.size}")
            // 数据少于 1000 条时不加载
            if (data != null && data.size >= 1000) {
                val tempData = mutableListOf<LorenzCurveView.XYZ>()
                // Ending at size - 2 keeps i + 2 in range; each kept record gives one XYZ of three
                // consecutive heartBeats, colored by the first record's level.
                for (i in 0 until data.size - 2) {
                    // 跳过没数据(0)或心率异常(6)的记录
                    if (data[i].heartRates == excludedLevel || data[i].heartBeats == 0) {
                        continue
                    }

                    val color = getColorForLevel(data[i].heartRates)
                    tempData.add(
                        LorenzCurveView.XYZ(
                            data[i].heartBeats,
                            data[i + 1].heartBeats,
                            data[i + 2].heartBeats,
                            color
                        )
                    )
                }
                _pointData.postValue(tempData)
            }else{
                Log.d(logTag,"data == null || data size < 3")
                // An empty list, not null, tells observers there is nothing to draw.
                _pointData.postValue(emptyList())
            }
        }
    }
}
