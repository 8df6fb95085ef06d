package com.quavorio.util

import com.google.gson.Gson
import com.quavorio.log.Logger

/**
 * JSON to beans and back with one shared Gson. Unreadable or empty text gives null, not an
 * exception.
 */
object JsonParser2 {

    private const val TAG = "JsonParser2"

    val gson: Gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            Logger.e(TAG, "fromJson() >>> ${clazz.simpleName}: ${e.message}")
            null
        }
    }

    fun toJson(obj: Any?): String = gson.toJson(obj)

    fun <T> parse(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    fun <T> fromJsonToEntity(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    fun <T> unmarshal(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    fun marshal(obj: Any?): String = toJson(obj)
}
