/*
 * Plain-function forms of the Context preference extensions. Each takes the Context as its first
 * argument and passes the rest through unchanged.
 */
package prefs

import android.content.Context

// 以普通函数形式调用的偏好设置读写

fun putPrefCommit(context: Context, key: String, value: Any) = context.putPrefCommit(key, value)

fun putPrefApply(context: Context, key: String, value: Any) = context.putPrefApply(key, value)

fun getLongPref(context: Context, key: String, default: Long): Long = context.getLongPref(key, default)
