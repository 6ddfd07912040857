package com.bririvik.touping.start

import com.bririvik.touping.MyApplication
import standin.backend.BackendStandIn

/**
 * The app with the backend stand-in started before it, so that what the app loads at its start (op
 * switches, update info, the device login) comes from that stand-in: a test or the start uses it with
 * robolectric.properties (or a subclass that overrides [configure]); [Phone] then takes this backend.
 *
 * The start's settings for the stand-in: `app.switches` (op switches on, "key" or "key:number",
 * separated by ","), `app.update` ("versionCode:content" of a newer version, whose download the
 * stand-in serves). The app status (ONLINE) and VIP are set by a test's own call only.
 */
open class PhoneApp : MyApplication() {

    val backend = BackendStandIn()
    var port = 0
        private set

    /** Sets the stand-in up before the app starts. */
    open fun configure(backend: BackendStandIn) {
        System.getProperty("app.switches", "").split(",").filter { it.isNotBlank() }.forEach {
            backend.setOpSwitch(it.substringBefore(':').trim(), true, it.substringAfter(':', "").toIntOrNull())
        }
        System.getProperty("app.update")?.takeIf { it.isNotBlank() }?.let {
            val versionCode = it.substringBefore(':').toInt()
            backend.setUpdateInfo(versionCode, it.substringAfter(':', ""), downloadUrl(versionCode))
        }
    }

    /** Where the stand-in serves the package of [versionCode]. */
    fun downloadUrl(versionCode: Int) = "http://127.0.0.1:$port/download/app-$versionCode.apk"

    /** Where the stand-in's audit ad jumps to (its picture is the same address, which shows no picture). */
    fun auditAdJumpUrl() = "http://127.0.0.1:$port/web/user-agreement.html"

    override fun onCreate() {
        port = backend.start()
        System.setProperty("app.host_scheme", "http")
        System.setProperty("app.host", "127.0.0.1")
        System.setProperty("app.host_port", port.toString())
        configure(backend)
        super.onCreate()
    }
}
