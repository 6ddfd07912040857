/*
 * Moshi adapter for Date that passes every read and write to one Rfc3339DateJsonAdapter held per
 * instance, so dates use RFC 3339 text.
 */
package dateadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/**
 * 日期按 RFC 3339 读写
 */
class Rfc3339Format : JsonAdapter<Date>() {
    private val delegate = Rfc3339DateJsonAdapter()

    override fun fromJson(reader: JsonReader): Date? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Date?) = delegate.toJson(writer, value)
}
