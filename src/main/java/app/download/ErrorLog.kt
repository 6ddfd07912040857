/*
 * Logs an error locally and uploads it as a statistics entity from a background coroutine, and a
 * file-level flag lets only one such upload run at a time.
 */
package app.download

import android.app.Application
import android.util.Base64
import di.ServiceLocator
import app.pay2.AhzyManager
import app.pay2.BaseApplication
import app.pay2.StatisticsListUploader
import com.welsalia.statistics.db.entity.StatisticsEntity
import java.nio.charset.Charset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import org.json.JSONObject

/**
 * Encodes the string's UTF-8 bytes as Base64 without line breaks and returns them as text.
 */
fun String.encodeBase64(): String {
    return Base64.encode(this.toByteArray(), Base64.NO_WRAP).toString(Charset.defaultCharset())
}

fun Logger.LogSink.logError(msg: String) {
    this.log(msg)
    val ahzyManager = AhzyManager.instance
    val statistics = StatisticsEntity().apply {
        name = "log"
        action = "error"
        extra = JSONObject().apply { put("msg", msg) }.toString()
    }
    val statisticsList = listOf(statistics)
    val application = ServiceLocator.get(Application::class.java) as BaseApplication
    // The caller never waits for the upload.
    // 上传失败时记录的错误不再上传，避免上传失败引起的循环
    if (!errorUploading.compareAndSet(false, true)) return
    GlobalScope.launch {
        StatisticsListUploader(
            statisticsList,
            application
        ).upload()
        errorUploading.set(false)
    }
}

/**
 * Set before an upload is launched and cleared after upload() returns, so errors logged in between
 * are only logged locally.
 */
private val errorUploading = java.util.concurrent.atomic.AtomicBoolean(false)
