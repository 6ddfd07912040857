/*
 * Plain data classes for app settings, update, feedback, complaint, audit material and request log
 * payloads. They hold values only, and nullable types mark fields that may be absent.
 */
package com.welsalia.common.data.bean

/**
 * 广告配置：appStatus 为 ONLINE / AUDITING，operationList 为运营开关
 */
class AdOptionInfo(
    var appStatus: String?,
    val advertiseType: Int?,
    val operationList: List<OperationSwitch>?
)

class OperationSwitch(
    val key: String,
    val status: Boolean,
    val numValue: Int?
)

/**
 * lowerLimit and upperLimit are nullable, so either bound may be missing, while versionCode and
 * remindCount are always set.
 */
class UpdateInfo(
    val versionCode: Int,
    val content: String?,
    val url: String?,
    val installPackageSwitch: Boolean,
    val forceStatus: Boolean,
    val lowerLimit: Int?,
    val upperLimit: Int?,
    val recommendStatus: Boolean,
    val remindCount: Int
)

class Feedback(
    val channelName: String,
    val channelCode: String,
    val contact: String,
    val deviceId: String,
    val versionCode: Int,
    val content: String?
)

class AhzyVipServiceComplaint(
    val orderId: String,
    val payType: String,
    val payOrderId: String,
    val tel: String,
    val category: String,
    val amount: Float,
    val content: String
)

class VipServiceComplaintResp(val id: Long, val orderId: String)

/**
 * 审核期间展示的广告素材：material 为图片地址，url 为跳转地址
 */
class AuditAdMaterial(val material: String, val url: String?)

class AuditAdMaterialResp(val materialList: List<AuditAdMaterial>?)

/**
 * response is nullable, so an entry can hold a request with no response text.
 */
class HttpLog(
    val startTime: Long,
    val request: String,
    val endTime: Long,
    val response: String?
)
