/*
 * DeviceReporter sends device data to a report service and reads back apdid token values:
 * requestApdid copies an ApdidRequest into a DataReportRequest, runs a ReportTask on a new thread
 * and polls the shared RpcClient.reportResult until it is filled or about 300 seconds pass, then
 * maps the reply into an ApdidResult. logCollect sends encoded log text through the bug-track
 * service and reads a success flag from the JSON reply. Both calls need the companion's rpcClient
 * set to an RpcClient first. logException and writeLogFile append tagged lines to a size-capped
 * local file set up through logDir, logFileName and logTag, and the companion also holds
 * list-adapter, pixel and MediaFormat helpers.
 */
package app.logs

import android.content.res.Resources
import android.media.MediaFormat
import app.apdid.ApdidRequest
import app.apdid.ApdidResult
import app.client.ApdidClient
import app.crash.CrashReporter
import app.report.ClientBase
import app.report.ReportTask
import app.report.RpcClient
import app.text.StringHelper
import com.welsalia.base.arch.list.`BaseListExtKt$createPageAdapter$1`
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer

class DeviceReporter : ApdidClient {
    /**
     * 根据请求上报设备信息，获取apdid token等数据
     *
     * @param request 上报信息
     * @return 上报结果，请求为空或未取得结果时为null
     */
    @Synchronized
    @Throws(InterruptedException::class)
    override fun requestApdid(request: ApdidRequest?): ApdidResult? {
        // A null request leads to a null result without any call to the service.
        val dataReportRequest: DataReportRequest?
        if (request == null) {
            dataReportRequest = null
        } else {
            dataReportRequest = DataReportRequest()
            dataReportRequest.os = request.os
            dataReportRequest.rpcVersion = request.rpcVersion
            dataReportRequest.bizType = "1"
            val bizData: MutableMap<String, String?> =
                HashMap()
            bizData["apdid"] = request.apdid
            bizData["apdidToken"] = request.apdidToken
            bizData["umidToken"] = request.umidToken
            bizData["dynamicKey"] = request.dynamicKey
            dataReportRequest.bizData = bizData
            dataReportRequest.deviceData = request.deviceData
        }
        // The cast throws if rpcClient is unset or is another ClientBase, so it must be set to an
        // RpcClient beforehand.
        val client = rpcClient as RpcClient
        val dataReportResult: DataReportResult?
        if (dataReportRequest == null) {
            dataReportResult = null
        } else {
            // 在子线程中上报，每50毫秒检查一次结果，最多等待300秒
            // The shared result is cleared first, so the loop waits for this request's answer and
            // an earlier one is never returned, also when there is no report service.
            RpcClient.reportResult = null
            if (client.reportService != null) {
                Thread(ReportTask(client, dataReportRequest)).start()
                // The loop runs while waitMillis is at least zero, so it can sleep 6001 times
                // (300000 / 50 plus the pass at zero), just over 300 seconds, and ends as soon as
                // RpcClient.reportResult becomes non-null.
                var waitMillis = 300000
                while (RpcClient.reportResult == null && waitMillis >= 0) {
                    Thread.sleep(50L)
                    waitMillis -= 50
                }
            }
            // Still null here after a timeout or without a report service, which makes the method
            // return null.
            dataReportResult = RpcClient.reportResult
        }
        if (dataReportResult == null) return null
        val result = ApdidResult()
        result.success = dataReportResult.success
        result.resultCode = dataReportResult.resultCode

        dataReportResult.resultData?.let {
            result.apdid = it["apdid"]
            result.apdidToken = it["apdidToken"]
            result.dynamicKey = it["dynamicKey"]
            result.timeInterval = it["timeInterval"]
            result.webrtcUrl = it["webrtcUrl"]
            // umidToken is always sent back empty, whatever the reply holds.
            result.umidToken = ""

            // Only the characters at index 0 and 2 are read: for "1,0" drmSwitchFirst is "1" and
            // drmSwitchThird is "0"; a one-character value sets only the first.
            val drmSwitch = it["drmSwitch"]
            if (CrashReporter.isNotEmpty(drmSwitch)) {
                if (drmSwitch.length >= 1) result.drmSwitchFirst = drmSwitch[0].toString()
                if (drmSwitch.length >= 3) result.drmSwitchThird = drmSwitch[2].toString()
            }

            // Without this key apseDegrade keeps whatever value ApdidResult starts with.
            if (it.containsKey("apse_degrade")) {
                result.apseDegrade = it["apse_degrade"]
            }
        }
        return result
    }

    /**
     * 上传日志内容
     *
     * @param content 日志内容
     * @return 服务端是否返回成功
     */
    @Throws(JSONException::class)
    override fun logCollect(content: String?): Boolean {
        val client = rpcClient as RpcClient
        var success = false
        // Empty content, a missing service or a failed call all give false.
        if (!CrashReporter.isEmpty(content)) {
            val service: BugTrackMessageService? = client.bugTrackService
            if (service != null) {
                var response: String? = null
                try {
                    response = service.logCollect(CrashReporter.encode(content))
                } catch (e: Throwable) {
                    // 上传失败时按未成功处理
                }
                if (!CrashReporter.isEmpty(response)) {
                    // A reply without a "success" key throws JSONException, and a non-boolean
                    // value fails the cast.
                    success = JSONObject(response).get("success") as Boolean
                }
            }
        }
        return success
    }

    companion object {
        @JvmField
        var delegate: ApdidClient? = null

        /**
         * 日志文件大小限制50KB
         */
        private const val LIMIT_LOG_SIZE = 50 * 1024L
        @JvmField
        var rpcClient: ClientBase? = null
        /**
         * While logFileName or logTag is empty, writeLogFile writes nothing.
         */
        @JvmField
        var logFileName: String = ""
        @JvmField
        var logDir: String = ""
        @JvmField
        var logTag: String = ""

        /**
         * 将异常信息存入到本地文件中
         */
        @JvmStatic
        @Synchronized
        fun logException(exception: Throwable?) {
            // A null exception still writes a line, holding only the tag and a trailing ", ".
            var log = ""
            if (exception != null) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                exception.printStackTrace(pw)
                log = sw.toString()
            }
            val content: MutableList<String> =
                ArrayList()
            content.add(log)
            writeLogFile(content)
        }

        @JvmStatic
        fun createPageAdapter(
            fragment: BaseListFragment,
            layoutId: Int,
            spanCount: Int,
            headerLayoutCount: Int = 0,
            footerLayoutCount: Int = 0,
            extras: Map<*, *>?
        ): CommonAdapter {
            // Reading listenerLazy.value below creates the fragment's listener if it was not
            // created yet.
            val itemCallback = fragment.itemCallback

            return `BaseListExtKt$createPageAdapter$1`(
                layoutId,
                headerLayoutCount,
                footerLayoutCount,
                null,
                fragment,
                spanCount,
                itemCallback,
                fragment.listenerLazy.value
            )
        }

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            val density = Resources.getSystem().displayMetrics.density
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        fun setIntegerIfValid(format: MediaFormat, key: String, value: Int) {
            // -1 means the value is unset, so the key is left out of the format.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun setCodecSpecificData(format: MediaFormat, csds: List<ByteArray?>) {
            // Each buffer gets its own key built from its index, and ByteBuffer.wrap shares the
            // array instead of copying it.
            for (i in csds.indices) {
                format.setByteBuffer(
                    StringHelper.joinStrings(
                        15,
                        "csd-",
                        i
                    ), ByteBuffer.wrap(csds[i])
                )
            }
        }

        /**
         * 将日志内容存入到本地文件中
         */
        @JvmStatic
        @Synchronized
        fun writeLogFile(logContent: List<String>) {
            if (CrashReporter.isEmpty(logFileName) || CrashReporter.isEmpty(logTag)) return
            val sb = StringBuffer()
            sb.append(logTag)
            for (str in logContent) {
                // Each line is the tag followed by ", " and every entry in order, e.g. "tag, a,
                // b".
                sb.append(", $str")
            }
            sb.append("\n")
            // Any I/O error is swallowed, so a failed write just loses that line.
            try {
                var file = File(logDir)
                if (!file.exists()) file.mkdirs()
                file = File(logDir, logFileName)
                if (!file.exists()) file.createNewFile()
                var fileSize = file.length()
                // sb.length counts characters, not bytes; with a 51000-byte file and 300 new
                // characters, 51300 exceeds 51200, so the file is truncated and restarted instead
                // of appended.
                val fileWriter = if (fileSize + sb.length <= LIMIT_LOG_SIZE) FileWriter(
                    file,
                    true
                ) else  /*文件大小超过LIMIT_LOG_SIZE时覆盖写入*/
                    FileWriter(file)
                // use closes the writer even when write throws.
                fileWriter.use {
                    it.write(sb.toString())
                    it.flush()
                }
            } catch (ignored: Exception) {

            }
        }
    }
}
