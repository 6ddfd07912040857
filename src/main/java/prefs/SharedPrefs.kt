/*
 * Extension functions over one SharedPreferences file, named after the package and opened in
 * private mode. Typed getters read from it, and the OrDefault variants only add a default
 * argument. Writers build an editor holding a single entry, then either apply it asynchronously or
 * commit it synchronously.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment

fun Context.getPrefs(): SharedPreferences {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE)
}

fun Context.getStringSetPref(
    key: String,
    default: Set<String>?,
): Set<String>? {
    return getPrefs().getStringSet(key, default)
}

fun Context.getBooleanPref(key: String, default: Boolean): Boolean {
    return getPrefs().getBoolean(key, default)
}

/**
 * With the default, an absent key reads as false.
 */
fun Context.getBooleanPrefOrDefault(key: String, default: Boolean = false): Boolean {
    return getBooleanPref(key, default)
}

fun Context.getIntPref(key: String, default: Int): Int {
    return getPrefs().getInt(key, default)
}


fun Context.getLongPref(key: String, default: Long): Long {
    return getPrefs().getLong(key, default)
}

/**
 * With the default, an absent key reads as 0.
 */
fun Context.getIntPrefOrDefault(key: String, default: Int = 0): Int {
    return getIntPref(key, default)
}

fun Context.getStringPref(key: String, default: String?): String? {
    return getPrefs().getString(key, default)
}

fun Context.getStringPrefOrDefault(key: String, default: String? = null): String? {
    return getStringPref(key, default)
}

/**
 * A value of any other type matches no branch, so the returned editor has no pending change. A Set
 * is stored as a string set.
 */
fun Context.buildEditor(key: String, value: Any): SharedPreferences.Editor {
    val editor = getPrefs().edit()

    when (value) {
        is Int -> editor.putInt(key, value)
        is String -> editor.putString(key, value)
        is Long -> editor.putLong(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Set<*> -> editor.putStringSet(key, value as Set<String>?)
    }

    return editor
}

/**
 * apply queues the write, so it returns before the data reaches disk.
 */
fun Context.putPrefApply(key: String, value: Any) {
    buildEditor(key, value).apply()
}

/**
 * If the fragment is not attached, context is null and nothing is written.
 */
fun Fragment.putFragmentPref(key: String, value: Any) {
    context?.putPrefApply(key, value)
}

/**
 * commit writes on the calling thread and blocks until the write finishes.
 */
fun Context.putPrefCommit(key: String, value: Any) {
    buildEditor(key, value).commit()
}
