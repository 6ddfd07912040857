/*
 * Plays the phone and its user around the app under Robolectric. Building a Phone starts the
 * backend and the TVs on this machine and publishes the backend's address as system properties.
 * The first use of app boots the application, sets up Wi-Fi, permissions, storage and the media
 * store, and resets the app's singletons. launch and open keep a stack of ActivityControllers, and
 * followActivities moves that stack as the app starts and finishes activities. tap, find and
 * describe read the window on top. Tests must set up the backend before touching app, and must
 * call shutdown at the end.
 */
package com.bririvik.touping.start

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.screen.CastController
import com.bririvik.touping.data.db.ScreenCastingDataBase
import screening.ScreeningManager
import screening.ScreeningSession
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.media.MediaStoreStandIn
import standin.tv.TvStandIn
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.time.Duration
import app.pay2.AhzyManager
import kotlinx.coroutines.runBlocking

/**
 * The phone around the app under Robolectric: starts the backend and TV stand-ins on this machine,
 * points the app at them, launches the launcher activity and follows the activities it starts.
 * It reads the screen on top and taps views by their text or id name, as a user would.
 */
class Phone(tvNames: List<String> = listOf("客厅电视")) {

    val backend = BackendStandIn()
    val tvs: List<TvStandIn>

    /** The app: it starts when first asked for, so a test sets the stand-ins up before it. */
    val app: Application by lazy { boot() }

    /**
     * One activity on the stack. It holds the controller, the activity that started it, which gets
     * its result, and the intent it was started with, which goes back with that result.
     */
    private class Screen(val controller: ActivityController<out Activity>, val startedBy: Activity?, val intent: Intent)

    /**
     * Ordered from bottom to top, so the last entry is the activity on top.
     */
    private val screens = ArrayList<Screen>()

    /** A screen of the system (consent, settings, browser) that the app opened. */
    var systemScreen: Intent? = null
        private set
    /**
     * The activity that receives the answer to systemScreen.
     */
    private var systemScreenFor: Activity? = null
    /**
     * The toast that describe printed last, so each toast is printed once.
     */
    private var lastToast: CharSequence? = null
    /**
     * Holds, for each TV, how many of its actions tvReport has already printed.
     */
    private val reported = HashMap<TvStandIn, Int>()

    init {
        // These properties are set here, before the lazy app can boot, so the app starts out
        // pointed at this backend.
        val port = backend.start()
        System.setProperty("app.host_scheme", "http")
        System.setProperty("app.host", "127.0.0.1")
        System.setProperty("app.host_port", port.toString())
        tvs = tvNames.map { TvStandIn.start(it) }
        // current points at the newest phone, and shutdown clears it.
        current = this
    }

    private fun boot(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        // These permissions are granted up front. All-files access is allowed separately through
        // app ops, and PhotoCastTest switches that setting off.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // Registers MediaStoreStandIn as the provider for the media authority, which is the
        // authority that MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // Environment.isExternalStorageManager() reads the first external storage dir
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        // a player whose file could not be loaded ignores start(), as a phone's does (an error event); Robolectric's
        // silent mode would fail there on the missing media info
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { _, shadow ->
            org.robolectric.shadows.ShadowMediaPlayer::class.java.getDeclaredField("mediaInfo").apply { isAccessible = true }
                .set(shadow, org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, -1))
        }
        // freshProcess runs after the shadows are set up and before the app is returned, so the
        // first activity already sees the reset singletons.
        freshProcess(app)
        return app
    }

    /**
     * A new app process: the app's singletons that outlive a Robolectric test (one JVM runs them all)
     * start afresh with this test's application: no TV connected and nobody watching for one, no device search
     * waiting for results, a new cast session, the database reopened.
     */
    private fun freshProcess(app: Application) {
        // Drops the listeners that earlier tests' activities registered on deviceInfo, so setting
        // it to null notifies none of their screens.
        androidx.databinding.BaseObservable::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }
            .set(CastController.deviceInfo, null)
        CastController.deviceInfo.set(null)
        ScreeningManager.InstanceHolder.INSTANCE.pendingActions.clear()
        // Overwrites the _value held by the lazy fields appLazy and stateLazy. They then hold this
        // test's application and a new ScreeningSession, even if an earlier test had already
        // filled them.
        for ((name, value) in listOf("appLazy" to app, "stateLazy" to ScreeningSession())) {
            val lazy = CastController::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
        }
        // The database singleton is closed and set to null, so the next getDatabase call opens a
        // new one for this app.
        val database = ScreenCastingDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (database.get(null) as? ScreenCastingDataBase)?.close()
        database.set(null, null)
    }

    /** Writes the sample media (one photo, one video, one song) that the lists show. */
    fun addSampleMedia() {
        // Files are written straight into external storage: a solid 64 × 48 PNG, plus a video and
        // a song of 2048 patterned bytes each.
        val root = Environment.getExternalStorageDirectory()
        File(root, "DCIM").mkdirs()
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        FileOutputStream(File(root, "DCIM/sample_photo.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(root, "Movies").mkdirs()
        File(root, "Movies/sample_video.mp4").writeBytes(ByteArray(2048) { it.toByte() })
        File(root, "Music").mkdirs()
        File(root, "Music/sample_song.mp3").writeBytes(ByteArray(2048) { (it * 7).toByte() })
        // the phone's decoders play the sample video and song (one minute each); other files fail to load
        for (name in listOf("Movies/sample_video.mp4", "Music/sample_song.mp3")) {
            // Registers the same 60 000 ms duration for each path with both the media player and
            // the metadata retriever, so players and duration readers agree.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(File(root, name).absolutePath),
                org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0)
            )
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
                File(root, name).absolutePath, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000"
            )
        }
    }

    fun shutdown() {
        // the app is closed: its screens go away as on a phone
        screens.reversed().forEach { it.controller.get().finish() }
        settle(1)
        tvs.forEach { it.stop() }
        backend.stop()
        current = null
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    fun launch() {
        // Throws if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent, null)
        settle()
    }

    /**
     * The activity of the top screen. It is null before launch and after every screen has
     * finished.
     */
    val top: Activity? get() = screens.lastOrNull()?.controller?.get()

    /**
     * ShadowDialog keeps every dialog ever shown, so only the ones still showing are counted.
     */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Lets the app work: runs the main looper (2 s of app time) while the stand-ins answer. */
    fun settle(rounds: Int = 20) {
        // Each round advances the main looper by 100 ms of app time and sleeps 25 ms of wall time
        // for the TVs and the backend. The default 20 rounds give 2 s of app time and 0.5 s of
        // wall time, and wait uses 60 rounds, giving 6 s and 1.5 s.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followActivities()
            Thread.sleep(25)
        }
    }

    private fun open(intent: Intent, startedBy: Activity?) {
        // The intent is recorded before anything else, so opened also lists the system screens.
        opened.add(intent)
        // An explicit component is used when the intent has one; otherwise the package manager
        // resolves the intent, which can give null.
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        // Only this app's activities are built. Another package's component, an unknown class or a
        // class that is not an Activity becomes the system screen and replaces any earlier one.
        val cls = component?.takeIf { it.packageName == app.packageName }?.let {
            runCatching { Class.forName(it.className) }.getOrNull()
        }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            systemScreen = intent
            systemScreenFor = startedBy
            return
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent)
        // Follows a phone's lifecycle. Starting with [A] and opening B, A pauses, the stack
        // becomes [A, B], B is set up, and getOrNull(0), which is A, stops.
        screens.lastOrNull()?.controller?.pause()
        screens.add(Screen(controller, startedBy, intent))
        controller.setup()
        screens.getOrNull(screens.size - 2)?.controller?.stop()
    }

    private fun followActivities() {
        while (true) {
            // Drains every activity start the app requested since the last round, and each one is
            // started by whatever is on top at that moment.
            val intent = shadowOf(app).nextStartedActivity ?: break
            open(intent, top)
        }
        // Finished screens are taken out wherever they sit in the stack, not only from the top.
        val finished = screens.filter { it.controller.get().isFinishing }
        if (finished.isEmpty()) return
        val wasTop = screens.last()
        for (screen in finished) {
            screens.remove(screen)
            val activity = screen.controller.get()
            // Failures while tearing down are ignored, so the screen is removed either way.
            runCatching { screen.controller.pause().stop().destroy() }
            val caller = screen.startedBy
            if (caller != null && !caller.isFinishing) {
                // The result goes back only to a caller that is still alive, together with the
                // intent that started the finished activity.
                runCatching { shadowOf(caller).receiveResult(screen.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
            }
        }
        // The new top is restarted and resumed only when the old top itself finished.
        if (wasTop in finished) screens.lastOrNull()?.controller?.restart()?.resume()
    }

    /** Answers the system screen: "allow" gives RESULT_OK, anything else cancels. */
    fun answerSystemScreen(allow: Boolean) {
        val intent = systemScreen ?: return
        val caller = systemScreenFor
        // Cleared before the result is delivered, so a system screen that the result handler opens
        // is kept.
        systemScreen = null
        systemScreenFor = null
        if (caller != null) {
            runCatching {
                // The result carries an empty Intent, and an exception thrown while it is
                // delivered is ignored.
                shadowOf(caller).receiveResult(intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
            }
        }
        settle()
    }

    /** The views on top: the last showing dialog, else the top activity. */
    private fun topWindowRoot(): View? = dialogs().lastOrNull()?.window?.decorView ?: top?.window?.decorView

    /**
     * Walks the tree depth-first from the top window root, putting parents before their children.
     */
    fun shownViews(root: View? = topWindowRoot()): List<View> {
        val out = ArrayList<View>()
        fun walk(view: View) {
            // A view that is not shown is skipped with its whole subtree. A pager's page counts
            // only when left / width equals currentItem: with a width of 1080 on item 1, only the
            // page at left 1080 is walked.
            if (!view.isShown) return
            // a ViewPager lays out its other pages beside the screen: only its current page is shown
            (view.parent as? androidx.viewpager.widget.ViewPager)?.let { if (it.width > 0 && view.left / it.width != it.currentItem) return }
            out.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        root?.let { walk(it) }
        return out
    }

    /**
     * A view with no id, or whose id has no resource entry, gets null.
     */
    fun idName(view: View): String? =
        if (view.id <= 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The screen as text: activity, then each shown text with its view id. */
    fun describe(): String = buildString {
        // While a system screen is open, only that screen is described and the app's views behind
        // it are left out.
        systemScreen?.let {
            appendLine("== system screen: ${it.action ?: it.component} (tap allow or deny) ==")
            return@buildString
        }
        appendLine("== ${top?.javaClass?.simpleName ?: "(no activity)"} ==")
        dialogs().lastOrNull()?.let { appendLine("-- dialog ${it.javaClass.simpleName} --") }
        for (view in shownViews()) {
            val text = (view as? TextView)?.text?.toString()?.trim().orEmpty()
            val id = idName(view)
            // Texts are listed with their id names. A view without text is listed only when it has
            // both an id and a click listener, so it can still be named in tap.
            if (text.isNotEmpty()) appendLine("  $text" + (id?.let { " [$it]" } ?: ""))
            else if (id != null && view.hasOnClickListeners()) appendLine("  (${view.javaClass.simpleName}) [$id]")
        }
        // The same toast is printed once, even if it stays the latest toast across several calls.
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let {
            lastToast = it
            appendLine("  toast: $it")
        }
    }

    /** The shown view with this id name or text (exact text first, then a text that contains it). */
    fun find(target: String): View? {
        // An id name wins over text, and exact text wins over text that contains the target. For
        // example, "cast" matches the view whose id is cast before any text that contains the
        // word.
        val views = shownViews()
        return views.firstOrNull { idName(it) == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString()?.contains(target) == true }
    }

    /**
     * One user step: "back", "restart" (close the app and launch it again), "wait", "allow"/"deny"
     * on a system screen, "background" (leave the app for 5 s and come back), "id=text" (type
     * text into that field), or a tap on the view with that text or id name.
     */
    fun tap(target: String) {
        when {
            // back first cancels an open system screen, then closes a dialog, and only after that
            // goes back in the activity.
            target == "back" -> {
                val dialog = dialogs().lastOrNull()
                when {
                    systemScreen != null -> answerSystemScreen(false)
                    dialog != null -> dialog.onBackPressed()
                    else -> top?.onBackPressed()
                }
            }
            target == "restart" -> {
                // Every screen finishes from the top down, and a settle destroys them before the
                // launcher starts again. The application object is not booted again.
                screens.reversed().forEach { it.controller.get().finish() }
                settle()
                launch()
            }
            target == "wait" -> settle(60)
            target == "background" -> leaveAndReturn(5)
            // This check comes before the tap case, so a target containing = is always treated as
            // typing, and its field must be an EditText.
            target.contains('=') -> (find(target.substringBefore('=')) as EditText).setText(target.substringAfter('='))
            // allow and deny answer the system screen only while one is open; otherwise they are
            // looked up as view names.
            systemScreen != null && (target == "allow" || target == "deny") -> answerSystemScreen(target == "allow")
            else -> {
                // The error includes describe(), so a failed step shows what the screen held.
                var view: View? = find(target) ?: throw IllegalArgumentException("nothing to tap: $target\n" + describe())
                // Climbs to the nearest ancestor that is clickable or has a listener. If the climb
                // finds none, nothing is clicked.
                while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
                view?.performClick()
            }
        }
        // Every step ends with a 2 s settle, in addition to any settling the step did itself.
        settle()
    }

    /** Draws the window on top into a PNG. */
    fun screenshot(file: File) {
        val root = topWindowRoot() ?: return
        // The size is kept at 1 × 1 or more, because createBitmap rejects zero sizes, which a
        // window with no layout yet would give.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the TVs got since the last call. */
    fun tvReport(): String = buildString {
        // Skips the actions already printed for each TV and counts every new one, so a second call
        // with no new actions prints nothing.
        for (tv in tvs) for (action in tv.actions().drop(reported.getOrDefault(tv, 0))) {
            reported[tv] = reported.getOrDefault(tv, 0) + 1
            appendLine("  [tv ${tv.name}] ${action.name} ${action.url ?: ""} ${if (action.url != null) "fetched=${action.fetched}" else ""}".trimEnd())
        }
    }

    /**
     * Makes the signed-in users VIP at the backend (the test's own call), then lets the app read
     * its user from the server again, as it does after a confirmed payment.
     */
    fun becomeVip() {
        // Every user the backend knows becomes VIP, then the app fetches its user again and waits
        // for it before settling.
        backend.users().forEach { backend.setVip(it.id) }
        runBlocking { AhzyManager.fetchUserInfo(app) }
        settle()
    }

    /** Every intent the app started, in order (screens of the app and of the system). */
    val opened = ArrayList<Intent>()

    /**
     * The user goes to the home screen, stays away [seconds] and comes back to the app ("background").
     * The time passes on the wall clock too (the app reads System.currentTimeMillis).
     */
    fun leaveAndReturn(seconds: Long) {
        val controller = screens.lastOrNull()?.controller ?: return
        // Pauses and stops the top activity as leaving the app would, then restarts the same
        // controller, so the activity is not created again.
        controller.pause().stop()
        settle()
        // Both clocks move on: the looper by the given seconds of app time and the thread by the
        // same wall time, for example 5 s each for background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        Thread.sleep(seconds * 1000)
        controller.restart().resume()
        settle()
    }

    /** Lets the app work until [done] holds (at most [rounds] times [settle]); answers whether it holds. */
    fun settleUntil(rounds: Int = 20, done: () -> Boolean): Boolean {
        // The condition is checked before each settle, so one that already holds costs nothing.
        // Twenty rounds give the app up to 20 × 20 × 100 ms, which is 40 s of app time.
        repeat(rounds) {
            if (done()) return true
            settle()
        }
        // One last check runs after the final settle.
        return done()
    }

    companion object {
        /** The phone that the app runs on (its backend takes the app's start-up requests). */
        var current: Phone? = null
    }
}
