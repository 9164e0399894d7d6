/*
 * Wraps the process's default MMKV store, created lazily on first use, with typed read helpers and
 * one write helper that picks the store call from the runtime type of the value.
 */
package com.jaldarex.privatehour.utils

import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object PreferenceUtils {

    private val mmkvInstance: MMKV by lazy {
        // The `!!` throws on first use if no default store is available.
        MMKV.defaultMMKV()!!
    }

    /**
     * 获取MMKV实例
     */
    @JvmStatic
    fun getMmkv(): MMKV {
        return mmkvInstance
    }


    /**
     * 获取String类型值
     * @param key 键
     * @param defaultValue 默认值
     * @return String值
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        // A null result becomes an empty string, not defaultValue.
        return getMmkv().decodeString(key, defaultValue) ?: ""
    }

    //获取Double类型值
    @JvmStatic
    fun getDouble(key: String = "KEY_SCREEN_SCALE") = getMmkv().decodeDouble(key, 0.0)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    /**
     * 保存任意类型值
     * @param value 值
     * @param key 键
     */
    @JvmStatic
    fun putValue(value: Any, key: String) {
        // Branches are tested in order by runtime type; any type not listed is written as JSON
        // text, with the serializer of its runtime class, through the same call used for String.
        when (value) {
            is String -> getMmkv().encode(key, value)
            is Int -> getMmkv().encode(key, value)
            is Boolean -> getMmkv().encode(key, value)
            is Long -> getMmkv().encode(key, value)
            is Float -> getMmkv().encode(key, value)
            is Double -> getMmkv().encode(key, value)
            is ByteArray -> getMmkv().encode(key, value)
            else -> getMmkv().encode(key, Json.encodeToString(serializer(value.javaClass), value))
        }
    }

    // The names callers use for the same reads and writes.

    @JvmStatic
    fun put(value: Any, key: String) = putValue(value, key)

    @JvmStatic
    fun save(value: Any, key: String) = putValue(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = putValue(value, key)

    @JvmStatic
    fun putString(value: String, key: String) = putValue(value, key)

    @JvmStatic
    fun saveString(value: String, key: String) = putValue(value, key)

    @JvmStatic
    fun get(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)

    @JvmStatic
    fun getInt(defaultValue: Int, key: String) = getMmkv().decodeInt(key, defaultValue)

    /** The pay pages' countdown start (ms), 0 before the first visit. */
    @JvmStatic
    fun getLong(key: String = "KEY_PAY_6_COUNTDOWN", defaultValue: Long = 0L) = getMmkv().decodeLong(key, defaultValue)

    @JvmStatic
    fun getCountdownStartTime() = getLong()

    @JvmStatic
    fun getScreenScale() = getDouble()

    @JvmStatic
    fun getPrefs() = this

    @JvmStatic
    fun prefs() = this

    @JvmStatic
    fun getInstance() = this
}
