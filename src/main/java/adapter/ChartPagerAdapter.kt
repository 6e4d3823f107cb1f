/*
 * Wraps a fixed list of fragment instances for a ViewPager2, and the page count is the list's
 * size, read on each call.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages the study's chart fragments (day, week, month) in a ViewPager2. The pager shows the given
 * instances, so the study page can hand data to the page it indexes.
 */
class ChartPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's own instance rather than building a new one, so the list's order decides
     * which chart each page shows.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
