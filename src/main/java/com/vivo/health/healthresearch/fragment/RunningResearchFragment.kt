/*
 * Shows the latest running-efficiency measurement, links to its record list and a help page, and
 * lets the user quit the running research from a toolbar popup. Views are held in nullable fields
 * that initViews fills. The observers set up in initData write to those fields, and each observer
 * is bound to viewLifecycleOwner. The observers read three LiveData streams of the activity-scoped
 * RunningResearchViewModel: measureResult fills the record card, while joinStateData and
 * switchState call refreshData when participation ends. Quitting goes from the popup item to a
 * confirmation dialog, then to applySwitchAsync(false), whose outcome comes back through
 * switchState.
 */
package com.vivo.health.healthresearch.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.popup.VDropDownListItem
import com.torviria.widget.popup.VListPopupWindow
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.RunningEfficiencyRecordActivity
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.SportsDetailsView
import com.vivo.health.healthresearch.viewmodel.RunningResearchViewModel

class RunningResearchFragment :BaseFragment(), View.OnClickListener {

    private var toolbar : CustomVToolBar? =null
    private var popupWindow: VListPopupWindow? = null
    private var recordView: View? = null
    private var dataTimeView: TextView? = null
    private var valueView: TextView? = null
    private var summaryView: TextView? = null
    private var statusView: TextView? = null
    private var iconTextView: VIconTextView? = null
    private var listContent : VListContent? = null
    private var detailsView : SportsDetailsView? = null

    /**
     * activityViewModels shares one view model instance with the host activity and its other
     * fragments, so its state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<RunningResearchViewModel>()

    companion object {
        private const val TAG = "RunningResearchFragment"
        private const val RUNNING_HELP_URL = "https://health-docs.example/doc/research/about-run.html"
    }

    private fun setupPopupMenu() {
        popupWindow = VListPopupWindow(context)
        // The popup holds a single entry at index 0, which the item click listener matches by
        // position.
        VDropDownListItem(getString(R.string.research_quit)).let {
            popupWindow?.addItemMenuDynamic(it, 0)
        }
        popupWindow?.setAnimation(0)
        // This anchor is only a starting value; the toolbar menu listener re-anchors the popup to
        // the tapped menu item view before each show.
        popupWindow?.anchorView = toolbar?.popupView
        //设置一个默认的下拉偏移
        popupWindow?.setDefaultDropDownOffsetVToolBarMenu()
        popupWindow?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                popupWindow?.dismiss()
                when (position) {
                    0 -> {
                        // A false result stops here without showing the dialog. A null helper or a
                        // null result lets the dialog open.
                        val result = helper?.checkStateOk(MeasureType.RUNNING.ordinal)
                        if (result != null && !result) {
                            return
                        }
                        // The positive button only starts the asynchronous switch-off; its result
                        // arrives later through switchState.
                        VDialogBuilder(popupWindow?.context, -2).apply {
                            setTitle(R.string.research_quit_title)
                            setVigourMessageFirst(R.string.research_quit_msg)
                            setPositiveButton(R.string.vigour_dialog_fragment_positive_button_label)
                            {_,_ ->
                                viewModel.applySwitchAsync(false)
                            }
                            setNegativeButton(R.string.vigour_dialog_fragment_negative_button_label) { _, _ -> }
                        }.create().show()
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initData(context: Context) {

        // The emitted Int is compared with the enum's ordinal, so refreshData runs only for the
        // NOT status.
        viewModel.joinStateData.observe(viewLifecycleOwner){
            if (it == JoinStatus.NOT.ordinal){
                refreshData()
            }
        }
        // A null result hides the help icon and the data area. A non-null result shows the data
        // area and fills the time, score, status and summary.
        viewModel.measureResult.observe(viewLifecycleOwner){
            if (it != null){
                detailsView?.setDataViewVisibility(true)
                detailsView?.setDataView(it)
                // The pattern formats startTime as two-digit month/day followed by 24-hour
                // hour:minute.
                dataTimeView?.text = DateUtils2.formatDate(it.startTime,"MM/dd HH:mm")
                valueView?.text = it.efficiencyScore.toString()
                // map the measurement state code to its status text
                statusView?.text = when (it.state) {
                    1 -> getString(R.string.summary_measure_no_meet_condition)
                    2 -> getString(R.string.summary_uploaded)
                    3 -> getString(R.string.research_cannot_upload)
                    114 -> getString(R.string.summary_measure_not_in_range)
                    116 -> getString(R.string.summary_measure_on_wrist)
                    else -> getString(R.string.summary_measure_no_meet_condition)
                }
                val distance = AppUtil.formatRatio(it.duration, 1000)
                val duration = AppUtil.formatSeconds(it.energy)
                summaryView?.text = getString(R.string.running_summary, distance,duration)
            }else{
                iconTextView?.visibility = View.GONE
                detailsView?.setDataViewVisibility(false)
            }
        }

        viewModel.switchState.observe(viewLifecycleOwner){
            if (it != null){
                // Only emissions keyed "research_switch_off" are handled. When second is true, the
                // code saves JoinStatus.NOT and refreshes; when it is false, the code only logs.
                if (it.first == "research_switch_off"){
                    if (it.second){
                        LogUtils.error(TAG,"close run research failed!")
                        viewModel.saveJoinStatus(JoinStatus.NOT.ordinal)
                        refreshData()
                    }else{
                        LogUtils.error(TAG,"close run research failed!")
                    }
                }
            }
        }

    }

    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recordView = view.findViewById(R.id.view_record)
        detailsView = view.findViewById(R.id.data_view)
        listContent = view.findViewById(R.id.summary_view)
        dataTimeView = recordView?.findViewById(R.id.tv_measure_time_value)
        valueView = recordView?.findViewById(R.id.tv_measure_value)
        summaryView = recordView?.findViewById(R.id.tv_summary)
        statusView = recordView?.findViewById(R.id.tv_summary_status)
        iconTextView = detailsView?.findViewById(R.id.tv_detail)
        // These placeholders fill both running_summary format arguments until a measurement is
        // observed.
        summaryView?.text = getString(R.string.running_summary, "--","--:--:--")
        // setupPopupMenu reads toolbar?.popupView, so it must run after the toolbar lookup above.
        setupPopupMenu()

        toolbar?.setMenuItemClickListener {item->
            val itemView = toolbar?.getMenuItemView(item.itemId)
            // id of the toolbar's popup menu item
            if (item.itemId == 65521) {
                popupWindow?.anchorView = itemView
                popupWindow?.show()
            }
            // Returning true marks every toolbar menu click as handled, including items that are
            // not the popup item.
            true
        }

        // The navigation button calls refreshData instead of performing its default action.
        toolbar?.setNavigationOnClickListener {
            refreshData()
        }

        recordView?.setOnClickListener(this)
        listContent?.setOnClickListener(this)
        iconTextView?.iconView?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_running_research
    }

    override fun onClick(v: View?) {
       // when(v) compares v with the stored view instances, so the branches match only the exact
       // views looked up in initViews.
       when(v){
           recordView, listContent -> {
               navigateTo(context,RunningEfficiencyRecordActivity::class.java)
           }
           iconTextView?.iconView -> {
               navigateToWithUrl(context,WebViewActivity::class.java,RUNNING_HELP_URL)
           }
       }
    }

    override fun onResume() {
        super.onResume()
        // The event is tracked on every resume, so returning from the record or help page counts
        // again.
        Analytics.trackEvent("A855|10004","3")
    }

}
