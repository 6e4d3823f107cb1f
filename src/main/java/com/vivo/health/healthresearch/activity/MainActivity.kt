/*
 * Hosts a three-tab bottom navigation that swaps between a research container, a device page and a
 * personal page by hiding and showing fragments the activity keeps for its whole life. initView
 * builds the tab bar and selects the first tab. initData starts view-model loading, watches the
 * binding state and subscribes to flows that switch tabs, close the activity or hide the bar. A
 * page type passed by intent is held until onResume and then forwarded once to the research
 * container. A network callback registered in initData calls disableResearch on later availability
 * events and is unregistered in onDestroy.
 */
package com.vivo.health.healthresearch.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.torviria.core.utils.VThemeIconUtils
import com.torviria.widget.navigation.VBottomNavigationView
import com.vivo.health.healthresearch.BaseActivity
import com.torviria.widget.button.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.fragment.DevicePageFragment
import com.vivo.health.healthresearch.fragment.MyPageFragment
import com.vivo.health.healthresearch.fragment.ResearchContainerFragment
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.FastUtil
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import com.vivo.health.healthresearch.viewmodel.HeartResearchViewModel
import com.vivo.health.healthresearch.viewmodel.ResearchDataViewModel
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import com.vivo.health.healthresearch.viewmodel.RunningResearchViewModel
import com.vivo.ic.webview.util.ThemeIconUtils
import bean.HealthDeviceInfo
import profile.ProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(){
    private var bottomNavigation: VBottomNavigationView? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Starts as its own instance, distinct from firstFragment, so the first showFragment call for
     * any tab always finds a different fragment and runs a transaction.
     */
    private var currentFragment: Fragment = ResearchContainerFragment()
    private val firstFragment: Fragment = ResearchContainerFragment()
    private val secondFragment: Fragment = DevicePageFragment()
    private val thirdFragment: Fragment = MyPageFragment()

    private val mainViewModel by viewModels<ResearchSettingsViewModel>()
    private val accountViewModel by viewModels<ResearchDataViewModel>()
    private val sportViewModel by viewModels<BloodResearchViewModel>()
    private val healthViewModel by viewModels<HeartResearchViewModel>()
    val researchViewModel by viewModels<RunningResearchViewModel>()
    /**
     * Research page requested by the launching intent. The value -1 means nothing is pending, and
     * onResume resets it to -1 after forwarding it.
     */
    private var pageType: Int = -1
    private var sportStartTime: Long = -1L

    /**
     * Limits the no-network dialog in onResume to at most one showing per activity instance.
     */
    private var dialogShown = false
    /**
     * Lets the network callback skip its first onAvailable event, so only later availability
     * events call disableResearch.
     */
    private var isFirstLaunch = true
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        /**
         * Shared across instances through the companion object and created with no replay or
         * buffer, so an emit made while no MainActivity is collecting is dropped. Every received
         * value, true or false, selects tab index 1.
         */
        val tabSelectEvents = MutableSharedFlow<Boolean>()
        /**
         * Any value emitted here finishes every MainActivity that is currently collecting.
         */
        val finishEvents = MutableSharedFlow<Boolean>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        bottomNavigation = findViewById(R.id.bottomNavigation)
        bottomNavigation?.let {
            // Night mode picks the _night drawable variants for the three icons prepared below.
            val isDarkMode = VThemeIconUtils.isNightMode(it.context)
            var drawable1 = ContextCompat.getDrawable(it.context, if (isDarkMode) R.drawable.vigour_tabbar_btn_container_focus_night else R.drawable.vigour_tabbar_btn_container_focus)
            var drawable2 = ContextCompat.getDrawable(it.context, if (isDarkMode) R.drawable.vigour_tabbar_btn_myinfo_normal_night else R.drawable.vigour_tabbar_btn_myinfo_normal)
            var drawable3 = ContextCompat.getDrawable(it.context, if (isDarkMode) R.drawable.vigour_tabbar_btn_mine_normal_night else R.drawable.vigour_tabbar_btn_mine_normal)
            val themeColor = ThemeIconUtils.getSystemPrimaryColor()
            val themeColorMode = ThemeIconUtils.getSystemColorMode()
            Log.i("MainActivity", "themeColorMode:$themeColorMode"+ " themeColor:$themeColor")
            // When the system reports a primary color other than -1 and a color mode of 1, 2 or 3,
            // the day drawables are tinted with that color and replace the picks above, even in
            // night mode.
            if (themeColor != -1 && (themeColorMode == 1 || themeColorMode == 2 || themeColorMode == 3)) {
                drawable1 = tintDrawable(ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_container_focus), themeColor)
                drawable2 = tintDrawable(ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_myinfo_normal), themeColor)
                drawable3 = tintDrawable(ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_mine_normal), themeColor)
            }

            it.addMenuItem(getString(R.string.research_vms_bar), ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_container_normal),
                drawable1, null)
            it.addMenuItem(getString(R.string.research_device), ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_myinfo_focus),
                drawable2, null)
            it.addMenuItem(getString(R.string.research_mine), ContextCompat.getDrawable(it.context, R.drawable.vigour_tabbar_btn_mine_focus),
                drawable3, null)
            it.setBackgroundColor(getColor(com.torviria.widget.button.R.color.white))
            it.setItemSelectedListener { menuItem -> onMenuItemSelected(menuItem) }
            // The first matching state wins: unselected items use tab_grey and selected items use
            // the day primary color.
            val normalColor = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_selected), // 未选中状态
                    intArrayOf(android.R.attr.state_selected) // 选中状态
                ),
                intArrayOf(
                    getColor(R.color.tab_grey),
                    getColor(R.color.vf_bottom_nav_item_color_primary)
                )
            )
            val nightNormalColor = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_selected), // 未选中状态
                    intArrayOf(android.R.attr.state_selected) // 选中状态
                ),
                intArrayOf(
                    getColor(R.color.tab_grey),
                    getColor(R.color.vf_bottom_nav_item_color_night_primary)
                )
            )
            // Only the selected-item color differs between the two lists; unselected text is
            // tab_grey in both modes.
            it.setItemTextColor(if (isDarkMode) nightNormalColor else normalColor)
            it.setItemSelected(0)
        }
    }

    override fun onBackPressed() {
        // Only the research container's child back stack is consulted. While it has entries, back
        // pops one entry instead of leaving the activity.
        val stackCount: Int = firstFragment.childFragmentManager.backStackEntryCount
        if (stackCount <= 0) {
            super.onBackPressed()
        } else {
            firstFragment.childFragmentManager.popBackStackImmediate()
            // After the pop, emitting true on visibilityFlow makes the collector in initData show
            // the bottom bar again.
            lifecycleScope.launch {
                ProfileRepository.visibilityFlow.emit(true)
            }
        }
    }

    override fun initData() {
        accountViewModel.getStatusData()
        mainViewModel.cancelUpgrade()
        mainViewModel.unbindActivity(this)
        if (AppUtil.isVivoHealthInstalled(this)) {
            // The observer is registered only when the installed-app check in AppUtil passes.
            // Device info that arrives unbound, with an openId equal to the current user id, sends
            // the user to LoginActivity and finishes this activity.
            mainViewModel.upgradeInfo.observe(this) { info: HealthDeviceInfo ->
                val isBound = info.isBound
                val openId = info.openId
                LogUtils.debug(
                    "MainActivity",
                    "MainActivity  state:$isBound" + "openid:" + openId + " currentId:" + ResearchDataSync.getCurrentUserId()
                )
                if (info.isBound) {
                } else {
                    if (ResearchDataSync.getCurrentUserId() == info.openId) {
                        // 解绑，跳登录，当前用户需下线
                        navigateTo(activityContext, LoginActivity::class.java)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collected in lifecycleScope, so this keeps selecting tab 1 on each event until the
            // activity is destroyed.
            tabSelectEvents.collect {
                bottomNavigation?.setItemSelected(1)
            }
        }

        lifecycleScope.launch {
            finishEvents.collect {
                finish()
            }
        }

        // 根据可见性事件显示或隐藏底部导航控件
        lifecycleScope.launch {
            ProfileRepository.visibilityFlow.collect {
                bottomNavigation?.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
        }
        // The callback object is stored in networkCallback so that onDestroy can unregister it.
        registerNetworkCallback()
    }

    // 不调用父类实现，不保存页面状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1, which onResume treats as "no page to open".
        pageType = intent.getIntExtra("researchPageType", -1)
        sportStartTime = intent?.getLongExtra("key_research_sport_start_time", -1L)?: -1L
        LogUtils.info("MainActivity","onCreate researchPageType:$pageType")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);
        // Overwrites any page still pending, so the latest intent wins. The onResume that follows
        // forwards it.
        pageType = intent?.getIntExtra("researchPageType", -1)?: -1
        sportStartTime = intent?.getLongExtra("key_research_sport_start_time", -1L)?: -1L
        LogUtils.info("MainActivity","onNewIntent researchPageType: $pageType")
    }

    override fun onResume() {
        super.onResume()
        accountViewModel.clearResearchData()
        FastUtil.updateClickTime()
        Analytics.trackEvent(
            "A855|10001"
        )
        LogUtils.info("MainActivity","onResume researchType: $pageType")
        // Worked example: an intent with researchPageType 2 and a start time of 5000 makes this
        // call openResearchPage(2, 5000) once. The reset below stops a later resume from reopening
        // the page.
        if (pageType != -1) {
            openResearchPage(pageType, sportStartTime)
            pageType = -1
            sportStartTime = -1L
        }

        // Each refresh runs only for a view model whose join status value equals 1.
        if (sportViewModel.joinStatusData.value == 1) {
            sportViewModel.clearRepositoryInBackground()
            sportViewModel.refreshIfStale()
        }

        if (healthViewModel.joinStatus.value == 1) {
            healthViewModel.releaseDeviceData()
            healthViewModel.getLatestMeasure()
        }
        if (researchViewModel.joinStatus.value == 1) {
            researchViewModel.refreshIfStale()
        }
        mainViewModel.resetUpgradeState()
        activityContext?.let {
            val netWorkAble = AppUtil.hasInternetConnection(it)
            LogUtils.info("MainActivity","netWorkAble:$netWorkAble")
            // Example: offline on the first resume shows the dialog and sets dialogShown; offline
            // again on a later resume shows nothing.
            if (!netWorkAble && !dialogShown) {
                dialogShown = true
                // The positive button calls disableResearch before dismissing the dialog.
                helper?.createPositiveDialog { dialog, _ ->
                    LogUtils.info("MainActivity","syncConnDevice....")
                    accountViewModel.disableResearch()
                    dialog?.dismiss()
                }?.show()
            }
        }
    }


    /**
     * 底部导航栏菜单选中监听
     * @param menuItem
     */
    private fun onMenuItemSelected(menuItem: MenuItem) {
        // Ids 0, 1 and 2 pick the three kept fragments; any other id does nothing.
        when (menuItem.itemId) {
            0 -> {
                showFragment(firstFragment)
            }
            1 -> {
                showFragment(secondFragment)
            }
            2 -> {
                showFragment(thirdFragment)
                // Only the third tab also calls resetPending on the settings view model.
                mainViewModel.resetPending()
            }
        }
    }

    /**
     * 底部导航栏fragment选中切换
     * @param fragment
     */
    fun showFragment(fragment: Fragment) {
        // A new transaction is begun on every call but committed only when the target differs from
        // currentFragment.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        if (currentFragment !== fragment) {
            // The first visit adds the fragment to flContainer; later visits only show it, so each
            // tab keeps its view state while hidden.
            if (!fragment.isAdded) {
                fragmentTransaction
                    ?.hide(currentFragment)
                    ?.add(R.id.flContainer, fragment)
                    ?.commit()
            } else {
                fragmentTransaction
                    ?.hide(currentFragment)
                    ?.show(fragment)
                    ?.commit()
            }
            // Recorded so that the next switch hides this fragment.
            currentFragment = fragment
        }
    }

    /**
     * 给图标上色
     * @param drawable
     * @param color
     * @return
     */
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        // A null drawable is returned as null and reaches addMenuItem unchanged.
        if (drawable == null) return null
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val wrappedDrawable = drawable.mutate()
        val tintedDrawable = DrawableCompat.wrap(wrappedDrawable)
        DrawableCompat.setTint(tintedDrawable, color)
        return tintedDrawable
    }

    /**
     * 注册网络监听
     */
    private fun registerNetworkCallback() {
        AppUtil.registerWifiOrCellularCallback(activityContext, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                LogUtils.info("MainActivity","network available isFirstLaunch:$isFirstLaunch")
                // Worked example: the first onAvailable after registration only clears
                // isFirstLaunch; a second onAvailable after a drop calls disableResearch.
                if (!isFirstLaunch) {
                    accountViewModel.disableResearch()
                }
                isFirstLaunch = false
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                LogUtils.info("MainActivity","network onLost")
            }

            override fun onUnavailable() {
                super.onUnavailable()
                LogUtils.info("MainActivity","network onUnavailable")
            }

        }.also { networkCallback = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters through the platform ConnectivityManager, and is skipped when no callback
        // was stored.
        networkCallback?.let { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
    }

    /**
     * 跳转到对应项目
     * @param pageType
     * @param sportStartTime
     */
    fun openResearchPage(pageType: Int, sportStartTime: Long) {
        (firstFragment as? ResearchContainerFragment)?.dispatchToChild(pageType, sportStartTime)
    }
}
