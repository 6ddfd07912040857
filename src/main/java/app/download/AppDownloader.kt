/*
 * Opens an app store page for a package and downloads files for installation. The store-opening
 * path maps the device manufacturer, an explicit channel or the app's channel code to a list of
 * store packages, then targets the first installed one with a market details intent. saveFile
 * streams a response body into a temporary file, reporting progress on the main thread, then
 * renames it to the final path and installs it. All failures are logged rather than thrown, and
 * callers learn the store result only through the returned Boolean.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.launcher.ApkUtils
import app.pay2.ChannelManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import okhttp3.ResponseBody

object AppDownloader {
    @JvmOverloads
    fun gotoAppStoreByBrand(ctx: Context, toCheck: Boolean = false): Boolean {
        // The manufacturer is uppercased so matching ignores case; an unlisted brand gives null,
        // which makes gotoAppStore fall back to the app's channel code.
        val brand = Build.MANUFACTURER.uppercase()
        val channel = when (brand) {
            "OPPO", "ONEPLUS", "REALME" -> "oppo"
            "VIVO" -> "vivo"
            "HONOR" -> "honor"
            "XIAOMI", "REDMI" -> "xiaomi"
            "HUAWEI" -> "huawei"

            else -> null
        }
        return gotoAppStore(ctx, toCheck, channel)
    }

    /**
     * 跳转到应用商店
     * @param toCheck 未找到对应的应用商店时是否仍尝试直接打开
     * @return 是否跳转成功
     */
    @JvmOverloads
    fun gotoAppStore(ctx: Context, toCheck: Boolean = false, channel: String? = null, pkgId: String? = null): Boolean {
        // The page targets pkgId when given, otherwise this app's own package.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (pkgId ?: ctx.packageName)))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK lets startActivity work when ctx is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Each channel maps to a comma-separated list of store packages, and the first installed
        // one wins, so list order sets preference; an unknown channel or no installed store gives
        // null.
        val storePackage = when (channel ?: ChannelManager.getChannelCode(ctx)) {
            "oppo" -> "com.oppo.market,com.heytap.market"
            "vivo" -> "com.bbk.appstore"
            "xiaomi" -> "com.xiaomi.market"
            "huawei" -> "com.huawei.appmarket"
            "honor" -> "com.huawei.appmarket,com.hihonor.appmarket"
            "qq" -> "com.tencent.android.qqdownloader"
            "baidu" -> "com.baidu.appsearch"
            else -> null
        }?.split(",")?.firstOrNull {
            ApkUtils.isInstalled(ctx, it)
        }
        // With no matching store installed, the result is false unless toCheck is set; then the
        // intent is sent without a package, so the system picks any handler, and a failure still
        // returns false.
        if (storePackage == null) return toCheck && try {
            ctx.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.d("gotoAppStore, e: ${e.message}")
            false
        }
        intent.setPackage(storePackage)
        return try {
            ctx.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.d("gotoAppStore, e: ${e.message}")
            false
        }
    }

    /**
     * Close failures are only logged, never rethrown.
     */
    private fun closeAll(input: InputStream?, os: FileOutputStream?) {
        try {
            input?.close()
            os?.close()
        } catch (e: IOException) {
            Logger.w("close stream fail IOException ${e.message}")
        } catch (e: Exception) {
            Logger.w("close stream fail ${e.message}")
        }
    }

    /**
     * 先写入临时文件, 完成后重命名为目标文件并安装
     */
    suspend fun saveFile(ctx: Context, body: ResponseBody, outPath: String, processCallback: ((Long, Long) -> Unit)?) {
        val buf = ByteArray(2048)
        var len = 0
        var downloadLen = 0L
        var input: InputStream? = null
        var os: FileOutputStream? = null
        // Bytes go to a ".tmp" sibling so outPath appears only after a full download.
        val tmpFile = File("$outPath.tmp")
        try {
            Logger.d("saveFile: body content length: %s", body.contentLength())
            input = body.byteStream()
            tmpFile.let {
                // A leftover temp file from an earlier attempt is removed, and missing parent
                // directories are created before the new file.
                it.delete()
                it.parentFile?.let { parent -> if (!parent.exists()) parent.mkdirs() }
                it.createNewFile()
            }
            os = FileOutputStream(tmpFile)
            while (input.read(buf).also { len = it } != -1) {
                os.write(buf, 0, len)
                downloadLen += len
                // Progress is reported on the main thread after every chunk. For a 5000-byte body
                // where each read fills the buffer, the reported values are 2048, 4096 and 5000.
                // contentLength may be -1 when the size is unknown.
                withContext(Dispatchers.Main) {
                    processCallback?.invoke(body.contentLength(), downloadLen)
                }
            }
            os.flush()
            // If the rename fails, install is skipped and the temp file stays.
            if(!tmpFile.renameTo(File(outPath))) {
                Logger.w("saveFile: rename fail")
            } else {
                ApkUtils.install(ctx, outPath)
            }
        } catch (e: FileNotFoundException) {
            Logger.w("saveFile: FileNotFoundException ")
        } catch (e: Exception) {
            Logger.w("saveFile: IOException ${e.message}")
        } finally {
            // Streams are closed whether the copy succeeded or not.
            closeAll(input, os)
        }
    }
}
