/*
 * Drives casting to a DLNA receiver from one shared singleton that lazily fetches the Application
 * from the service locator and keeps a single ScreeningSession that every call reads and writes.
 * searchDevices hands a device-list callback to the screening manager. connectDevice stores the
 * chosen device in the session and binds DLNABrowserService, or reports success at once if the
 * service is already bound. castMedia turns a local path into an HTTP URL, wraps it in an image,
 * video or audio item and sends a set-transport-URI action. connectDevice must run before
 * castMedia, because castMedia reads the session's device and device info.
 */
package app.screen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import androidx.databinding.ObservableField
import com.ykbjson.lib.screening.DLNABrowserService
import com.ykbjson.lib.screening.bean.DeviceInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log.Logger
import state.DeviceState
import screening.SetAvTransportUriCallback
import screening.ScreeningManager
import screening.ScreeningSession
import listener.ActionCallback
import listener.ConnectionCallback
import listener.ServiceAction
import message.RequestMessage
import resource.MediaResource
import item.AudioItem
import item.ImageItem
import item.MediaItem
import item.VideoItem
import di.ServiceLocator
import protocol.ProtocolInfo

object CastController {

    /**
     * Resolved on first use only, so the Application is fetched once from ServiceLocator and
     * reused by every later call.
     */
    private val appLazy = lazy { lazyApp() }

    /**
     * The single session shared by connect, disconnect and castMedia; creating it also forces the
     * Application lookup first, see sessionState.
     */
    private val stateLazy = lazy { sessionState() }

    /**
     * Holds the device from the last successful connect; observers of currentDevice see the
     * change.
     */
    val deviceInfo = ObservableField<DeviceInfo>()

    /**
     * Returns the object itself, so callers using CastController.instance reach the same
     * singleton.
     */
    val instance: CastController
        get() = this

    /** 当前连接的设备 */
    val currentDevice: ObservableField<DeviceInfo>
        get() = deviceInfo

    /** 当前投屏会话 */
    fun getSession(): ScreeningSession = getState()

    fun connect(deviceInfo: DeviceInfo, callback: (Boolean) -> Unit) = connectDevice(deviceInfo, callback)

    /**
     * Turns an action result into a Boolean callback, logging the outcome and calling back from a
     * fresh MainScope, so callers run on the main thread.
     */
    class CastListener(private val callback: (Boolean) -> Unit) : ActionCallback {
        override fun onSuccess(invocation: RequestMessage<*>?) {
            Logger.info("onSuccess, invocation: ${invocation}")
            MainScope().launch {

                callback(true)
            }

        }

        override fun onFailure(
            invocation: RequestMessage<*>?, errorCode: Int, errorMsg: String?
        ) {
            Logger.info("onFailure, invocation: ${invocation}, errorCode: $errorCode, errorMsg: $errorMsg")
            MainScope().launch {
                callback(false)
            }
        }
    }

    /**
     * Forwards the devices found by the screening manager unchanged to the callback, on whatever
     * thread the manager calls it from.
     */
    class DeviceListCallback(private val callback: (List<DeviceInfo>) -> Unit) :
        ServiceAction() {
        override fun onDevicesFound(deviceInfoList: List<DeviceInfo>) {
            callback(deviceInfoList)
        }
    }

    class DeviceConnectListener(private val callback: (Boolean) -> Unit) : ConnectionCallback {
        override fun onResult(deviceInfo: DeviceInfo?, resultCode: Int) {
            // Only result code 100000 counts as success; connectDevice passes that same code when
            // the service is already bound.
            val success = when (resultCode) {
                100000 -> true
                else -> false
            }
            if (success) {
                // The observable field is updated before the callback runs, so the caller already
                // sees the new device.
                CastController.deviceInfo.set(deviceInfo)
            }
            callback(success)
        }

        override fun onEvent(deviceInfo: DeviceInfo?, resultCode: Int, connectionEvent: Int) {

        }
    }


    fun searchDevices(callback: (List<DeviceInfo>) -> Unit) {
        // Failures are logged and swallowed, including the exception thrown by !! when the manager
        // instance is null, and the callback is then never called.
        kotlin.runCatching {
            ScreeningManager.InstanceHolder.INSTANCE!!.runAction(DeviceListCallback(callback))
        }.onFailure {
            Logger.info("connect, error: ${it.stackTraceToString()}")
        }
    }

    fun disconnect(callback: (Boolean) -> Unit) {
        // Unbinds only when the session has both a browser service and a connection; the callback
        // always gets true, even if unbinding threw.
        val state = getState()
        val app = getApplication()
        try {
            if (state.browserService != null) {
                val connection = state.serviceConnection
                if (connection != null) {
                    app.unbindService(connection)
                }
            }
        } catch (e: Exception) {
            // unbinding failures are ignored
        }
        callback(true)
    }


    fun connectDevice(deviceInfo: DeviceInfo, callback: (Boolean) -> Unit) {

        val state = getState()
        val app = getApplication()
        // Listener, device info and device are stored on the session before binding, since
        // castMedia later reads device and deviceInfo from it.
        state.connectListener = DeviceConnectListener(callback)
        state.deviceInfo = deviceInfo
        state.device = deviceInfo.device
        if (state.browserService != null) {
            // already bound to the browser service: report success right away
            state.connectState = 0
            state.connectListener?.onResult(state.deviceInfo, 100000)
        } else {
            // BIND_AUTO_CREATE starts the service if needed; the connect outcome is not returned
            // by this call.
            app.bindService(
                Intent(app, DLNABrowserService::class.java), state.serviceConnection, Context.BIND_AUTO_CREATE
            )
        }
    }

    private fun getApplication(): Application {
        return appLazy.value
    }

    private fun getState(): ScreeningSession {
        return stateLazy.value
    }

    private fun lazyApp(): Application {
        return ServiceLocator.get(Application::class.java)
    }

    private fun sessionState(): ScreeningSession {
        // 资源获取，依赖注入
        getApplication()
        return ScreeningSession()
    }

    fun castMedia(path: String, type: Int, callback: (Boolean) -> Unit) {
        val mediaState = DeviceState()
        if (!TextUtils.isEmpty(path)) {
            // The media ID is the Base64 of the path's bytes with no line breaks, so the same path
            // always gives the same ID; an empty path leaves udn and friendlyName unassigned.
            mediaState.udn = Base64.encodeToString(
                path.toByteArray(), Base64.NO_WRAP
            )
            mediaState.friendlyName = path
        }
        mediaState.stateCode = type
        val session = getState()
        val app = getApplication()
        session.currentMedia = mediaState
        var url = mediaState.friendlyName
        // files on external storage are served over HTTP on port 9578
        if (!url.isNullOrEmpty() && !url.startsWith("http://") && !url.startsWith("https://")
            && url.startsWith(Environment.getExternalStorageDirectory().absolutePath)
        ) {
            url = "http://" + ScreeningManager.getLocalIpAddress(app) + ":" + "9578" +
                url.replace(Environment.getExternalStorageDirectory().absolutePath, "")
            try {
                // dropLastWhile removes empty pieces left by a trailing slash, so a trailing slash
                // does not survive the rebuild.
                val parts = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // After "http:", "" and the host, each part (folder or file name) is encoded. URLEncoder
                // writes spaces as "+", so they are turned into "%20" for the path.
                url = parts.take(3).joinToString("/") +
                    parts.drop(3).joinToString("") { "/" + URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
            } catch (e: UnsupportedEncodingException) {
                // On failure the URL keeps the unencoded form built above, because the assignment
                // never runs.
                e.printStackTrace()
            }
        }
        mediaState.friendlyName = url

        val listener = CastListener(callback)
        // The device info's media ID is set to the same Base64 ID that the item below carries.
        session.deviceInfo.setMediaID(session.currentMedia.udn)
        val media = session.currentMedia
        val mediaUrl = media.friendlyName
        val mediaId = media.udn
        val mediaType = media.stateCode
        val resource = MediaResource(ProtocolInfo("*", "*", Collections.emptyMap()), 0L, mediaUrl)
        // 1 is image, 2 is video and 3 is audio. Any other type throws before the callback runs.
        val item: MediaItem = when (mediaType) {
            1 -> ImageItem(mediaId, "0", null, "unknow", resource)
            2 -> VideoItem(mediaId, "0", null, "unknow", resource)
            3 -> AudioItem(mediaId, "0", null, "unknow", resource)
            else -> throw IllegalArgumentException("UNKNOWN MEDIA TYPE")
        }
        val metadata = session.createMetadata(item)
        // Needs connectDevice to have set session.device first.
        val service = session.device.findService(session.avTransportServiceType)
        if (service == null) {
            // Reported as failure code 5 through the same listener, so the callback still gets
            // false on the main thread.
            listener.onFailure(null, 5, "\u63a5\u6536\u7aef\u4e0d\u652f\u6301AV_TRANSPORT_SERVICE")
        } else {
            // Success or failure of the set-URI action comes back through CastListener.
            session.execute(
                SetAvTransportUriCallback(session, service, session.currentMedia.friendlyName, metadata, listener)
            )
        }
    }
}
