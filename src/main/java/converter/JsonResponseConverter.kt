/*
 * Converts an HTTP response body into T after skipping a leading UTF-8 BOM. In envelope mode it
 * reads a CommonResponse and rejects any code other than "200". It then passes the decoded result
 * tree to delegate. In bypass mode, delegate reads the whole body directly. Runtime failures are
 * rethrown as RetrofitException with kind SERVER, DATA_PARSE or NETWORK, and the finally block
 * closes the body on every path.
 */
package converter

import com.welsalia.base.net.CommonResponse
import com.welsalia.base.net.exception.ErrorKind
import com.welsalia.base.net.exception.RetrofitException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.ResponseBody
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import retrofit2.Converter

/**
 * 响应转换器：默认先解析 CommonResponse 外层，再用 delegate 解析 result；
 * bypassEnvelope 为 true 时直接用 delegate 解析整个响应体
 */
class JsonResponseConverter<T>(
    adapter: JsonAdapter<T>,
    moshi: Moshi,
    private val bypassEnvelope: Boolean
) : Converter<ResponseBody, T> {

    /**
     * Parses T in one of two ways: by streaming from the reader in bypass mode, or from the
     * already-decoded object tree through fromJsonValue.
     */
    private val delegate: JsonAdapter<T>
    private val commonResponseAdapter: JsonAdapter<CommonResponse>

    companion object {
        /**
         * UTF-8 BOM (Byte Order Mark)
         */
        @JvmField
        val UTF8_BOM: ByteString = "EFBBBF".decodeHex()

        /**
         * result 为空时返回的空列表
         */
        @JvmField
        val EMPTY_LIST: List<*> = ArrayList<Any>()
    }

    init {
        this.delegate = adapter
        commonResponseAdapter = moshi.adapter(CommonResponse::class.java)
    }

    @Suppress("TooGenericExceptionCaught")
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val source = value.source()
        try {
            // 跳过 UTF-8 BOM
            if (source.rangeEquals(0, UTF8_BOM)) {
                // rangeEquals only peeks at the buffered bytes, so nothing is consumed unless all
                // three BOM bytes match.
                source.skip(UTF8_BOM.size.toLong())
            }

            val jsonReader = JsonReader.of(source)

            val result = try {
                if (bypassEnvelope) {
                    delegate.fromJson(jsonReader)
                } else {
                    val response = commonResponseAdapter.fromJson(jsonReader)
                    // If the body is JSON null, the !! throws a NullPointerException, which the
                    // catch below turns into DATA_PARSE. A code such as "0" raises SERVER and
                    // carries the parsed response.
                    if (response!!.code != "200") {
                        throw RetrofitException(ErrorKind.SERVER, response = response)
                    }
                    if (response.result == null) {
                        // result 为空时直接返回空列表（类型不是列表时返回 null），不再检查文档是否读完
                        return try {
                            delegate.fromJsonValue(EMPTY_LIST)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // 将 result 对象树交给 delegate 解析
                    delegate.fromJsonValue(response.result)
                }
            } catch (e: RuntimeException) {
                // The SERVER error thrown above would otherwise be relabelled, so it passes
                // through unchanged. Other runtime errors, such as a JsonDataException on a type
                // mismatch, become DATA_PARSE.
                if (e is RetrofitException) {
                    throw e
                }
                throw RetrofitException(ErrorKind.DATA_PARSE, cause = e)
            }

            // This check runs only after a full parse. Trailing content such as "{}{}" throws
            // here, outside the inner try, so the outer catch reports it as NETWORK.
            if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw JsonDataException("JSON document was not fully consumed.")
            }
            return result
        } catch (e: RuntimeException) {
            // IOExceptions are not RuntimeExceptions, so they skip this block and propagate
            // unwrapped, as the @Throws declaration allows.
            if (e is RetrofitException) {
                throw e
            }
            throw RetrofitException(ErrorKind.NETWORK, cause = e)
        } finally {
            // This also runs on the early return for a null result, so the body is released on
            // every path.
            value.close()
        }
    }
}
