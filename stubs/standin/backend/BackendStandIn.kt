// Stand-in for the maker's backend server (the AhzyApi endpoints): a small HTTP server on this machine
// that keeps its own state — users by device number with tokens and refresh tokens, goods and the
// channels' discounted goods, orders (which stay unpaid), feedback, complaints, statistics and track events, the
// ad-option info with its op switches and app status, update info, the comment content, audit ad
// material and the user-agreement / privacy-policy pages. Sign-in gives a user (no VIP); only a test's
// own call (setVip / setOrderPaid) makes a user VIP or an order paid (a paid order makes its user VIP).
package standin.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class BackendStandIn {

    class StandInUser(
        val id: Long,
        val loginKey: String,
        var nickName: String,
        var avatarUrl: String?,
        var vip: Boolean = false,
        var expireTime: String? = null,
        var token: String = "",
        var refreshToken: String = "",
        var openIds: MutableSet<String> = mutableSetOf()
    )

    class Order(
        val outTradeNo: String,
        val userId: Long,
        val goodsId: Long,
        val payType: String,
        val price: Double,
        val prepayId: String,
        @Volatile var paid: Boolean = false
    )

    class Good(val id: Long, val name: String, val realPrice: Double, val originalPrice: Double, val discountPrice: Double, val sort: Int, val selected: Boolean)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private val lock = Any()

    private val users = ArrayList<StandInUser>()
    private val goods = listOf(
        Good(1, "月度会员", 18.0, 30.0, 12.0, 2, false),
        Good(2, "年度会员", 68.0, 198.0, 48.0, 1, true),
        Good(3, "永久会员", 128.0, 398.0, 98.0, 3, false)
    )
    /** 各渠道的特惠商品（会员页挽留框里的最后一次优惠），按商品 id 查询 */
    private val discountGoods = listOf(1586L, 1674L, 1722L, 1723L, 1724L, 1725L).map { Good(it, "年度会员·最后优惠", 38.0, 198.0, 38.0, 0, false) }
    private val orderList = ArrayList<Order>()
    private val opSwitches = LinkedHashMap<String, Pair<Boolean, Int?>>()
    private val shieldedDevices = HashSet<String>()
    private val failNext = HashMap<String, Int>()
    private var appStatus = "ONLINE"
    private var updateInfo: Map<String, Any?> = mapOf(
        "versionCode" to 0, "content" to "", "url" to null, "installPackageSwitch" to false, "forceStatus" to false,
        "lowerLimit" to null, "upperLimit" to null, "recommendStatus" to false, "remindCount" to 0
    )
    private var nextUserId = 10001L
    private var auditMaterials: List<Map<String, Any?>> = emptyList()
    private val vipLoginKeys = HashSet<String>()

    /** 收到的统计事件（/api/statistics） */
    val statisticsEvents = CopyOnWriteArrayList<Map<String, Any?>>()
    /** 收到的上报事件（/api/event/{type}），键 "eventType" 为类型 */
    val trackEvents = CopyOnWriteArrayList<Map<String, Any?>>()
    val feedbacks = CopyOnWriteArrayList<Map<String, Any?>>()
    val complaints = CopyOnWriteArrayList<Map<String, Any?>>()
    /** 登录请求：origin 和 loginId */
    val logins = CopyOnWriteArrayList<Pair<String, String>>()
    /** 处理过的请求："方法 路径 HTTP状态" */
    val requests = CopyOnWriteArrayList<String>()

    val orders: List<Order> get() = synchronized(lock) { orderList.toList() }

    /** 启动，port 为 0 时用空闲端口；返回端口 */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // ---------------- 测试用的接口 ----------------

    /** 设置会员：deviceNum 为 app 上传的设备号（Base64）或原始设备号 */
    fun setVip(deviceNum: String, vip: Boolean = true) = synchronized(lock) {
        val key = "DEVICE_NUM:$deviceNum"
        val keyB64 = "DEVICE_NUM:" + Base64.getEncoder().encodeToString(deviceNum.toByteArray())
        users.filter { it.loginKey == key || it.loginKey == keyB64 }.forEach { setVip(it, vip) }
        // 还没登录过的设备号：登录时按此设置
        if (vip) vipLoginKeys.addAll(listOf(key, keyB64)) else vipLoginKeys.removeAll(listOf(key, keyB64))
    }

    fun setVip(userId: Long, vip: Boolean = true) = synchronized(lock) {
        users.filter { it.id == userId }.forEach { setVip(it, vip) }
    }

    private fun setVip(user: StandInUser, vip: Boolean) {
        user.vip = vip
        user.expireTime = if (vip) "2099-12-31 23:59:59" else null
    }

    /** 订单已支付：下单的用户成为会员 */
    fun setOrderPaid(outTradeNo: String) = synchronized(lock) {
        orderList.filter { it.outTradeNo == outTradeNo }.forEach { order ->
            order.paid = true
            users.filter { it.id == order.userId }.forEach { setVip(it, true) }
        }
    }

    fun setOpSwitch(key: String, enabled: Boolean, numValue: Int? = null) = synchronized(lock) {
        opSwitches[key] = enabled to numValue
    }

    fun setAppStatus(status: String) = synchronized(lock) {
        appStatus = status
    }

    fun setUpdateInfo(
        versionCode: Int, content: String, url: String? = null, installPackageSwitch: Boolean = false,
        forceStatus: Boolean = false, lowerLimit: Int? = null, upperLimit: Int? = null,
        recommendStatus: Boolean = false, remindCount: Int = 0
    ) = synchronized(lock) {
        updateInfo = mapOf(
            "versionCode" to versionCode, "content" to content, "url" to url, "installPackageSwitch" to installPackageSwitch,
            "forceStatus" to forceStatus, "lowerLimit" to lowerLimit, "upperLimit" to upperLimit,
            "recommendStatus" to recommendStatus, "remindCount" to remindCount
        )
    }

    /** 审核广告素材：material 为图片地址，url 为点击跳转的地址 */
    fun setAuditAdMaterial(material: String, url: String?) = synchronized(lock) {
        auditMaterials = listOf(mapOf("material" to material, "url" to url))
    }

    /** 下一个此路径（如 "/api/order/fuiou"）的请求以 HTTP httpCode（401、424）失败 */
    fun failNextRequest(path: String, httpCode: Int) = synchronized(lock) {
        failNext[path] = httpCode
    }

    fun users(): List<StandInUser> = synchronized(lock) { users.toList() }

    // ---------------- 处理请求 ----------------

    private class Reply(val status: Int, val body: ByteArray, val contentType: String)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        val bodyText = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            synchronized(lock) {
                val failCode = failNext.remove(path)
                if (failCode != null) Reply(failCode, "{}".toByteArray(), "application/json")
                else route(exchange.requestMethod, path, query, bodyText, exchange.requestHeaders.getFirst("Authorization"))
            }
        } catch (e: Exception) {
            ok(null, code = "500", msg = e.toString())
        }
        synchronized(lock) { requests.add("${exchange.requestMethod} $path ${reply.status}") }
        println("[backend] ${exchange.requestMethod} $path -> ${reply.status}")
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun ok(result: Any?, code: String = "200", msg: String = "success") =
        Reply(200, json.toJson(mapOf("code" to code, "msg" to msg, "result" to result)).toByteArray(), "application/json; charset=UTF-8")

    private fun unauthorized() = Reply(401, "{}".toByteArray(), "application/json")

    @Suppress("UNCHECKED_CAST")
    private fun obj(text: String): Map<String, Any?> = (if (text.isBlank()) null else json.fromJson(text) as? Map<String, Any?>) ?: emptyMap()

    private fun userOf(authorization: String?): StandInUser? {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        return users.firstOrNull { it.token.isNotEmpty() && it.token == token }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: String, authorization: String?): Reply {
        return when {
            path == "/api/app/ad-option-info" -> ok(
                mapOf(
                    "appStatus" to if (query["deviceId"] in shieldedDevices) "AUDITING" else appStatus,
                    "advertiseType" to null,
                    "operationList" to opSwitches.map { (k, v) -> mapOf("key" to k, "status" to v.first, "numValue" to v.second) }
                )
            )
            path == "/api/app/update-info" -> ok(updateInfo)
            path == "/api/app/comment-content" -> ok("投屏清晰流畅，操作简单，推荐！")
            path == "/api/app/audit-ad-material" -> ok(mapOf("materialList" to auditMaterials))
            path == "/api/app/device-shield" -> {
                val req = obj(body)
                shieldedDevices.add(req["deviceId"].toString())
                println("[backend] device shield: ${req["type"]}")
                ok(true)
            }
            path == "/api/app/praise-device" -> ok(true)
            path == "/web/user-agreement.html" -> page("用户协议", "欢迎使用本应用。使用本应用即表示您同意本协议。")
            path == "/web/privacy-policy.html" -> page("隐私政策", "我们仅在提供服务所需的范围内收集设备标识等信息。")
            // Every download gives the same 1024 bytes counting upward. The reply is typed as an
            // APK, but it is not an installable package.
            path.startsWith("/download/") -> Reply(200, ByteArray(1024) { it.toByte() }, "application/vnd.android.package-archive")
            path == "/api/user/login" -> login(obj(body), query["loginId"] ?: "")
            path == "/api/user/refresh-token" -> {
                val refresh = obj(body)["refresh_token"]?.toString()
                val user = users.firstOrNull { it.refreshToken.isNotEmpty() && it.refreshToken == refresh } ?: return unauthorized()
                ok(loginResp(issueTokens(user)))
            }
            path == "/api/feedback" -> {
                feedbacks.add(obj(body))
                println("[backend] feedback: $body")
                ok(true)
            }
            path == "/api/vip/complaint" -> {
                val req = obj(body)
                complaints.add(req)
                println("[backend] complaint: $body")
                ok(mapOf("id" to complaints.size, "orderId" to req["orderId"]))
            }
            path == "/api/vip/service" -> ok(listOf(mapOf("category" to "会员", "q" to "如何开通会员？", "a" to "在会员页选择商品并支付。")))
            path == "/api/statistics" -> {
                @Suppress("UNCHECKED_CAST")
                val list = (if (body.isBlank()) null else json.fromJson(body) as? List<Map<String, Any?>>) ?: emptyList()
                statisticsEvents.addAll(list)
                println("[backend] statistics (${query["channelCode"]}): " + list.joinToString { "${it["name"]}/${it["action"]}" })
                ok(true)
            }
            path.startsWith("/api/event/") -> {
                val event = obj(body) + ("eventType" to path.removePrefix("/api/event/"))
                trackEvents.add(event)
                println("[backend] event ${event["eventType"]}")
                ok(true)
            }
            path == "/api/goods/list" -> ok(goods.map { goodMap(it) })
            path == "/api/goods/discount-price" -> ok(discountGoods.firstOrNull { it.id.toString() == query["goodId"] }?.let { goodMap(it) })
            path == "/api/order/paid" -> ok(orderList.firstOrNull { it.outTradeNo == query["outTradeNo"] }?.paid == true)
            path == "/api/order/wepay/prepay" -> ok(orderList.firstOrNull { it.prepayId == query["prepayId"] }?.paid == true)
            path == "/api/order/detail" -> {
                val order = orderList.firstOrNull { it.outTradeNo == query["outTradeNo"] }
                ok(resultResp(order != null, order?.let { orderMap(it) }))
            }
            path == "/api/order/wepay/notify" -> {
                val order = orderList.firstOrNull { it.outTradeNo == query["outTradeNo"] }
                ok(resultResp(order?.paid == true, null))
            }
            else -> userRoute(path, body, userOf(authorization) ?: return unauthorized())
        }
    }

    private fun userRoute(path: String, body: String, user: StandInUser): Reply = when (path) {
        "/api/user/info" -> ok(userMap(user))
        "/api/user/member" -> ok(resultResp(true, mapOf("mStatus" to user.vip, "expireTime" to user.expireTime)))
        "/api/user/bind" -> {
            val req = obj(body)
            val openKey = "${req["type"]}:${req["openid"]}"
            val owner = users.firstOrNull { openKey in it.openIds || it.loginKey == openKey }
            if (owner != null && owner !== user) {
                ok(mapOf("status" to 1))
            } else {
                user.openIds.add(openKey)
                user.nickName = req["nickname"]?.toString() ?: user.nickName
                ok(mapOf("status" to 0))
            }
        }
        "/api/order/alipay", "/api/order/wepay", "/api/order/fuiou", "/api/order/huifu" -> createOrder(path, obj(body), user)
        else -> Reply(404, "{}".toByteArray(), "application/json")
    }

    private fun createOrder(path: String, req: Map<String, Any?>, user: StandInUser): Reply {
        val goodsId = (req["goodsId"] as? Number)?.toLong() ?: 0L
        val price = (req["realPayPrice"] as? Number)?.toDouble() ?: goods.firstOrNull { it.id == goodsId }?.realPrice ?: 0.0
        val payType = req["payType"]?.toString() ?: path.substringAfterLast('/').uppercase()
        // The trade number and prepay id are random strings. In the WeChat Pay reply below, the
        // sign is also random, not the signature over the other fields that WeChat Pay verifies.
        val order = Order("T" + UUID.randomUUID().toString().replace("-", "").take(20), user.id, goodsId, payType, price, "wx" + UUID.randomUUID().toString().replace("-", "").take(16))
        orderList.add(order)
        println("[backend] order ${order.outTradeNo}: user ${user.id}, goods $goodsId, $payType, $price (unpaid)")
        val amount = "%.2f".format(price)
        return when (path) {
            "/api/order/alipay" -> {
                val bizContent = json.toJson(mapOf("out_trade_no" to order.outTradeNo, "total_amount" to amount, "subject" to "goods-$goodsId"))
                // This order string has no sign, sign_type, charset, timestamp or version fields,
                // which Alipay app-pay order strings carry, so the Alipay SDK cannot complete a
                // payment with it.
                ok(mapOf("body" to "app_id=standin&biz_content=" + URLEncoder.encode(bizContent, "UTF-8") + "&method=alipay.trade.app.pay"))
            }
            "/api/order/wepay" -> ok(
                mapOf(
                    "outTradeNo" to order.outTradeNo,
                    "signMap" to mapOf(
                        "appid" to "standin", "partnerid" to "standin", "prepayid" to order.prepayId,
                        "nonceStr" to UUID.randomUUID().toString().take(16), "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                        "package" to "Sign=WXPay", "sign" to UUID.randomUUID().toString().replace("-", "")
                    )
                )
            )
            "/api/order/fuiou" -> ok(mapOf("outTradeNo" to order.outTradeNo, "orderAmt" to amount))
            else -> ok(mapOf("outTradeNo" to order.outTradeNo, "transAmt" to amount))
        }
    }

    private fun login(req: Map<String, Any?>, loginId: String): Reply {
        val origin = req["origin"]?.toString() ?: return ok(null, code = "400", msg = "origin missing")
        logins.add(origin to loginId)
        println("[backend] login $origin $loginId")
        val key = "$origin:$loginId"
        val user = users.firstOrNull { it.loginKey == key || key in it.openIds } ?: StandInUser(
            nextUserId++, key,
            req["userName"]?.toString()?.takeIf { it.isNotEmpty() } ?: "用户${nextUserId - 1}",
            req["avatar"]?.toString()?.takeIf { it.isNotEmpty() }
        ).also { users.add(it); if (key in vipLoginKeys) setVip(it, true) }
        return ok(loginResp(issueTokens(user)))
    }

    private fun issueTokens(user: StandInUser): StandInUser {
        user.token = UUID.randomUUID().toString().replace("-", "")
        user.refreshToken = UUID.randomUUID().toString().replace("-", "")
        return user
    }

    /**
     * expires_in announces 7200 seconds, but nothing here expires a token. A token stays valid
     * until that user's next login or refresh replaces it.
     */
    private fun loginResp(user: StandInUser) = mapOf(
        "user_info" to userMap(user), "access_token" to user.token, "refresh_token" to user.refreshToken,
        "token_type" to "Bearer", "expires_in" to 7200
    )

    private fun userMap(user: StandInUser) = mapOf(
        "id" to user.id, "packetId" to user.id, "nickName" to user.nickName, "avatarUrl" to user.avatarUrl,
        "mStatus" to user.vip, "expireTime" to user.expireTime
    )

    private fun goodMap(good: Good) = mapOf(
        "id" to good.id, "name" to good.name, "realPrice" to good.realPrice, "originalPrice" to good.originalPrice,
        "discountPrice" to good.discountPrice, "reducedPrice" to 0.0, "reducedSwitch" to false, "isAlipayRenewal" to false,
        "sort" to good.sort, "selectedSwitch" to good.selected, "bottomCopy" to null
    )

    private fun orderMap(order: Order) = mapOf(
        "outTradeNo" to order.outTradeNo, "goodsId" to order.goodsId, "payType" to order.payType, "price" to order.price, "paid" to order.paid
    )

    private fun resultResp(success: Boolean, data: Any?) =
        mapOf("isSuccess" to success, "code" to if (success) 0 else 1, "msg" to if (success) "" else "未支付", "data" to data)

    private fun page(title: String, text: String): Reply {
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=UTF-8")
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    } ?: emptyMap()
}
