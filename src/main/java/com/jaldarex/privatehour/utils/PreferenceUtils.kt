/*
 * Wraps the process's default MMKV store, created lazily on first use, with typed read helpers and
 * one write helper that picks the store call from the runtime type of the value.
 */
package com.jaldarex.privatehour.utils

import com.tencent.mmkv.MMKV
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PreferenceUtils {

    private val mmkvInstance: MMKV by lazy {
        // The `!!` throws on first use if no default store is available.
        MMKV.defaultMMKV()!!
    }

    /**
     * 获取MMKV实例
     */
    fun getMmkv(): MMKV {
        return mmkvInstance
    }


    /**
     * 获取String类型值
     * @param key 键
     * @param defaultValue 默认值
     * @return String值
     */
    fun getString(key: String, defaultValue: String): String {
        // A null result becomes an empty string, not defaultValue.
        return getMmkv().e(key, defaultValue) ?: ""
    }

    //获取Double类型值
    fun getDouble() = getMmkv().b(0.0)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv().a(key, defaultValue)
    }

    /**
     * 保存任意类型值
     * @param value 值
     * @param key 键
     */
    fun putValue(value: Any, key: String) {
        // Branches are tested in order by runtime type; any type not listed is written as JSON
        // text through the same call used for String.
        when (value) {
            is String -> getMmkv().k(key, value)
            is Int -> getMmkv().g(value, key)
            is Boolean -> getMmkv().l(key, value)
            is Long -> getMmkv().j(key, value)
            is Float -> getMmkv().i(key, value)
            is Double -> getMmkv().h(key, value)
            is ByteArray -> getMmkv().m(key, value)
            else -> getMmkv().k(key, Json.encodeToString(value))
        }
    }
}
