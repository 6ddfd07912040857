/*
 * Robolectric tests of start-up against a local HTTP backend: device-number login and session
 * restore, re-login with a single retry after a 401 order, the retry interceptor, null JSON
 * results and set preferences. Each test waits for start-up to finish; tearDown stops Koin and
 * clears the recorded requests and logins so the next test starts fresh.
 */
package app.pay2

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.download.AuditChecker
import app.net.GlobalHeaders
import app.net.RetryInterceptor
import com.bririvik.touping.MyApplication
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welsalia.common.data.bean.GoodInfo
import converter.JsonResponseConverter
import di.ServiceLocator
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.getStringSetPref
import prefs.putPrefCommit
import session.UserSession
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class SessionStartTest {

    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val port = backend.start()
            // Set before any test, so the application Robolectric creates for each test reaches
            // the backend on its port.
            System.setProperty("app.host_scheme", "http")
            System.setProperty("app.host", "127.0.0.1")
            System.setProperty("app.host_port", port.toString())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        fun waitFor(condition: () -> Boolean) {
            // Polls every 50 ms; after 15 s check throws IllegalStateException with "timed out",
            // failing the test instead of hanging.
            val end = System.currentTimeMillis() + 15_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(50)
            }
        }
    }

    private val app: MyApplication = ApplicationProvider.getApplicationContext()

    /** 启动的最后一步（保存好评文案）完成后才检查 */
    private fun waitForStart() = waitFor { UserSession.getPrefs(app).getString("comment_content", null) != null }

    @After
    fun tearDown() {
        // Koin must be stopped before the next test's application starts it again; the clears
        // reset the request and login counts.
        stopKoin()
        backend.requests.clear()
        backend.logins.clear()
    }

    @Test
    fun startLogsInByDeviceNumberAndSecondStartRestoresTheSession() {
        waitForStart()
        val user = UserSession.currentUser
        assertNotNull(user)
        assertNotNull(UserSession.getPrefs(app).getString("sp_user", null))
        // single fails unless the backend holds exactly one user, so start-up created one account.
        val serverUser = backend.users().single()
        assertEquals(serverUser.id, user!!.packetId)
        assertEquals("Bearer ${serverUser.token}", GlobalHeaders.headers["Authorization"])
        assertEquals(listOf("DEVICE_NUM"), backend.logins.map { it.first })
        assertTrue(AuditChecker.isOnline())
        assertTrue(!AhzyManager.isVip(app))

        // 第二次启动：内存中的会话清空后从保存的数据恢复，不再登录
        stopKoin()
        // Clearing the user, the header and comment_content means the checks below and
        // waitForStart observe this second start, not leftovers of the first.
        UserSession.currentUser = null
        GlobalHeaders.headers["Authorization"] = null
        backend.requests.clear()
        UserSession.getPrefs(app).edit().remove("comment_content").commit()
        app.onCreate()
        // Checked right after onCreate returns, so the session is restored during onCreate itself.
        assertEquals(serverUser.id, UserSession.currentUser?.packetId)
        assertEquals("Bearer ${serverUser.token}", GlobalHeaders.headers["Authorization"])
        waitForStart()
        assertEquals(1, backend.logins.size)
    }

    @Test
    fun unauthorizedOrderLogsInAgainByDeviceNumberAndRetriesOnce() {
        waitForStart()
        val user = UserSession.currentUser!!
        backend.failNextRequest("/api/order/fuiou", 401)
        var failure: String? = null
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        runBlocking {
            AhzyManager.FuiouPayTask(activity, "年度会员", 48.0, { _, _, msg -> failure = msg }, app, 2L, user, null, emptyMap()).run()
        }
        assertNull(failure)
        // Exactly one retry, a 401 then a 200; failure stays null because the caller never hears
        // of the 401.
        assertEquals(listOf("POST /api/order/fuiou 401", "POST /api/order/fuiou 200"), backend.requests.filter { it.startsWith("POST /api/order/fuiou") })
        // The 401 triggered a second device-number login; users().single() below shows it reused
        // the same account, and the header holds that user's current token.
        assertEquals(listOf("DEVICE_NUM", "DEVICE_NUM"), backend.logins.map { it.first })
        assertEquals("Bearer ${backend.users().single().token}", GlobalHeaders.headers["Authorization"])
        assertTrue(backend.orders.none { it.paid })
    }

    @Test
    fun everyFailingRequestIsRetriedAndANullResultStaysNull() {
        waitForStart()
        // With one retry allowed, each single 500 is followed by a 200 that the call returns; the
        // failure is armed afresh each round.
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(1)).build()
        val url = "http://127.0.0.1:${System.getProperty("app.host_port")}/api/app/comment-content"
        repeat(2) {
            backend.failNextRequest("/api/app/comment-content", 500)
            assertEquals(200, client.newCall(Request.Builder().url(url).build()).execute().use { it.code })
        }
        // result 为 null：对象类型得到 null，列表类型得到空列表
        val moshi = ServiceLocator.get(Moshi::class.java)
        // A lambda, so each convert gets a fresh body, because a ResponseBody can be read only
        // once.
        val body = { """{"code":"200","msg":"success","result":null}""".toResponseBody() }
        assertNull(JsonResponseConverter(moshi.adapter(GoodInfo::class.java), moshi, false).convert(body()))
        val listType = Types.newParameterizedType(List::class.java, GoodInfo::class.java)
        assertEquals(emptyList<GoodInfo>(), JsonResponseConverter(moshi.adapter<List<GoodInfo>>(listType), moshi, false).convert(body()))
    }

    @Test
    fun anEmptySetClearsASetPreference() {
        waitForStart()
        // The empty set must overwrite the stored set, rather than leave it in place or fall back
        // to the null default.
        app.putPrefCommit("history", setOf("客厅电视"))
        app.putPrefCommit("history", emptySet<String>())
        assertEquals(emptySet<String>(), app.getStringSetPref("history", null))
    }
}
