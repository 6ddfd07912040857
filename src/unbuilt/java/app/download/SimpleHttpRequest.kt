/*
 * Describes one HTTP request. addHeader and addParam return this so calls can be chained, and the
 * LinkedHashMaps keep insertion order, with a repeated key replacing its earlier value.
 */
package app.download

import com.welsalia.common.util.SimpleHttpUtil

class SimpleHttpRequest(
    val url: String,
    val method: SimpleHttpUtil.SimpleRequestMethod,
    val enabled: Boolean,
) {
    var headers: MutableMap<String, String> = LinkedHashMap()
    var params: MutableMap<String, Any> = LinkedHashMap()

    fun addHeader(key: String, value: String): SimpleHttpRequest {
        headers[key] = value
        return this
    }

    fun addParam(key: String, value: Any): SimpleHttpRequest {
        params[key] = value
        return this
    }
}
