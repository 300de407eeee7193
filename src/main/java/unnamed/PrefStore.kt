/*
 * Typed get and set wrappers over the private SharedPreferences file app_settings, which
 * LearnSettings and PreferenceUtils use for their stored values.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, one SharedPreferences file.
 */
object PrefStore {

    private const val NAME = "app_settings"

    /**
     * The file is looked up again on each access and is not cached, so every call needs a context
     * from AppContextHolder.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic fun get(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    @JvmStatic fun get(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    @JvmStatic fun get(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @JvmStatic fun get(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    /**
     * Each setter commits with apply(), which returns before the disk write finishes, but a read
     * right after it already sees the new value.
     */
    @JvmStatic operator fun set(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic operator fun set(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic operator fun set(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic operator fun set(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic fun remove(key: String) = prefs.edit().remove(key).apply()
}
