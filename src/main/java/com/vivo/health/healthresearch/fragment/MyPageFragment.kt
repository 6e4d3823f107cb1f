/*
 * Shows a profile page with profile fields, a login header and settings, version and about
 * entries. initViews finds the views, wires clicks to onClick and sets the version badge from
 * stored preferences. initData then keeps that badge in step with a flow from ResearchDataSync and
 * fills the profile fields from the shared view model's upgradeInfo LiveData. The badge appears
 * only while a new version exists and the stored badge flag is false. Tapping the version entry
 * sets that flag, so the badge stays hidden after that.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torviria.core.utils.DensityUtils
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.activity.AboutActivity
import com.vivo.health.healthresearch.activity.SettingActivity
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel

import kotlinx.coroutines.launch

import outline.CornerOutlineProvider
import upgrade.UpgradeListener

/**
 * View fields are nullable and assigned in initViews, so any update that arrives earlier is
 * skipped by the safe calls. onClick compares the clicked view against these same references.
 */
class MyPageFragment : BaseFragment(), View.OnClickListener {
    /**
     * activityViewModels scopes this instance to the host activity, so fragments of that activity
     * share upgradeInfo and the upgrade listener.
     */
    private val viewModel: ResearchSettingsViewModel by activityViewModels()
    private var aboutItem: VListContent? = null
    private var avatarView: ImageView? = null
    private var birthdayText: TextView? = null
    private var genderText: TextView? = null
    private var heightText: TextView? = null
    private var idText: TextView? = null
    private var loginLayout: RelativeLayout? = null
    private var nameText: TextView? = null
    private var settingsItem: VListContent? = null
    private var versionItem: VListContent? = null
    private var weightText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_page
    }

    override fun initData(context: Context) {
        lifecycleScope.launch {
            // Each emission recomputes both the badge and the summary, overwriting what initViews
            // set from stored preferences.
            ResearchDataSync.getNewVersionFlow().collect { value: Boolean ->
                LogUtils.info("MyPageFragment", "hasNewVersion:" + value)
                // Example: value true with the flag false shows the badge; once a tap has stored
                // true, value true keeps it hidden.
                if (value && !PreferencesStore.getInstance().getHasNewVersionBadge()) {
                    versionItem?.setBadgeVisible(true)
                } else {
                    versionItem?.setBadgeVisible(false)
                }
                // The summary ignores the badge flag and shows the new-version text whenever value
                // is true.
                versionItem?.setSummary(if (value) getString(R.string.new_version) else "")
            }
        }

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and does
        // not write into stale views.
        viewModel.upgradeInfo.observe(this.viewLifecycleOwner) { value ->
            LogUtils.debug("MyPageFragment", "MyPageFragment userBean state: $value currentId: ${ResearchDataSync.getCurrentUserId()}")
            Log.d(
                "WA_MyPageFragment",
                "liveUserData: userBean = ${value}"
            )

            val name = value.getName()
            val gender=  value.getGender()
            val bithday = value.getBirthday()
            // An empty name shows the fill-in placeholder instead of a blank.
            this.nameText?.text =
                if (name.isEmpty()) getString(R.string.to_fill_in) else name
            this.idText?.text = getString(R.string._id, value.getId())

            // Gender is a string code: "1" maps to male, "2" to female, and anything else,
            // including empty, to the placeholder.
            this.genderText?.text = if (gender == "1") {
                getString(R.string.male)
            } else if (gender == "2") {
                getString(R.string.female)
            } else {
                getString(R.string.to_fill_in)
            }
            // An empty birthday shows a fixed default string, not the fill-in placeholder used by
            // the other fields.
            this.birthdayText?.text = if (bithday.isEmpty()) "2001-01-01" else bithday
            // Zero or negative values count as unset. For example, 60 renders as "60kg" and 0
            // renders the placeholder; height below follows the same rule with "cm".
            this.weightText?.text = if (value.getWeight() > 0) "${(value.getWeight())}kg" else getString(R.string.to_fill_in)
            this.heightText?.text = if (value.getHeight() > 0) "${(value.getHeight())}cm" else getString(R.string.to_fill_in)
            // circleCropTransform makes Glide crop the loaded avatar into a circle.
            val requestOptions = RequestOptions.circleCropTransform()
            avatarView?.let {
                Glide.with(this).load(value.getAvatarUrl())
                    .apply(requestOptions).into(it)
            }
        }
    }

    override fun initViews(rootView: View) {

        // Clipping with clipToOutline applies only because the outline provider is set first.
        val headerBg = rootView.findViewById<ViewGroup>(R.id.header_background)
        // The header background is clipped to the shape that CornerOutlineProvider supplies.
        headerBg.outlineProvider = CornerOutlineProvider()
        headerBg.clipToOutline  = true


        loginLayout = rootView.findViewById<RelativeLayout>(R.id.login_layout)

        this.settingsItem = rootView.findViewById<VListContent>(R.id.item_settings)
        // Extra top padding on the settings entry and bottom padding on the about entry pad the
        // two ends of the list group.
        settingsItem?.increasePaddingTop(DensityUtils.dp2px(4f))
        settingsItem?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.dp_13))
        this.settingsItem?.showDividerLine(true, true)

        this.versionItem = rootView.findViewById<VListContent>(R.id.item_version)
        versionItem?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.dp_13))
        this.versionItem?.showDividerLine(true, true)

        // Sets the badge and summary from the stored flag right away, using the same rule as the
        // flow collector, so the entry is correct before the first emission.
        val hasNewVersion = PreferencesStore.getInstance().getHasNewVersion()
        if (hasNewVersion && !PreferencesStore.getInstance().getHasNewVersionBadge()) {
            versionItem?.setBadgeVisible(true)
        } else {
            versionItem?.setBadgeVisible(false)
        }
        versionItem?.setSummary(if (hasNewVersion) getString(R.string.new_version) else "")

        this.aboutItem = rootView.findViewById<VListContent>(R.id.item_about)
        aboutItem?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.dp_13))
        aboutItem?.increasePaddingBottom(DensityUtils.dp2px(4f))

        this.nameText = rootView.findViewById<TextView>(R.id.tv_name)
        this.idText = rootView.findViewById<TextView>(R.id.tv_id)
        this.genderText = rootView.findViewById<TextView>(R.id.tv_gender)
        this.birthdayText = rootView.findViewById<TextView>(R.id.tv_birthday)
        this.heightText = rootView.findViewById<TextView>(R.id.tv_height)
        this.weightText = rootView.findViewById<TextView>(R.id.tv_weight)

        this.avatarView = rootView.findViewById<ImageView>(R.id.iv_avatar)

        // All four views share this fragment as their listener, and onClick tells them apart by
        // reference.
        this.settingsItem?.setOnClickListener(this)
        this.versionItem?.setOnClickListener(this)
        this.aboutItem?.setOnClickListener(this)
        this.loginLayout?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == this.settingsItem) {
            navigateTo(context, SettingActivity::class.java)
        } else if (view == this.versionItem) {
            // Only the first tap hides the badge and stores the flag; later taps skip this block.
            if (!PreferencesStore.getInstance().getHasNewVersionBadge()) {
                versionItem?.setBadgeVisible(false)
                PreferencesStore.getInstance().setHasNewVersionBadge(true)
            }

            LogUtils.info("MyPageFragment", "current versionCode:35")

            // Each tap registers a new listener with the view model, and the callback updates the
            // summary when an upgrade check answers.
            viewModel.setUpgradeListener(object : UpgradeListener {
                override fun onNeedUpgrade(needUpgrade: Boolean) {
                    LogUtils.info("MyPageFragment", "needUpgrade:$needUpgrade")
                    versionItem?.setSummary(if (needUpgrade) getString(R.string.new_version) else "")
                }
            })
        } else if (view == this.aboutItem) {
            navigateTo(context, AboutActivity::class.java)
        } else if (view == this.loginLayout) {
            // The login deep link opens only when AppUtil's device check passes; otherwise the tap
            // does nothing.
            if (AppUtil.isVivoPhone()) {
                val parse = Uri.parse("app://portal.example/openApp?to=research_login&param_from_research=true&param_to_mine=true")
                val intent = Intent(Intent.ACTION_VIEW, parse)
                // NEW_TASK lets the link start from this context, and CLEAR_TOP drops activities
                // above an existing target instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * The companion object is empty.
     */
    companion object
}
