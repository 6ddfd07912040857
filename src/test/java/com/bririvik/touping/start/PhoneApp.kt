package com.bririvik.touping.start

import com.bririvik.touping.MyApplication
import standin.backend.BackendStandIn

/**
 * The app on a [Phone] (every test's application, see robolectric.properties): the phone's backend
 * stand-in is set up ([configure], which a test's subclass may override) before the app starts, so
 * that what the app loads at its start (op switches, update info, the device login) comes from it.
 *
 * The start's settings for the stand-in: `app.switches` (op switches on, "key" or "key:number",
 * separated by ","), `app.update` ("versionCode:content" of a newer version, whose download the
 * stand-in serves). The app status (ONLINE) and VIP are set by a test's own call only.
 */
open class PhoneApp : MyApplication() {

    /** The port of the phone's backend stand-in. */
    val port: Int get() = System.getProperty("app.host_port").toInt()

    /** Sets the stand-in up before the app starts. */
    open fun configure(backend: BackendStandIn) {
        // Each non-blank entry turns one switch on. For example, "a:3,b" gives a with 3 and b with
        // null. "a: 3" also gives null, because only the key is trimmed and " 3" is not a whole
        // number.
        System.getProperty("app.switches", "").split(",").filter { it.isNotBlank() }.forEach {
            backend.setOpSwitch(it.substringBefore(':').trim(), true, it.substringAfter(':', "").toIntOrNull())
        }
        // For "12:notes" this sets version 12, content "notes" and the address ending app-12.apk.
        // Without a colon the content is empty, and a version that is not a number throws.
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
        // With no current Phone nothing is configured, and the app still starts.
        Phone.current?.let { configure(it.backend) }
        super.onCreate()
    }
}
