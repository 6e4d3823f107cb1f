/*
 * Shows a pull-to-refresh list with blood, heart and running research cards, and sends the user
 * either to an informed-consent activity or to that research's detail screen. For each card, a
 * join-status LiveData shows or hides the card content and starts a data load, and a data LiveData
 * then sets the card to SUCCESS or NO_DATA. A button tap opens consent through consentLauncher,
 * which stores researchId and asks the matching view model to switch the research on. The
 * switch-result observers save the JOINED status. When a join-status observer then sees JOINED for
 * the pending researchId, it swaps this list for the detail fragment and resets researchId to -1.
 * Every navigation also emits false on ProfileRepository.pendingLoadFlow.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torviria.widget.button.VButton
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.LoadState
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.InformedConsentActivity
import com.vivo.health.healthresearch.activity.RunningEfficiencyHistoryActivity
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.FastUtil
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.ResearchCardView
import com.vivo.health.healthresearch.view.SubtitleItemView
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import com.vivo.health.healthresearch.viewmodel.HeartResearchViewModel
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import com.vivo.health.healthresearch.viewmodel.RunningResearchViewModel
import app.running.RunningDataEntity
import kotlinx.coroutines.launch
import bean.RunningEnergyData
import profile.ProfileRepository

/**
 * Listens for clicks itself: the three submit buttons, the three cards and the three subtitle
 * arrows all route into onClick, which tells them apart by reference equality.
 */
class ResearchCardListFragment : BaseFragment(), View.OnClickListener {

    private var bloodCard: ResearchCardView? = null
    private var heartCard: ResearchCardView? = null
    private var runningCard: ResearchCardView? = null
    private var bloodButton: VButton? = null
    private var heartButton: VButton? = null
    private var runningButton: VButton? = null
    private var refreshLayout: VSmartRefreshLayout? = null
    private var bloodSubtitle: SubtitleItemView? = null
    private var heartSubtitle: SubtitleItemView? = null
    private var runningSubtitle: SubtitleItemView? = null
    private var bloodArrow: ImageView? = null
    private var heartArrow: ImageView? = null
    private var runningArrow: ImageView? = null
    /**
     * Id of the research whose consent was just accepted, taken from the consent result. The value
     * -1 matches no MeasureType ordinal, since ordinals start at 0, so it means nothing is
     * pending. It becomes null when the result carries no Intent, and null also matches no branch.
     */
    private var researchId: Int? = -1

    companion object {
        private const val TAG = "ResearchCardListFragment"
    }

    /**
     * activityViewModels scopes these four view models to the host activity, so the detail
     * fragments hosted in the same activity get the same instances and state.
     */
    private val bloodViewModel: BloodResearchViewModel by activityViewModels()
    private val heartViewModel: HeartResearchViewModel by activityViewModels()
    private val runningViewModel: RunningResearchViewModel by activityViewModels()
    private val consentViewModel: ResearchSettingsViewModel by activityViewModels()

    /**
     * Runs the blood card: the join status controls whether the content shows and whether the last
     * reading is loaded. The reading sets the final card state.
     */
    private fun observeBloodResearch() {
        bloodViewModel.joinStatusMapped.observe(viewLifecycleOwner) { status ->
            LogUtils.debug(TAG, "blood research join status changed new status=$status")
            // Any value other than the JOINED ordinal hides the content, including a null value or
            // a not-yet-known one.
            if (status != JoinStatus.JOINED.ordinal) {
                bloodCard?.setContentVisible(false)
            } else {
                bloodCard?.setContentVisible(true)
                // The card stays in LOADING until lastBloodData delivers a value; onClick ignores
                // card taps while it is in that state.
                bloodCard?.changeCardStatus(LoadState.LOADING)
                bloodViewModel.loadLastBloodPressure()

                // True only right after the consent result set researchId to the blood ordinal.
                // This is how accepting consent ends on the detail screen once the join takes
                // effect.
                if (researchId == MeasureType.BLOOD.ordinal) {
                    // setCustomAnimations applies only to the operations added after it, so it is
                    // set again before add to animate both the removal and the addition.
                    // addToBackStack lets Back bring this list back.
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, BloodResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                    // Resets the pending id so that later JOINED emissions, for example after a
                    // refresh, do not navigate again.
                    researchId = -1
                }
            }
            // Runs on every status emission, so a pull-to-refresh spinner closes as soon as fresh
            // status arrives.
            finishRefreshIfRunning()
        }
        bloodViewModel.lastBloodData.observe(viewLifecycleOwner){
            // Data can arrive while the user is not joined; it is then bound, but the card is only
            // marked SUCCESS if isJoined() is true. A null value always gives NO_DATA.
            if(it != null){
                bloodCard?.setBloodCardData(it)
                if(bloodViewModel.isJoined()){
                    bloodCard?.changeCardStatus(LoadState.SUCCESS)
                }
            }else{
                bloodCard?.changeCardStatus(LoadState.NO_DATA)
            }
        }
    }

    /**
     * Same pattern as the blood card: the heart join status drives visibility and loading, and
     * measureResult sets the final card state.
     */
    private fun observeHeartResearch() {
        heartViewModel.heartStatus.observe(viewLifecycleOwner) { status ->
            LogUtils.debug(TAG, "heart research join status changed new status=$status")
            if (status != JoinStatus.JOINED.ordinal) {
                heartCard?.setContentVisible(false)
            } else {
                heartCard?.setContentVisible(true)
                heartCard?.changeCardStatus(LoadState.LOADING)
                heartViewModel.getLatestData()

                // Navigates to HeartResearchFragment only when the heart consent was the last one
                // accepted, then clears the pending id.
                if(researchId == MeasureType.HEART.ordinal){
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, HeartResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                    researchId = -1
                }

            }
            finishRefreshIfRunning()
        }
        heartViewModel.measureResult.observe(viewLifecycleOwner){
            if(it != null){
                heartCard?.setHeartCardData(it)
                if(heartViewModel.isJoined()){
                    heartCard?.changeCardStatus(LoadState.SUCCESS)
                }
            }else{
                heartCard?.changeCardStatus(LoadState.NO_DATA)
            }
        }
    }

    /**
     * Same pattern for running. Here a JOINED status calls observeMeasure to start the data, which
     * measureResult then delivers.
     */
    private fun observeRunningResearch() {
        runningViewModel.joinStateData.observe(viewLifecycleOwner) { status ->
            LogUtils.debug(TAG, "running research join status changed new status=$status")
            if (status != JoinStatus.JOINED.ordinal) {
                runningCard?.setContentVisible(false)
            } else {
                runningCard?.setContentVisible(true)
                runningCard?.changeCardStatus(LoadState.LOADING)
                runningViewModel.observeMeasure()

                // Opens RunningResearchFragment only when the running consent is pending, and
                // resets researchId afterwards.
                if(researchId == MeasureType.RUNNING.ordinal){
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, RunningResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                    researchId = -1
                }

            }
            finishRefreshIfRunning()

        }
        runningViewModel.measureResult.observe(viewLifecycleOwner){
            if(it != null){
                runningCard?.setRunningCardData(it)
                if(runningViewModel.isJoined()){
                    runningCard?.changeCardStatus(LoadState.SUCCESS)
                }
            }else{
                runningCard?.changeCardStatus(LoadState.NO_DATA)
            }

        }

    }

    /**
     * Guarded with isRefreshing so that non-refresh status updates don't call finishRefresh on an
     * idle layout.
     */
    private fun finishRefreshIfRunning() {
        if (refreshLayout?.isRefreshing == true) {
            refreshLayout?.finishRefresh()
        }
    }

    /**
     * Target of the three flows collected in initData. popBackStackImmediate pops the top
     * back-stack entry synchronously before the new transaction starts. For RUNNING it opens an
     * activity instead of a fragment, and clearPendingFlag runs in all three branches.
     */
    private fun navigateToResearch(type: MeasureType, data: RunningDataEntity? = null) {
        when (type) {
            MeasureType.BLOOD -> {
                parentFragmentManager.popBackStackImmediate()
                parentFragmentManager.beginTransaction()
                    .remove(this@ResearchCardListFragment)
                    .add(R.id.container, BloodResearchFragment())
                    .addToBackStack(null)
                    .commit()
                clearPendingFlag()
            }
            MeasureType.HEART -> {
                parentFragmentManager.popBackStackImmediate()
                parentFragmentManager.beginTransaction()
                    .remove(this@ResearchCardListFragment)
                    .add(R.id.container, HeartResearchFragment())
                    .addToBackStack(null)
                    .commit()
                clearPendingFlag()
            }
            MeasureType.RUNNING -> {
                parentFragmentManager.popBackStackImmediate()
                // The history activity starts only when running data came with the flow value. The
                // data is wrapped in RunningEnergyData under the extra "key"; with null data
                // nothing opens.
                data?.let {
                    val bundle = Bundle()
                    bundle.putSerializable("key", RunningEnergyData(runningDataEntity = it))
                    navigateToWithBundle(requireContext(), RunningEfficiencyHistoryActivity::class.java,bundle)

                 }
                clearPendingFlag()
            }
        }
    }

    /**
     * emit is a suspend call, so it runs in a coroutine on the fragment's own lifecycleScope, not
     * the view's. It is cancelled only when the fragment is destroyed, not when its view is.
     */
    private fun clearPendingFlag() {
            lifecycleScope.launch {
                ProfileRepository.pendingLoadFlow.emit(false)
            }
    }

    /**
     * Handles the running switch result: the first element must be "research_switch_on", and the
     * second tells whether the switch succeeded. Only success saves JOINED, which in turn can
     * trigger the join-status navigation.
     */
    private fun observeViewModelRunningSwitch(){
        runningViewModel.switchState.observe(viewLifecycleOwner){
            if (it != null && it.first == "research_switch_on") {
                if (it.second) {
                    LogUtils.info(TAG, "open run research success!")
                    runningViewModel.saveJoinStatus(JoinStatus.JOINED.ordinal)
                } else {
                    LogUtils.error(TAG, "open run research failed!")
                }
            }
        }
    }

    /**
     * The collectors are started first, then the LiveData observers, then the initial loads, so
     * that the first emissions from the fetch calls are observed. All collectors stop when the
     * view lifecycle ends.
     */
    override fun initData(context: Context) {
        Log.i(TAG, "initData.......")
        viewLifecycleOwner.lifecycleScope.launch {
            bloodViewModel.allDayFlow.collect {
                // A true value means navigate straight to the detail screen; false means consent
                // is still needed, so the consent flow starts.
                if (it) navigateToResearch(MeasureType.BLOOD)
                else openInformedConsent(MeasureType.BLOOD.ordinal)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch{
            heartViewModel.measureFlow.collect {
                if (it) navigateToResearch(MeasureType.HEART)
                else    openInformedConsent(MeasureType.HEART.ordinal)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch{
            runningViewModel.runningFlow.collect {
                // The running flow emits a pair: first says whether to navigate, and second is the
                // optional data forwarded to navigateToResearch.
                if (it.first) navigateToResearch(MeasureType.RUNNING,it.second)
                else    openInformedConsent(MeasureType.RUNNING.ordinal)
            }
        }

        observeBloodResearch()
        observeHeartResearch()
        observeRunningResearch()
        LogUtils.info(TAG, "init data, deviceId")
        bloodViewModel.fetchBloodPressureData()
        heartViewModel.getHeartData()
        runningViewModel.refreshRunningData()


        // On a successful heart switch, shows helper's onboarding prompt before saving JOINED.
        // Failures are only logged.
        heartViewModel.switchResult.observe(viewLifecycleOwner) {
            if (it != null && it.first == "research_switch_on") {
                if (it.second) {
                    LogUtils.info(TAG, "open heart research success!")
                    helper?.showOnboardingPrompt()
                    heartViewModel.saveJoinStatusBasicData(JoinStatus.JOINED.ordinal)
                } else {
                    LogUtils.error(TAG, "open heart research failed!")
                }
            }
        }


        // On a successful blood switch, shows helper's login prompt before saving JOINED.
        bloodViewModel.switchResultData.observe(viewLifecycleOwner) {
            if (it != null && it.first == "research_switch_on") {
                if (it.second) {
                    LogUtils.info(TAG, "open blood research success!")
                    helper?.showLoginPrompt()
                    bloodViewModel.saveJoinStatus(JoinStatus.JOINED.ordinal)
                } else {
                    LogUtils.error(TAG, "open blood research failed!")
                }
            }
        }
        observeViewModelRunningSwitch()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. The result code is not checked; only the RESEARCH_ID extra
     * decides the branch. A missing extra defaults to BLOOD, and a missing Intent gives null,
     * which matches no branch.
     */
    private val consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result -> // 处理结果回调
        researchId= result.data?.getIntExtra("RESEARCH_ID", MeasureType.BLOOD.ordinal)
        LogUtils.debug("ResearchCardListFragment","Result Code:$researchId")
        // Each branch asks its view model to switch on. The switch-result observers and the
        // join-status observers then carry the flow on to the detail screen.
        when (researchId) {
            MeasureType.BLOOD.ordinal ->{
                bloodViewModel.setResearchSwitch(true)
            }
            MeasureType.HEART.ordinal ->{
                heartViewModel.requestResearchSwitch(true)
            }
            MeasureType.RUNNING.ordinal ->{
                runningViewModel.applySwitchAsync(true)
            }
        }
    }

    /**
     * Launches only when helper exists and checkStateOk returns true for that research type;
     * otherwise the request is silently dropped. The type is passed as RESEARCH_ID so the activity
     * can return it.
     */
    private fun openInformedConsent(researchType: Int) {
        val intent = Intent(context, InformedConsentActivity::class.java)
        if(helper?.checkStateOk(researchType) == true)
        consentLauncher.launch(intent.putExtra("RESEARCH_ID", researchType))
    }

    override fun initViews(view: View) {
        Log.i(TAG, "initView.......")
        // The views are cached in nullable fields; all later uses go through ?. so a missing view
        // only disables its behavior.
        refreshLayout = view.findViewById(R.id.smart_refresh_layout)
        bloodCard = view.findViewById(R.id.view_card_blood)
        bloodSubtitle = view.findViewById(R.id.layout_blood_subtitle)
        bloodSubtitle?.setIcons(R.drawable.icon_smart_assistant_green_36, R.drawable.icon_next)
        heartSubtitle = view.findViewById(R.id.layout_heart_subtitle)
        heartSubtitle?.setIcons(R.drawable.icon_smart_assistant_green_36, R.drawable.icon_heart)
        heartCard = view.findViewById(R.id.view_card_heart_rate)
        runningSubtitle = view.findViewById(R.id.layout_running_subtitle)
        runningSubtitle?.setIcons(R.drawable.icon_winter_olympics,R.drawable.icon_running)
        runningCard = view.findViewById(R.id.view_card_running)
        // Each arrow is the more_details child inside a subtitle layout.
        runningArrow = view.findViewById<SubtitleItemView>(R.id.layout_running_subtitle).findViewById(R.id.more_details)
        heartArrow = view.findViewById<SubtitleItemView>(R.id.layout_heart_subtitle).findViewById(R.id.more_details)
        bloodArrow = bloodSubtitle?.findViewById(R.id.more_details)
        bloodButton = bloodCard?.findViewById(R.id.submit_do)
        heartButton = heartCard?.findViewById(R.id.submit_do)
        runningButton = runningCard?.findViewById(R.id.submit_do)
        bloodButton?.setOnClickListener(this)
        heartButton?.setOnClickListener(this)
        runningButton?.setOnClickListener(this)
        bloodCard?.setCardClickListener(this)
        heartCard?.setCardClickListener(this)
        runningCard?.setCardClickListener(this)
        bloodArrow?.setOnClickListener(this)
        heartArrow?.setOnClickListener(this)
        runningArrow?.setOnClickListener(this)

        // Refresh only does work when FastUtil.isFastRefresh() returns false. It then clears or
        // releases data just for the research whose join value equals 1, and closes the spinner
        // after 1500 ms. Otherwise the spinner closes at once.
        refreshLayout?.setOnRefreshListener { it ->
            LogUtils.info(TAG, "it.isRefreshing:${it.isRefreshing}")
            if (!FastUtil.isFastRefresh()) {
                if (bloodViewModel.joinStatusData.value == 1){
                    bloodViewModel.clearRepositoryInBackground()
                }
                if (heartViewModel.joinStatus.value == 1){
                    heartViewModel.releaseDeviceData()
                }
                refreshLayout?.finishRefresh(1500)
            } else {
                refreshLayout?.finishRefresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_research_home
    }

    //跳转到详情页
    fun switchDetailPage(type: Int, time: Long) {
        LogUtils.info(TAG, "switchDetailPage:${type}")
        when (type) {
            MeasureType.BLOOD.ordinal -> {
                bloodViewModel.checkJoinedAndEmit()
            }
            MeasureType.HEART.ordinal -> {
               heartViewModel.syncJoinStatus()
            }
            MeasureType.RUNNING.ordinal ->{
                if (time != -1L)
                    runningViewModel.collectRunningTime(time)
            }
        }
    }

    /**
     * The transaction is begun for every click but committed only in the three card branches.
     */
    override fun onClick(view: View?) {
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        if (view == bloodButton) {
            Analytics.trackEvent("A855|10002", "1")
            // If helper shows the restricted dialog (returns true), the tap ends here and no
            // consent screen opens; a null helper never blocks.
            if(helper?.showRestrictedDialog(consentViewModel.upgradeInfo.value) == true) return
            openInformedConsent(MeasureType.BLOOD.ordinal)
        } else if (view == heartButton) {
            Analytics.trackEvent("A855|10002", "2")
            if(helper?.showRestrictedDialog(consentViewModel.upgradeInfo.value) == true) return
            openInformedConsent(MeasureType.HEART.ordinal)
        } else if (view == runningButton) {
            Analytics.trackEvent("A855|10002", "3")
            if(helper?.showRestrictedDialog(consentViewModel.upgradeInfo.value) == true) return
            openInformedConsent(MeasureType.RUNNING.ordinal)
        } else if (view == bloodCard) {
            val status = bloodCard?.cardStatus
            // Card taps are ignored while the card is LOADING or in any state other than SUCCESS
            // or NO_DATA; FastUtil.isFastClick() must also return false.
            if (status == LoadState.SUCCESS || status == LoadState.NO_DATA) {
                if (!FastUtil.isFastClick()) {
                    fragmentTransaction
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, BloodResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                }
            }
        } else if (view == heartCard) {
            val status = heartCard?.cardStatus
            if (status == LoadState.SUCCESS || status == LoadState.NO_DATA) {
                if (!FastUtil.isFastClick()) {
                    fragmentTransaction
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, HeartResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                }
            }
        }else if (view == runningCard) {
            val status = runningCard?.cardStatus
            if (status == LoadState.SUCCESS || status == LoadState.NO_DATA) {
                if (!FastUtil.isFastClick()) {
                    fragmentTransaction
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .remove(this)
                        .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        .add(R.id.container, RunningResearchFragment())
                        .addToBackStack(null)
                        .commit()
                    clearPendingFlag()
                }
            }
        } else if (view == bloodArrow) {
            // The arrows open a fixed web page in WebViewActivity for each research; they ignore
            // the card state.
            navigateToWithUrl(context,WebViewActivity::class.java,"https://health.example/doc/research/about-blood-pressure.html")
        } else if (view == heartArrow) {
            navigateToWithUrl(context,WebViewActivity::class.java,"https://health.example/doc/research/about-heart-health-research.html")
        }else if (view == runningArrow){
            navigateToWithUrl(context,WebViewActivity::class.java,"https://health.example/doc/research/about-run.html")
        }
    }

    /**
     * Adds nothing beyond the base onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
