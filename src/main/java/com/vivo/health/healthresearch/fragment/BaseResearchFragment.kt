/*
 * Generic base for research fragments that receive data of type T through setData and forward each
 * IntCallback result to the listener given at construction. isViewCreated is true only between
 * onViewCreated and onDestroyView, so callers can check it before pushing data into views.
 */
package com.vivo.health.healthresearch.fragment

import android.os.Bundle
import android.view.View
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.util.IntCallback

abstract class BaseResearchFragment<T>(val type: ViewPeriod, private val listener: IntCallback) : BaseFragment(), IntCallback {
    var isViewCreated : Boolean = false
        private set

    abstract fun setData(data: T?, timeStamp: Long = System.currentTimeMillis())

    override fun onResult(result: Int) {
        listener.onResult(result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true
        super.onViewCreated(view, savedInstanceState)
    }

}
