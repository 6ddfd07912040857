/*
 * Streams the device screen over RTSP from a bound service that runs in the foreground. A caller
 * first calls requestRecord to ask for screen-capture permission. It then passes the returned
 * result code and Intent to startRecord, which binds the service. When the service connects, the
 * binder hands that result to RtspServerDisplay, sets up H.265 video and audio, starts the stream
 * and reports the endpoint URL through the callback. The companion keeps one ServiceConnection,
 * which stopRecord releases, and onDestroy stops the stream.
 */
package com.pedro.rtspserver

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.fragment.app.Fragment
import com.pedro.rtsp.rtsp.VideoCodec
import connectcheck.RtspConnectChecker

/**
 * Implements RtspConnectChecker so the service can pass itself to RtspServerDisplay as its
 * connection listener.
 */
class RecordingService : Service(),RtspConnectChecker {

    /**
     * Created on first access, normally from requestRecordSuccess; if that never ran, the
     * stopStream call in onDestroy creates it first.
     */
    internal val mDisplayRtspServer : RtspServerDisplay by lazy {
        RtspServerDisplay(this,true,this,1935)
    }


    /**
     * 创建通知栏通道
     *
     */
    private fun createNotificationChannel() {

        val builder = Notification.Builder(applicationContext)
        // Tapping the notification fires a PendingIntent built from an empty Intent with request
        // code 0; FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with that code.
        builder
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.notification_logo))
            .setSmallIcon(R.drawable.notification_logo)
            .setContentText("正在投屏...")
            .setWhen(System.currentTimeMillis())
        // On API 26 and above, the notification names channel "cast" and that channel is
        // registered at low importance before build; below API 26 both steps are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder.setChannelId("cast")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "cast",
                "投屏", NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notification = builder.build()
        notification.defaults = Notification.DEFAULT_SOUND
        // Runs from onCreate, so binding with BIND_AUTO_CREATE puts the service in the foreground
        // before onServiceConnected reaches the binder.
        startForeground(110, notification)
    }



    /**
     * 系统回调方法
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onBind(intent: Intent?): IBinder {
        return mRecordingServiceIBinder
    }

    override fun onDestroy() {
        // Stops the stream before the framework tears the service down.
        this.mDisplayRtspServer.stopStream()
        super.onDestroy()
    }

    /**
     * Rtsp服务回调
     */

    override fun onDisconnectRtsp() {

    }

    /**
     * The server callbacks here and below have empty bodies, so connection, auth and bitrate
     * events change nothing in the service.
     */
    override fun onNewBitrateRtsp(bitrate: Long) {
    }


    fun onAuthSuccessRtsp() {
    }

    fun onConnectionStartedRtsp(rtspUrl: String) {
    }

    fun onAuthErrorRtsp() {
    }

    override fun onConnectionSuccessRtsp() {
    }

    override fun onConnectionFailedRtsp(reason: String) {

    }


    /**
     * Lazy, so every onBind returns the same binder instance.
     */
    private val mRecordingServiceIBinder: RecordingServiceIBinder by lazy {
        object : RecordingServiceIBinder() {
            override fun requestRecordSuccess(resultCode: Int, data: Intent?) {
                this@RecordingService.mDisplayRtspServer.setIntentResult(resultCode, data)
                this@RecordingService.mDisplayRtspServer
                    .setVideoCodec(VideoCodec.H265)
                // Fixed capture settings; the product 1024 * 3600 evaluates to 3,686,400.
                this@RecordingService.mDisplayRtspServer.prepareVideo(
                    1920, 1080, 30,
                    1024 * 3600, 0, 320
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and above, internal audio is tried first. If it returns false or
                    // throws, prepareAudio runs instead; if it returns true, prepareAudio is not
                    // called. For example, a thrown exception gives a failed result, so the check
                    // below runs prepareAudio once.
                    val isInternalAudio = runCatching {
                        this@RecordingService.mDisplayRtspServer.prepareInternalAudio()
                    }
                    // getOrThrow cannot throw here because isSuccess is checked first.
                    if (isInternalAudio.isSuccess && !isInternalAudio.getOrThrow()) {
                        this@RecordingService.mDisplayRtspServer.prepareAudio()
                    }
                    if (isInternalAudio.exceptionOrNull() != null) {
                        this@RecordingService.mDisplayRtspServer.prepareAudio()
                    }
                } else {
                    this@RecordingService.mDisplayRtspServer.prepareAudio()
                }
                // Starts only after video and audio have been prepared above.
                this@RecordingService.mDisplayRtspServer.startStream()
            }

            /**
             * Read from the server on each access, not cached.
             */
            override val rtspUrl: String
                get() = this@RecordingService.mDisplayRtspServer.getEndPointConnection()
        }
    }


    companion object {

        /**
         * The caller must match this code in its activity result handler, then pass resultCode and
         * data to startRecord.
         */
        const val REQUEST_CODE_PROJECTION: Int = 1101;
        /**
         * Holds only the latest connection; a second startRecord unbinds the earlier one first, and
         * stopRecord unbinds it once.
         */
        private var mServiceConnection : ServiceConnection? = null
        /**
         * 录制音视频（录屏）
         *
         * @param holder    上下文(Activity 或者 Fragment)
         */
        fun requestRecord(holder : Any){
            // A holder that is neither an Activity nor a Fragment is ignored, and no permission
            // prompt appears.
            if (holder is Activity){
                val mProjectionManager = holder.getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE
                ) as MediaProjectionManager
                holder.startActivityForResult(
                    mProjectionManager.createScreenCaptureIntent(),
                    REQUEST_CODE_PROJECTION
                )
            }else if (holder is Fragment){
                val mProjectionManager = holder.requireContext().getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE
                ) as MediaProjectionManager
                holder.startActivityForResult(
                    mProjectionManager.createScreenCaptureIntent(),
                    REQUEST_CODE_PROJECTION
                )
            }
        }


        /**
         * 绑定服务开始录屏
         *
         * @param resultCode      录屏授权结果ResultCode
         * @param data            录屏Intent
         * @param getRtspUrlCallback   成功回调
         */
        fun startRecord(application: Application, resultCode: Int, data: Intent?, getRtspUrlCallback: (String) -> Unit) {
            stopRecord(application)
            mServiceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // If the binder is not a RecordingServiceIBinder, nothing starts and
                    // getRtspUrlCallback is never called.
                    val mRecordingServiceIBinder = service as? RecordingServiceIBinder
                    mRecordingServiceIBinder?.let {
                        it.requestRecordSuccess(resultCode, data)
                        val rtspUrl: String = it.rtspUrl
                        // Invoked only after requestRecordSuccess has returned, so the URL comes
                        // from a server that has already been started.
                        getRtspUrlCallback.invoke(rtspUrl)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {}
            }
            val service = Intent(application, RecordingService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running; the non-null assertion
            // holds because the field was just assigned.
            application.bindService(service, mServiceConnection!!, BIND_AUTO_CREATE)
        }


        /**
         * 解绑服务停止投屏
         *
         * @param application   对应Application
         */
        fun stopRecord(application: Application) {
            // Unbinding the last client lets the system destroy the service if nothing else keeps
            // it alive, and onDestroy then stops the stream.
            mServiceConnection?.let { application.unbindService(it) }
            mServiceConnection = null
        }

        /**
         * 录屏服务外部使用
         *
         */
        abstract class RecordingServiceIBinder: Binder() {

            /**
             * 录屏授权成功回调
             */
            abstract fun requestRecordSuccess(resultCode: Int, data: Intent?)

            /**
             * 手动调用获取Rtsp Url
             */
            abstract val rtspUrl: String

        }
    }



}
