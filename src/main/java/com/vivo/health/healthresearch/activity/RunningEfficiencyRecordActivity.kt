/*
 * Lists running efficiency records in pages of eight and appends each new page as the user scrolls
 * to the bottom. initData requests the first page, counts all records on a ThreadUtils task and
 * observes listData. That observer appends each non-empty batch to the list and advances
 * pageIndex. The scroll listener uses the total count and pageIndex to request the next full page
 * or the last partial one, and isLoading blocks overlapping requests.
 */
package com.vivo.health.healthresearch.activity

import adapter.RunningEfficiencyRecordAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torviria.widget.blank.VBlankView
import com.torviria.widget.recyclerview.VRecyclerView
import com.torviria.widget.toolbar.VToolbar
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.health.healthresearch.viewmodel.RunningResearchViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class RunningEfficiencyRecordActivity : BaseActivity() {
    private var toolbar: VToolbar? = null

    private val viewModel: RunningResearchViewModel by viewModels()

    private var recyclerView: VRecyclerView? = null
    private var blankView: VBlankView?= null
    private var adapter: RunningEfficiencyRecordAdapter?= null
    /**
     * Passed to the adapter when it is built; each new batch is appended here before the adapter
     * is notified.
     */
    private var dataList: ArrayList<Any> = ArrayList()
    private var totalCount: Int = 0
    /**
     * Counts the batches that came back non-empty; it starts at 0 and sets the offset of the next
     * request.
     */
    private var pageIndex:Int = 0
    private var isLoading: Boolean = false
    private val pageSize:Int = 8
    override fun getLayoutId(): Int {
        return R.layout.layout_running_efficiency_record
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.recycler_view)
        blankView = findViewById(R.id.blank_view)
        toolbar?.setNavigationOnClickListener { onBackClick(it) }
        setupRecyclerView()
    }
    private fun setupRecyclerView(){
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = linearLayoutManager
        adapter = RunningEfficiencyRecordAdapter(activityContext, dataList)
        recyclerView?.adapter = adapter
    }
    override fun initData() {
        isLoading = true
        // The first argument is an offset; pageIndex is 0 here, which equals pageIndex * pageSize.
        viewModel.loadRecords(pageIndex,pageSize)
        // Until this task stores the count, totalCount stays 0 and onScrollChanged requests
        // nothing.
        ThreadUtils.execute {
            updateTotalCount()
        }
        viewModel.listData.observe(this){
            isLoading = false
            if(it.isNotEmpty()){
                blankView?.dismiss()
                recyclerView?.visibility = View.VISIBLE

                dataList.addAll(it)
                // The new rows start at the old size: with 8 rows shown and 8 appended, positions
                // 8 to 15 are inserted.
                adapter?.notifyItemRangeInserted(dataList.size - it.size, it.size)
                pageIndex += 1
            }else{
                // An empty batch leaves pageIndex unchanged, so the next request asks for the same
                // offset again.
                blankView?.show()
            }
        }
        recyclerView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    private fun updateTotalCount(){
        totalCount = viewModel.getRunningCount()
    }

    // Loads the next page once the list is scrolled to the bottom
    private fun onScrollChanged(v:View,
                                scrollX: Int,
                                scrollY: Int,
                                oldScrollX: Int,
                                oldScrollY: Int) {
        if (!v.canScrollVertically(1)) {
            if(totalCount == 0 || isLoading) return
            val bigTotalCount = BigDecimal(totalCount)
            val bigPageSize = BigDecimal(pageSize)
            // Dividing with a rounding mode keeps the dividend's scale of 0, so the quotient is a
            // whole number of full pages. For example, 20 records / 8 gives 2, with rem 4.
            val bigSuitablePageSize = bigTotalCount.divide(bigPageSize,RoundingMode.DOWN)
            val suitablePageSize = bigSuitablePageSize.toInt()
            val rem = bigTotalCount.remainder(bigPageSize).toInt()
            // With 20 records, pageIndex 1 requests offset 8 for 8 rows, and pageIndex 2 equals
            // the full-page count, so it requests offset 16 for the last 4. At pageIndex 3 neither
            // branch matches, so paging stops.
            if(pageIndex < suitablePageSize){
                isLoading = true
                viewModel.loadRecords(pageIndex * pageSize,pageSize)
            }else if(pageIndex == suitablePageSize && rem > 0){
                isLoading = true
                viewModel.loadRecords(suitablePageSize * pageSize,rem)
            }
        }
    }

    private fun onBackClick(it:View?){
        finish()
    }

}
