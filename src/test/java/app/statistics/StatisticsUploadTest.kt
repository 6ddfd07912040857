/*
 * Robolectric tests of the statistics path against a local backend. A saved event is uploaded with
 * the device and version fields, a failing save is recorded as a single-line JSON error row, and
 * AtomicFlags keeps its high bits. Start-up runs in each test, so tearDown waits for it before
 * stopping Koin.
 */
package app.statistics

import androidx.test.core.app.ApplicationProvider
import app.download.encodeBase64
import app.launcher.DeviceIdUtils
import com.bririvik.touping.MyApplication
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.runBlocking
import npth.AtomicFlags
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class StatisticsUploadTest {

    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val port = backend.start()
            System.setProperty("app.host_scheme", "http")
            System.setProperty("app.host", "127.0.0.1")
            System.setProperty("app.host_port", port.toString())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun tearDown() {
        // 启动的最后一步（保存好评文案）完成后再停止 Koin
        val app: MyApplication = ApplicationProvider.getApplicationContext()
        val end = System.currentTimeMillis() + 15_000
        // Gives up silently after 15 s and stops Koin anyway, so a slow start-up is not reported
        // here.
        while (app.getSharedPreferences(app.packageName, 0).getString("comment_content", null) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
        stopKoin()
    }

    @Test
    fun savedEventReachesTheBackend() {
        val app: MyApplication = ApplicationProvider.getApplicationContext()
        runBlocking {
            StatisticsManager.saveEntity(StatisticsEntity().apply {
                name = "system"
                action = "feedback"
            }, true)
            StatisticsManager.uploadPendingBatches()
        }
        // single requires exactly one uploaded event with this name and action.
        val event = backend.statisticsEvents.single { it["name"] == "system" && it["action"] == "feedback" }
        // user is the base64 of the device id; versionCode is compared as a Double, the type the
        // recorded event holds for that number.
        assertEquals(DeviceIdUtils.getDeviceId(app).encodeBase64(), event["user"])
        assertEquals(app.versionCode.toDouble(), event["versionCode"])
    }

    @Test
    fun failedSaveIsStoredAsJson() {
        val dao = runBlocking {
            StatisticsManager.saveEntity(StatisticsEntity().apply { name = "system"; action = "copy" }, true)
            val dao = StatisticsDatabase.instance!!.statisticsDao()
            // 同一行再存一次：插入失败，改存这个错误
            StatisticsManager.saveEntity(dao.getByName("system").last(), true)
            dao
        }
        // The failed insert produced a row named exception whose extra holds the error as JSON.
        val extra = dao.getByName("exception").last().extra!!
        // No newline, so the stack trace was escaped into one-line JSON.
        assertFalse(extra.contains('\n'))
        assertTrue(JSONObject(extra).getString("stackTrace").contains("SQLiteConstraintException"))
    }

    @Test
    fun errorFlagsAreSetOnALargeValue() {
        AtomicFlags.flags.set(1L shl 40)
        // ORing 2 into 2^40 must keep the high bit: 1099511627776 | 2 = 1099511627778.
        AtomicFlags.addFlags(2L)
        assertEquals((1L shl 40) or 2L, AtomicFlags.flags.get())
    }
}
