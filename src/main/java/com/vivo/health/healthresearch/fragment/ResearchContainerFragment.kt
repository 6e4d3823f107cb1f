/*
 * Hosts a single ResearchCardListFragment in R.id.fragment_container and relays requests to switch
 * its detail page.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.R

class ResearchContainerFragment : BaseFragment() {

    private val childFragment: Fragment = ResearchCardListFragment()

    companion object {}

    override fun initViews(view: View) {
        // The check avoids adding a second child after recreation, because the fragment manager
        // has already restored the earlier one.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment_container, childFragment).commit()
        }
    }

    override fun initData(context: Context) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_research_container
    }

    fun dispatchToChild(researchType: Int, timestamp: Long) {
        // Prefers the child actually attached to the container, which after restoration is not the
        // instance held in childFragment. It falls back to that field when nothing is attached
        // yet.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container) ?: childFragment
        if (fragment is ResearchCardListFragment) {
            fragment.switchDetailPage(researchType, timestamp)
        }
    }

}
