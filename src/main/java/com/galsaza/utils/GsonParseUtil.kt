/*
 * Converts objects to and from JSON with Gson, keeping field names unchanged, and rebuilds a JSON
 * tree with the values of chosen keys blanked. toJson and fromJson each build a fresh Gson; toJson
 * returns an error text instead of throwing, and fromJson logs and returns null on failure.
 * replaceJson parses the text and passes the tree to replaceJsonNode, which recurses through
 * arrays and objects and copies them into new containers. One shared instance is exposed through
 * the companion object.
 */
package com.galsaza.utils

import android.text.TextUtils
import android.util.Log

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.util.Arrays

class GsonParseUtil {

    fun toJson(`object`: Any?): String {
        try {
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create()
            return gson.toJson(`object`)
        } catch (e: Exception) {
            e.printStackTrace()
            // The returned error text is not JSON, so callers cannot tell it from output except by
            // its prefix.
            return "toJson error = " + e.message
        }
    }

    fun <T> fromJson(json: String, clazz: Class<T>?): T? {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()
        try {
            // Characters up to and including the space character are trimmed from both ends; an
            // empty string is passed on as it is.
            val objNew = if (TextUtils.isEmpty(json)) json else json.trim { it <= ' ' }
            return gson.fromJson(objNew, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            val error = """
     ${e.toString()}
     ${Arrays.toString(e.stackTrace).replace(",", "\n")}
     """.trimIndent()
            Log.e("GsonCore", error)
        }

        return null
    }

    fun replaceJson(json: String, replaceMap: Map<String, String>): String {
        val jsonParser = JsonParser()
        // Malformed text makes the parser throw, and nothing here catches it, so the exception
        // reaches the caller.
        val jsonElement = jsonParser.parse(json)
        return replaceJsonNode(jsonElement, replaceMap).toString()
    }

    private fun replaceJsonNode(
        jsonElement: JsonElement,
        map: Map<String, String>
    ): JsonElement {
        // With an empty map the same element is returned, not a copy.
        if (map.size == 0) return jsonElement
        if (jsonElement.isJsonArray) {
            val jsonArray = jsonElement.asJsonArray
            val returnArray = JsonArray()
            val itemIterator = jsonArray.iterator()

            while (itemIterator.hasNext()) {
                val item = itemIterator.next()
                val newJe = replaceJsonNode(item, map)
                returnArray.add(newJe)
            }

            return returnArray
        } else if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            val returnObject = JsonObject()
            val keyIterator: Iterator<*> = jsonObject.keySet().iterator()

            while (keyIterator.hasNext()) {
                val entry = keyIterator.next() as String
                val value: String
                if (map.containsKey(entry)) {
                    // addProperty overwrites the key in the source object, so the tree passed in
                    // is changed too, and a matching key whose value is an object or array also
                    // becomes "".
                    value = if (jsonObject[entry].isJsonPrimitive) jsonObject[entry].asString else ""
                    // Keys listed in the map get their value blanked
                    jsonObject.addProperty(entry, "")
                }

                // Read after blanking, so for {"a":{"b":"x"}} with key "b" the result is
                // {"a":{"b":""}}.
                val item = jsonObject[entry]
                val newJe = replaceJsonNode(item, map)
                returnObject.add(entry, newJe)
            }

            return returnObject
        }

        // Primitives and JSON null are returned unchanged.
        return jsonElement
    }

    /**
     * If oldValue holds {{friendlyName}}, that placeholder is replaced by newValue and returned at
     * once, so {{deviceUid}} is left untouched in that case. Otherwise {{deviceUid}} is replaced,
     * e.g. "id-{{deviceUid}}" with "42" gives "id-42". With neither placeholder present, newValue
     * is returned, or "" if it is null.
     */
    private fun homewerksReplaceValue(oldValue: String?, newValue: String?): String {
        var returnValue = newValue?.toString() ?: ""
        if (oldValue?.toString()?.contains("{{friendlyName}}") == true) {
            return oldValue.toString().replace("{{friendlyName}}", newValue?.toString() ?: "")
        }

        if (oldValue?.toString()?.contains("{{deviceUid}}") == true) {
            returnValue = oldValue.toString().replace("{{deviceUid}}", newValue?.toString() ?: "")
        }

        return returnValue
    }

    companion object {
        /**
         * Created eagerly when the companion object is initialized; getInstance always returns
         * this same object.
         */
        private val instance: GsonParseUtil = GsonParseUtil()

        fun getInstance(): GsonParseUtil = instance
    }
}
