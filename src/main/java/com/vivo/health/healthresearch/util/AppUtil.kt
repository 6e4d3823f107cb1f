/*
 * Stateless helpers that screens call directly: package and permission checks, network state and
 * callbacks, dp and sp conversion, number and duration formatting, and small view tasks. The view
 * tasks cover the date picker, pager height, keyboard hiding and opening the web page activity.
 * Helpers reading HealthResearchApplication.instance need the application to exist first; the rest
 * use the context or view the caller passes.
 */
package com.vivo.health.healthresearch.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.viewpager2.widget.ViewPager2
import com.torviria.widget.timepicker.VDatePickerDialog
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.ixreTroSdk.Constant
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Phone, network, unit and formatting helpers the screens share.
 */
object AppUtil {

    /**
     * The package the health-app installation check looks for.
     */
    private const val HEALTH_PACKAGE = "com.vivo.health"

    /**
     * True on the maker's own phones.
     */
    fun isVivoPhone(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)

    /**
     * Uses the application instance, so it needs no caller context but works only after the
     * application is set up.
     */
    fun isAppInstalled(packageName: String): Boolean =
        isAppInstalled(HealthResearchApplication.instance, packageName)

    fun isVivoHealthInstalled(context: Context): Boolean = isAppInstalled(context, HEALTH_PACKAGE)

    private fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException for a package it cannot see, so reaching the
        // next line means installed. On Android 11 and later, packages hidden by package
        // visibility rules also count as absent.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Whether the health app lets this app use its research channel: the channel's permission
     * must be granted to this app.
     */
    val isResearchSupported: Boolean
        get() = HealthResearchApplication.instance.checkSelfPermission(Constant.PERMISSION_NOTIFICATION) ==
                PackageManager.PERMISSION_GRANTED

    fun hasInternetConnection(context: Context): Boolean {
        // Any missing piece, whether the service, the active network or its capabilities, counts
        // as offline. The INTERNET capability means the network claims internet access, not that
        // access was validated.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun registerWifiOrCellularCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) {
        // A null context or missing service returns without registering. The two transports are
        // alternatives, so a network with either Wi-Fi or cellular matches. The same callback
        // object must later be passed to unregisterNetworkCallback.
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        manager.registerNetworkCallback(request, callback)
    }

    /**
     * The source's values, with repeats of the same value dropped.
     */
    fun <T> distinctLiveData(source: LiveData<T>): LiveData<T> = Transformations.distinctUntilChanged(source)

    /**
     * Uses the display density, so 8 dp at density 2 gives 16 px.
     */
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Unlike dp, this also scales with the user's font size setting.
     */
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * 7 gives "07".
     */
    fun twoDigits(value: Int): String = String.format(Locale.ROOT, "%02d", value)

    /**
     * part of total in whole percent, rounded: 2 of 3 gives 67.
     */
    fun percentage(part: Int, total: Int): Int = (part * 100f / total).roundToInt()

    /**
     * value divided by ratio with two decimals: 5230 metres by 1000 gives "5.23".
     */
    fun formatRatio(value: Number, ratio: Int): String =
        String.format(Locale.ROOT, "%.2f", value.toDouble() / ratio)

    /**
     * A duration in seconds as hours, minutes and seconds: 3725 gives "01:02:05".
     */
    fun formatSeconds(seconds: Number): String {
        // toLong drops any fraction, so 59.9 seconds counts as 59.
        val total = seconds.toLong()
        // Hours do not wrap at 24, and past 99 hours they show three digits: 360000 gives
        // "100:00:00".
        return "${twoDigits((total / 3600).toInt())}:${twoDigits((total % 3600 / 60).toInt())}:${twoDigits((total % 60).toInt())}"
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the device language; 3.14159 gives
     * "3.1".
     */
    fun formatFloat(value: Number): String = String.format(Locale.ROOT, "%.1f", value.toDouble())

    /**
     * A pace in seconds per kilometre in minutes and seconds: 330 gives 5'30".
     */
    fun formatArcMinutes(seconds: Int): String = "${seconds / 60}'${twoDigits(seconds % 60)}\""

    /**
     * Opens the date picker at the day of timeMillis.
     */
    fun showDatePicker(context: Context?, listener: VDatePickerDialog.OnDateSetListener, timeMillis: Long) {
        // A null context opens nothing.
        if (context == null) return
        // The calendar uses the default time zone, so the picker opens on the local day of
        // timeMillis. The zero-based Calendar.MONTH is passed on as it stands.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        VDatePickerDialog(
            context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Sizes the pager to the page's measured height, so a pager inside a scroll view shows the
     * whole page. A null page leaves the pager as it is.
     */
    fun updatePagerHeight(pager: ViewPager2, page: View?) {
        if (page == null) return
        // Measuring at the pager's exact width with unlimited height gives the page's natural
        // height. The pager must already be laid out, or its width is 0.
        page.measure(
            View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val params = pager.layoutParams
        // The height is assigned only when it changes, since assigning layoutParams requests a new
        // layout each time.
        if (params.height != page.measuredHeight) {
            params.height = page.measuredHeight
            pager.layoutParams = params
        }
    }

    fun hideKeyboard(view: View?) {
        if (view == null) return
        // The safe call returns quietly when the input method service is missing.
        view.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True when view is an edit text and the touch lies outside it.
     */
    fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // Any view that is not an EditText, null included, gives false, so callers can pass the
        // focused view directly.
        if (view !is EditText) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Both sides use screen coordinates: the view's position from getLocationOnScreen and the
        // event's raw x and y.
        val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        // Rect.contains excludes the right and bottom edges, so a touch exactly on them counts as
        // outside.
        return !bounds.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    fun openWebView(context: Context, url: String) {
        // The URL is sent under the extra key "H5Type", and the web activity has to read it with
        // that same key.
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("H5Type", url))
    }
}
