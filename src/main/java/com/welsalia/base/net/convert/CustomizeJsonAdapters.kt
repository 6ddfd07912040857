/*
 * Reads a Boolean from JSON whether it arrives as a boolean, a number or a string, and writes it
 * back as a plain boolean.
 */
package com.welsalia.base.net.convert

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * 自定义的 Moshi 转换：服务端的开关字段可能是 true/false、0/1 或 "0"/"1"
 */
class CustomizeJsonAdapters {

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.NUMBER -> reader.nextInt() != 0
            JsonReader.Token.STRING -> reader.nextString().let { it == "1" || it.equals("true", true) }
            else -> reader.nextBoolean()
        }
    }

    @ToJson
    fun booleanToJson(value: Boolean): Boolean = value
}
