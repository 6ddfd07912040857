/*
 * A property delegate that loads a typed value from the application's shared preferences on first
 * read and keeps it in memory. Assignments are written back with an asynchronous apply and then
 * replace the cached value. The runtime type of initialValue picks the getter, and it is also the
 * default when the key is absent. The application comes from ServiceLocator lazily, so it must be
 * registered before the first read or write.
 */
package prefs

import android.app.Application
import di.ServiceLocator
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PrefDelegate<T : Any>(
    private val initialValue: T,
) : ReadWriteProperty<Any, T> {

    private val application by lazy { ServiceLocator.get(Application::class.java) }

    val prefKey: String? = null
    /**
     * Null means not loaded yet; once set, reads skip preferences, so writes to the same key made
     * elsewhere are not seen.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // prefKey is never assigned, so the property name is always the key.
        val key = prefKey ?: property.name
        val preferenceValue = cachedValue

        if (null == preferenceValue) {
            // The cast to T is unchecked; for example, an initialValue of 5 with no stored key
            // caches and returns 5.
            cachedValue = when (initialValue) {
                is Int -> application.getIntPref(key, initialValue)
                is String -> application.getStringPref(key, initialValue)
                is Long -> application.getLongPref(key, initialValue)
                is Boolean -> application.getBooleanPref(key, initialValue)
                is Float -> application.getPrefs().getFloat(key, initialValue)
                is Set<*> -> application.getStringSetPref(key, initialValue.map { it.toString() }
                    .toSet())
                else -> error("Unsupported type")
            } as T
        }

        return cachedValue!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val key: String = prefKey ?: property.name

        // These are the same types getValue reads; any other type throws before anything is
        // written or cached.
        if (value is Int || value is String || value is Long || value is Boolean || value is Float || value is Set<*>) {
            application.putPrefApply(key, value)
        } else {
            error("Unsupported type")
        }

        // Updated after the apply call, so the next read returns this value without going to
        // preferences.
        cachedValue = value
    }
}
