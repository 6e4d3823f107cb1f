/*
 * Shows the state of a research device: a list of supported products, and either a connect prompt
 * or the connected device's name, icon and supported features. initViews caches the views and
 * wires the connect button. initData then observes two streams. One is the shared view model's
 * product list, which fills the RecyclerView and a local copy. The other is the device info from
 * DevicesManager, which switches the layout between the connected and disconnected states.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torviria.widget.button.VButton
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.viewmodel.ResearchDataViewModel
import com.vivo.health.healthresearch.utils.LogUtils
import adapter.DeviceProductAdapter
import health.research.SupportDevicesResponse

class DevicePageFragment: BaseFragment() {
    /**
     * Every view reference starts null and is only reached through safe calls, so a view that is
     * missing from the layout is skipped rather than causing a crash.
     */
    private var container: LinearLayout? = null
    private var deviceInfoItem: VListContent? = null
    private var settingsItem: VListContent? = null
    private var connectedLayout: RelativeLayout? = null
    private var deviceImage: ImageView? = null
    private var deviceName: TextView? = null
    private var arrhythmiaView: TextView? = null
    private var bloodPressureView: TextView? = null
    private var runEconomyView: TextView? = null
    private var noFunctionView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var connectButton: VButton? = null
    private val viewModel: ResearchDataViewModel by activityViewModels()
    /**
     * A copy of the latest product list, kept so the device-info observer can look up the
     * connected product's icon.
     */
    private val productList: ArrayList<SupportDevicesResponse.SupportDevice> = arrayListOf()

    /**
     * The layout manager is set only if initViews has already found recyclerView. Otherwise this
     * call does nothing.
     */
    override fun initData(context: Context) {
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        // Each emission replaces the contents of productList and builds a new adapter over the
        // emitted list. A null emission leaves both the list and the adapter unchanged.
        viewModel.getStatusData().observe(this) { data ->
            data?.let {
                productList.clear()
                val size = data.size
                for (index in 0 until size) {
                    productList.add(data[index])
                }
                val statusAdapter = DeviceProductAdapter(context, data)
                recyclerView?.adapter = statusAdapter
            }
        }

        // The connected layout is shown only when bean is non-null and connectState equals 1. A
        // null bean or any other state goes to the else branch.
        DevicesManager.deviceInfoLiveData.observe(viewLifecycleOwner) { bean ->
            LogUtils.info("DevicePageFragment", "receive: $bean")
            if (bean != null && bean.connectState == 1) {
                container?.visibility = View.GONE
                deviceInfoItem?.visibility = View.VISIBLE
                connectButton?.visibility = View.GONE
                connectedLayout?.visibility = View.VISIBLE
                deviceName?.text = bean.deviceName

                // Show the icon of the product matching the connected device
                productList.forEach {
                    // Product ids are compared as strings, so bean.productId is converted first.
                    // If device info arrives before the product list is filled, no icon is loaded
                    // until device info is emitted again.
                    if (bean.productId.toString() == it.productId) {
                        deviceImage?.let { view ->
                            Glide.with(this).load(it.iconUrl).into(view)
                        }
                    }
                }

                arrhythmiaView?.visibility = if (bean.arrhythmiaSupport == 1) View.VISIBLE else View.GONE
                bloodPressureView?.visibility = if (bean.bpSupport == 1) View.VISIBLE else View.GONE
                runEconomyView?.visibility = if (bean.runEconomySupport == 1) View.VISIBLE else View.GONE
                // The placeholder is shown only when all three flags differ from 1. For example,
                // bpSupport = 1 with the other two flags at 0 shows the blood pressure label and
                // hides the placeholder.
                if (arrhythmiaView?.visibility == View.VISIBLE ||
                    bloodPressureView?.visibility == View.VISIBLE ||
                    runEconomyView?.visibility == View.VISIBLE) {
                    noFunctionView?.visibility = View.GONE
                } else {
                    noFunctionView?.visibility = View.VISIBLE
                }
            } else {
                // This branch leaves the feature labels and the icon as they were, because they
                // sit inside the hidden connected layout.
                container?.visibility = View.VISIBLE
                connectedLayout?.visibility = View.GONE
                deviceInfoItem?.visibility = View.GONE
                connectButton?.visibility = View.VISIBLE
            }
        }
    }

    override fun initViews(view: View) {
        container = view.findViewById(R.id.container)
        deviceInfoItem = view.findViewById<VListContent>(R.id.device_info_item)?.apply {
            showDividerLine(false, false)
        }
        settingsItem = view.findViewById<VListContent>(R.id.settings_item)?.apply {
            showDividerLine(false, false)
        }
        connectedLayout = view.findViewById(R.id.connected_layout)
        deviceImage = view.findViewById(R.id.device_icon)
        deviceName = view.findViewById(R.id.device_name)
        arrhythmiaView = view.findViewById(R.id.arrhythmia_tv)
        bloodPressureView = view.findViewById(R.id.blood_pressure_tv)
        runEconomyView = view.findViewById(R.id.run_economy_tv)
        noFunctionView = view.findViewById(R.id.no_function_tv)
        recyclerView = view.findViewById(R.id.connect_device_recyclerview)
        connectButton = view.findViewById<VButton>(R.id.connect_button)?.apply {
            setOnClickListener {
                if (helper?.checkHealthInstalled() == true) {
                    // The deep link opens only when checkHealthInstalled returns true and
                    // checkDeviceBusy returns exactly false. A null helper or a null result ends
                    // the click without opening anything.
                    if (helper?.checkDeviceBusy() != false) return@setOnClickListener
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("healthapp://health-h5.example/openApp?to=research_link_device&param_from_research=true&param_key_page_index=2&param_from_dl=false")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_page
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so any research data held in the activity-scoped
        // view model is cleared on every return to this page.
        viewModel.clearResearchData()
    }

    companion object
}
