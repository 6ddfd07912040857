/*
 * Reads the three Alipay result fields from a raw map; a null map or a missing key gives an empty
 * string.
 */
package paysupport

/**
 * 支付宝支付结果：resultStatus（9000 为成功）、result、memo
 */
class ActivityIntentBuilder(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
