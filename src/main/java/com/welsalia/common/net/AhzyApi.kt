/*
 * Retrofit service that declares each server call as a suspend function. Relative paths resolve
 * against the client's base URL, annotated parameters become query strings, path segments or the
 * request body, and replies outside 2xx throw HttpException. downloadFile takes a full URL through
 * @Url, and @Streaming returns an unbuffered body that the caller must read and close.
 * JvmSuppressWildcards keeps generic parameters such as List<StatisticsEntity> free of wildcards
 * in the JVM signatures that Retrofit reads by reflection.
 */
package com.welsalia.common.net

import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.AhzyVipServiceComplaint
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.AppPraiseDeviceRecordReq
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.MemberData
import com.welsalia.common.data.bean.OrderInfo
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.RefreshTokenReq
import com.welsalia.common.data.bean.ResultResp
import com.welsalia.common.data.bean.ShieldDeviceReq
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.VipServiceComplaintResp
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.statistics.db.entity.StatisticsEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 服务端接口，返回体为 {"code":"200","msg":..,"result":..}，这里声明的是 result 的类型
 */
@JvmSuppressWildcards
interface AhzyApi {

    // ---------------- 应用 ----------------

    @GET("api/app/ad-option-info")
    suspend fun getAdOptionInfo(
        @Query("appKey") appKey: String,
        @Query("versionCode") versionCode: Int,
        @Query("channel") channel: String,
        @Query("deviceId") deviceId: String
    ): AdOptionInfo

    /**
     * Example: getUpdateInfo("main", 12) requests api/app/update-info?channel=main&versionCode=12.
     */
    @GET("api/app/update-info")
    suspend fun getUpdateInfo(@Query("channel") channel: String, @Query("versionCode") versionCode: Int): UpdateInfo?

    @GET("api/app/comment-content")
    suspend fun getCommentContent(): String

    @GET("api/app/audit-ad-material")
    suspend fun getAuditAdMaterial(): AuditAdMaterialResp

    /**
     * The result is typed Any?, so nothing typed is read from it; the same holds for the other
     * Any? calls here.
     */
    @POST("api/app/device-shield")
    suspend fun shieldDevice(@Body req: ShieldDeviceReq): Any?

    /** 好评设备记录 */
    @POST("api/app/praise-device")
    suspend fun recordPraiseDevice(@Body req: AppPraiseDeviceRecordReq): Any?

    /** 下载安装包 */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    // ---------------- 用户 ----------------

    @POST("api/user/login")
    suspend fun login(@Body req: LoginReq, @Query("loginId") loginId: String): LoginResp?

    @POST("api/user/refresh-token")
    suspend fun refreshToken(@Body req: RefreshTokenReq): LoginResp?

    @GET("api/user/info")
    suspend fun getUserInfo(): User?

    @POST("api/user/bind")
    suspend fun bindAccount(@Body req: BindAccountReq): BindAccountResp?

    @GET("api/user/member")
    suspend fun member(): ResultResp<MemberData>

    // ---------------- 商品与订单 ----------------

    @GET("api/goods/list")
    suspend fun getGoodList(@Query("groupId") groupId: String, @Query("type") type: String): List<GoodInfo>

    /**
     * goodId is sent as its decimal text, as in ?goodId=42.
     */
    @GET("api/goods/discount-price")
    suspend fun getGoodDiscountPrice(@Query("goodId") goodId: Long): GoodInfo?

    @POST("api/order/alipay")
    suspend fun createAlipayOrder(@Body req: PayOrderReq): AlipayOrderResp

    /**
     * Same path and query names as queryPayResult below, so the two send identical requests for
     * identical arguments.
     */
    @GET("api/order/paid")
    suspend fun queryOrderPaid(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    @GET("api/order/paid")
    suspend fun queryPayResult(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    /**
     * Every order-creating call here takes the same PayOrderReq body and differs only in path and
     * response type.
     */
    @POST("api/order/wepay")
    suspend fun wePayOrder(@Body req: PayOrderReq): WePayOrderResp

    @POST("api/order/wepay/notify")
    suspend fun wePayOrderNotify(@Query("outTradeNo") outTradeNo: String): ResultResp<Any>

    @GET("api/order/wepay/prepay")
    suspend fun checkPrepay(@Query("prepayId") prepayId: String): Boolean

    /**
     * Like member and wePayOrderNotify, this call declares ResultResp as its result type, so
     * callers unwrap that object themselves.
     */
    @GET("api/order/detail")
    suspend fun orderByOrderNo(@Query("outTradeNo") outTradeNo: String): ResultResp<OrderInfo>

    /** 富友微信下单 */
    @POST("api/order/fuiou")
    suspend fun payOrder(@Body req: PayOrderReq): FuiouPayOrderResp?

    /** 富友支付宝下单 */
    @POST("api/order/fuiou")
    suspend fun createFuiouAlipayOrder(@Body req: PayOrderReq): FuiouPayOrderResp?

    /** 汇付支付宝下单 */
    @POST("api/order/huifu")
    suspend fun createHuifuPayOrder(@Body req: PayOrderReq): HuifuPayOrderResp

    /** 汇付微信下单 */
    @POST("api/order/huifu")
    suspend fun createHuifuWechatOrder(@Body req: PayOrderReq): HuifuPayOrderResp

    // ---------------- 会员服务 ----------------

    @GET("api/vip/service")
    suspend fun getVipService(): Any?

    @POST("api/vip/complaint")
    suspend fun submitVipServiceComplaint(@Body req: AhzyVipServiceComplaint): VipServiceComplaintResp

    /**
     * Each of the two pairs of order calls above posts to one shared path with only a PayOrderReq
     * body, so only the body can make the two calls in a pair differ.
     */
    @POST("api/feedback")
    suspend fun feedback(@Body req: Feedback): Any?

    // ---------------- 统计 ----------------

    /** 事件上报 */
    @POST("api/event/{eventType}")
    suspend fun trackEvent(@Path("eventType") eventType: String, @Body req: TrackEventReq): Any?

    /** 统计数据上传 */
    @POST("api/statistics")
    suspend fun uploadStatistics(@Body list: List<StatisticsEntity>, @Query("channelCode") channelCode: String): Any?
}
