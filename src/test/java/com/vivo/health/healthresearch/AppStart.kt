/*
 * Launches the app inside Robolectric the way a device would start it. Class setup starts a local
 * research server and publishes its URL as a system property. The test marks the network online,
 * grants the requested permissions and builds the first intent from -Dam. A loop then starts
 * activities, follows the app's own started intents, applies -Dtap actions, and tears down
 * finished screens through back, with at most 20 starts. The visible texts and a picture of the
 * top screen are written out at the end.
 */
package com.vivo.health.healthresearch

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.cloud.CloudManager
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import researchserver.ResearchServer
import java.io.File
import java.time.Duration

/** The device's network reaches the internet (Robolectric's has no capabilities of its own). */
fun goOnline(app: Application) {
    // The capabilities are set on the active network, so anything asking about it sees internet
    // access.
    val manager = app.getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
}

/**
 * The start command (README), not a test: it plays the host's part of starting the app. The
 * research server stand-in runs and the app is pointed at it before Robolectric creates the
 * Application from the manifest (TestHealthResearchApplication installs the companion-app stand-in
 * first). Then the manifest's launcher activity, or the one given in -Dam as `am start` arguments,
 * is launched, and each activity of the app that it starts in turn, as the activity manager does;
 * -Dtap names views (by id) to click in turn once the screens settle (id=text types into a field, - waits a second).
 * The texts of the screen on top go to target/start/screen.txt and its picture to screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {
    companion object {
        private var server: ResearchServer? = null

        @BeforeClass @JvmStatic
        fun startServer() {
            // If the server fails to start, server stays null and stopServer does nothing.
            server = ResearchServer.start().also { System.setProperty(CloudManager.BASE_URL_SETTING, it.url) }
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }

    /** -n package/.Class, -a, -d, --es/--ei/--el/--ez key value, as `am start` takes them; none: the launcher. */
    private fun amStart(app: Application, args: List<String>): Intent {
        // The !! fails when the manifest declares no launcher activity.
        if (args.isEmpty()) return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = Intent()
        val arg = args.iterator()
        // Each option takes its values from the same iterator, so an option missing its value
        // throws NoSuchElementException. For example, "-n .Main" becomes the app package followed
        // by "/.Main", and unflattenFromString expands the leading dot against the package.
        while (arg.hasNext()) when (val option = arg.next()) {
            "-n" -> intent.component = arg.next().let { ComponentName.unflattenFromString(if ('/' in it) it else "${app.packageName}/$it") }
            "-a" -> intent.action = arg.next()
            "-d" -> intent.data = Uri.parse(arg.next())
            "--es" -> intent.putExtra(arg.next(), arg.next())
            "--ei" -> intent.putExtra(arg.next(), arg.next().toInt())
            "--el" -> intent.putExtra(arg.next(), arg.next().toLong())
            "--ez" -> intent.putExtra(arg.next(), arg.next().toBoolean())
            else -> error("am start: unknown option $option")
        }
        return intent
    }

    /**
     * WebView is checked before ViewGroup because a WebView is also a ViewGroup. Its page URL
     * stands in for its content. Hidden subtrees and blank texts contribute nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is WebView -> listOf("web page ${view.url}")
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        goOnline(app)
        // What the manifest asks for is granted at install (the normal ones and the app's own signature one).
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // Output goes to target/start unless -Dstart.out names another folder.
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        val log = StringBuilder()
        // Arguments are split on single spaces, so no value can contain a space.
        var next: Intent? = amStart(app, System.getProperty("am", "").split(' ').filter { it.isNotBlank() })
        val taps = System.getProperty("tap", "").split(',').filter { it.isNotBlank() }.iterator()
        val started = ArrayList<ActivityController<out Activity>>()
        // Prefers the newest screen that is not finishing, and falls back to the newest one.
        fun top() = started.lastOrNull { !it.get().isFinishing } ?: started.last()
        fun settle(): Intent? {
            // A second of the app's time, animations and the posted work included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Drains every intent recorded since the last call. Other packages' intents are
            // logged, and only the last of the app's own is returned; earlier ones are dropped.
            return generateSequence { shadowOf(app).nextStartedActivity }
                .onEach { if (it.component?.packageName != app.packageName) log.append("not ours: ").append(it).append('\n') }
                .lastOrNull { it.component?.packageName == app.packageName }
        }
        // Screens already torn down, so back never passes over them twice.
        val closed = HashSet<ActivityController<out Activity>>()
        fun back(): Intent? {
            // The screen on top finished: it hands its result to the one below (where that one started it for a
            // result), which comes back to the front; in turn, while each one that comes back finishes too.
            var next: Intent? = null
            while (next == null) {
                // Stops unless the newest open screen is finishing; otherwise that screen is
                // closed.
                val gone = started.lastOrNull { it !in closed }?.takeIf { it.get().isFinishing } ?: break
                closed += gone
                val below = started.lastOrNull { it !in closed } ?: break
                below.restart()
                // Failures are swallowed, so a screen that was not started for a result still
                // resumes.
                runCatching { shadowOf(below.get()).receiveResult(gone.intent, shadowOf(gone.get()).resultCode, shadowOf(gone.get()).resultIntent) }
                below.resume()
                // The finished screen is torn down after the one below has resumed, in the same
                // order Android follows.
                gone.pause().stop().destroy()
                next = settle()
            }
            return next
        }
        // The cap ends a run in which screens keep starting one another.
        while (started.size < 20) {
            if (next != null) {
                log.append("start ").append(next).append('\n')
                // The current top is paused and stopped before the new one starts, unless it is
                // already finishing.
                started.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
                // An intent without a component fails here, so only explicit intents to the app's
                // classes can start.
                val activity = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // setup drives the activity through create, start and resume to visible, and the
                // window focus change completes what a shown screen receives.
                started += Robolectric.buildActivity(activity, next).setup().windowFocusChanged(true)
                next = settle()
            } else if (taps.hasNext()) {
                // -Dtap: id names of views to click in turn, as a user would; id=text types the text into that field,
                // and - lets a second pass (the watch stand-in measures in real time).
                val name = taps.next()
                val screen = top()
                log.append("tap ").append(name).append('\n')
                if (name == "-") Thread.sleep(1000)
                // getIdentifier returns 0 for an unknown name, and then the click is skipped
                // through the null-safe call.
                val view = screen.get().findViewById<View>(app.resources.getIdentifier(name.substringBefore('='), "id", app.packageName))
                if ('=' in name) (view as TextView).text = name.substringAfter('=') else view?.performClick()
                // Only when the tap started nothing does back check whether it finished the screen
                // instead.
                next = settle() ?: back()
                // Typing and waiting skip the pause-and-resume step below.
                if (name == "-" || '=' in name) continue
                // A tap that opens none of the app's screens gave the screen over to another app's (the account's
                // sign-in, which the stand-in does at once); that one closes and this screen resumes.
                if (next == null && !screen.get().isFinishing) next = screen.pause().resume().let { settle() }
            } else break
        }
        val top = top().get()
        val root = top.window.decorView
        log.append("screen ").append(top.javaClass.name).append('\n')
        texts(root).forEach { log.append(it).append('\n') }
        File(out, "screen.txt").writeText(log.toString())
        // Bitmap.createBitmap rejects zero sizes, so an unlaid-out window still gives a 1 by 1
        // picture.
        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File(out, "screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The same log is also printed, so a run can be read without opening screen.txt.
        println(log)
    }
}
