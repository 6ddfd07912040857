/*
 * Shows a non-cancelable update prompt and, on confirm, either sends the user to an app store or
 * web page, or downloads the APK and installs it. A forced update with a non-empty apkUrl goes
 * straight to the download. Otherwise startUpdate tries the store routes first and downloads only
 * as a last resort. A failed download clears forceUpdate and apkUrl and re-enters startUpdate, so
 * the retry can only end on a store or web page.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi

import app.download.AppDownloader
import app.launcher.ApkUtils
import app.pay2.AuthHelper

import di.ServiceLocator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @param updateContent 升级内容
 * @param hideCancel 是否隐藏取消按钮
 * @param versionCode 升级版本号
 * @param forceUpdate 服强制升级此版本
 * @param apkUrl Apk下载地址(非空且不为空字符串表示客户端是用这个地址下载,否则使用应用宝等商店升级)
 */
internal class UpdateDialog(
    context: Context,
    updateContent: String?,
    private val versionCode: Int,
    hideCancel: Boolean,
    private var forceUpdate: Boolean,
    private var apkUrl: String?
) : Dialog(context, R.style.mydialog),
    View.OnClickListener {

    private var cancelButton: TextView

    private var confirmButton: TextView

    /**
     * Optional values from AuthHelper.config replace the default layout, the top image and the
     * confirm-button background; a null value keeps the default.
     */
    init {
        val config = AuthHelper.config

        setContentView(config.startValue ?: R.layout.dialog_update)
        config.endValue?.let {
            findViewById<ImageView>(R.id.topImage).setImageResource(it)
        }
        findViewById<TextView>(R.id.updateContent).text = updateContent
        cancelButton = findViewById(R.id.updateCancel)
        confirmButton = findViewById(R.id.updateConfirm)
        config.stepValue?.let {
            confirmButton.background = AppCompatResources.getDrawable(context, it)
        }

        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        if (hideCancel) {
            cancelButton.visibility = View.GONE
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.updateCancel -> {
                dismiss()
            }
            R.id.updateConfirm -> {
                // A successful download start disables both buttons so a second tap cannot launch
                // a parallel download.
                if (!forceUpdate || apkUrl.isNullOrEmpty()) {
                    startUpdate()
                } else if (downloadApk()) {
                    cancelButton.isEnabled = false
                    confirmButton.isEnabled = false
                }
            }
        }
    }

    /**
     * Fallback order: brand store, generic store, web page when there is no URL, otherwise a
     * direct download.
     */
    private fun startUpdate() {
        // 已经上架应用商店
        if (AppDownloader.gotoAppStoreByBrand(context)) {
            return
        }
        if (AppDownloader.gotoAppStore(context)) {
            return
        }
        if (apkUrl.isNullOrEmpty()) {
            // FLAG_ACTIVITY_NEW_TASK lets the dialog's context start the browser activity.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.packageName)
                ).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } else if (downloadApk()) {
            cancelButton.isEnabled = false
            confirmButton.isEnabled = false
        }
    }

    /**
     * true 开始下载 false 从本地安装
     */
    private fun downloadApk(): Boolean {
        // The file is named after versionCode, so version 42 maps to ".../42.apk". An existing
        // file is installed instead of downloaded again.
        val path = "${context.externalCacheDir?.path ?: context.cacheDir.path}/$versionCode.apk"
        if (java.io.File(path).exists()) {
            ApkUtils.install(context, path)
            return false
        }
        MainScope().launch(Dispatchers.IO) {
            val body = try {
                ServiceLocator.get(AhzyApi::class.java).downloadFile(checkNotNull(apkUrl))
            } catch (e: Exception) {
                // Clearing both fields makes the retried startUpdate skip downloadApk, so a
                // failing URL cannot loop.
                forceUpdate = false
                apkUrl = null
                withContext(Dispatchers.Main) { startUpdate() }
                return@launch
            }
            AppDownloader.saveFile(context, body, path) { totalSize: Long, downloadedSize: Long ->
                confirmButton.text = "下载中（${(downloadedSize.toFloat() * 100 / totalSize).toInt()}%）"
                if (totalSize == downloadedSize) {
                    dismiss()
                }
            }
        }
        // true means a download was started, not that it finished.
        return true
    }
}
