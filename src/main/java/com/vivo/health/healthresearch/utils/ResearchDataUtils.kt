/*
 * Builds per-user storage paths under the app's files directory and thins long chart sample lists
 * to roughly 1500 points. Both paths embed ResearchDataSync.getCurrentUserId(). The float and int
 * filters apply the same rule, and both keep any sample equal to either exception value.
 */
package com.vivo.health.healthresearch.utils

import android.content.Context
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import com.vivo.health.healthresearch.ResearchDataSync
import java.io.File

object ResearchDataUtils {

    /**
     * 返回 filesDir/用户/files 目录路径，目录不存在时创建
     */
    fun getFilesDirPath(context: Context): String {
        val path = File(
            context.filesDir.path,
            ResearchDataSync.getCurrentUserId() + File.separator + "files"
        )
        if (!path.exists()) {
            path.mkdirs()
        }
        return path.path
    }

    fun getDataBasePath(context: Context): String {
        // Unlike getFilesDirPath, this returns an absolute path ending in a separator and does not
        // create the directory.
        return context.filesDir.absolutePath + "/" + ResearchDataSync.getCurrentUserId() + "/data_base/"
    }

    /**
     * 对超过20分钟的运动的浮点类型数据进行稀释，按间隔抽稀至约1500条，其余都进行过滤
     *
     * @param float1         要抽稀的数据
     * @param runMinute      运动时间(秒)
     * @param exceptionValue1 异常值1 不能抽稀
     * @param exceptionValue2 异常值2 不能抽稀
     * @return 抽稀后的数据
     */
    fun filterFloatSamples(
        float1: List<RunChartFloatBean>?, runMinute: Int, exceptionValue1: Float?, exceptionValue2: Float?
    ): List<RunChartFloatBean>? {
        val timePoor = 0
        var preTime: Int
        // Thinning runs only for a non-null list when runMinute / 60 exceeds 20, which with
        // integer division means runMinute is at least 1260, and the list has at least runMinute
        // entries. Otherwise the input list itself is returned.
        if (float1 != null && runMinute / 60 > 20 && float1.size >= runMinute) {
            preTime = timePoor
            val filterNumber = 1500
            val newPositionList: MutableList<RunChartFloatBean> = ArrayList()
            for (runSportItemPosition in float1) {
                // The minimum gap is size / 1500 in integer division. With 4500 samples at
                // timestamps 1000, 1001 and so on, the gap is 3, so 1000, 1003, 1006 and so on are
                // kept, about 1500 in all. With 1260 to 1499 samples the gap is 0, and every
                // sample is kept.
                if (runSportItemPosition.timestamp - preTime < float1.size / filterNumber && exceptionValue1 != runSportItemPosition.value && exceptionValue2 != runSportItemPosition.value) {
                    continue
                }
                // preTime moves on every kept sample, exception-value samples included, so the
                // next gap is measured from them.
                preTime = runSportItemPosition.timestamp.toInt()
                newPositionList.add(runSportItemPosition)
            }
            return newPositionList
        }
        return float1
    }

    /**
     * 对超过20分钟的运动的整型值数据的数据进行稀释，按间隔抽稀至约1500条，其余都进行过滤
     *
     * @param int1         要抽稀的数据
     * @param runMinute     运动时间（秒）
     * @param exceptionValue1 异常值1 不能抽稀
     * @param exceptionValue2 异常值2 不能抽稀
     * @return 抽稀后的数据
     */
    fun filterIntSamples(
        int1: List<RunChartIntBean>?, runMinute: Int, exceptionValue1: Int?, exceptionValue2: Int?
    ): List<RunChartIntBean>? {
        val timePoor = 0
        var preTime: Int
        if (int1 != null && runMinute / 60 > 20 && int1.size >= runMinute) {
            preTime = timePoor //前一个保留点的时间
            val filterNumber = 1500 //抽稀后保留的大致条数
            val newPositionList: MutableList<RunChartIntBean> = ArrayList()
            for (runSportItemHeartBean in int1) {
                // Same rule as filterFloatSamples, written here as a keep condition instead of a
                // skip condition.
                if (runSportItemHeartBean.timestamp - preTime >= int1.size / filterNumber || exceptionValue1 == runSportItemHeartBean.value || exceptionValue2 == runSportItemHeartBean.value) {
                    preTime = runSportItemHeartBean.timestamp.toInt()
                    newPositionList.add(runSportItemHeartBean)
                }
            }
            return newPositionList
        }
        return int1
    }
}
