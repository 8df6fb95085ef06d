/*
 * Reads the text in routerResponse for a BT Hub check and for router details. Both getters extract
 * four tag values by regex and wrap them in a RouterInfoBean. They then serialize it with GsonUtil
 * and return a one-element JSON array, either as a string or as a Gson JsonArray.
 */
package com.galsaza.utils.device

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.WiFiUtils
import org.json.JSONArray
import org.json.JSONObject

object RouterInfo {
    /**
     * Until assigned, this makes every extracted field an empty string.
     */
    var routerResponse: String? = ""

    /**
     * True if the SSID starts with BT- or BT_, or the response contains BT Hub in any case; a null
     * response counts as no match.
     */
    fun isBTHubRouter() =
        WiFiUtils.getSSID().orEmpty().matches("^BT[-_].*".toRegex()) || routerResponse?.contains(
            "BT Hub",
            ignoreCase = true
        ) == true

    fun getRouterInfoForTrack(): String = run {
        // Lookbehind and lookahead keep only the text between the tags, and the lazy match stops
        // at the first closing tag; a missing tag yields an empty string.
        val manufacturer =
            "(?<=<manufacturer>).*?(?=</manufacturer>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val manufactureUrl =
            "(?<=<manufacturerURL>).*?(?=</manufacturerURL>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val modelDescription =
            "(?<=<modelDescription>).*?(?=</modelDescription>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val modelName =
            "(?<=<modelName>).*?(?=</modelName>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()

        JSONArray().put(
            JSONObject(
                GsonUtil.parseBeanToJson(
                    RouterInfoBean(manufacturer, manufactureUrl, modelDescription, modelName)
                )
            )
        ).toString()
    }

    fun getRouterInfoForObj(): Any = run {
        val manufacturer =
            "(?<=<manufacturer>).*?(?=</manufacturer>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val manufactureUrl =
            "(?<=<manufacturerURL>).*?(?=</manufacturerURL>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val modelDescription =
            "(?<=<modelDescription>).*?(?=</modelDescription>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()
        val modelName =
            "(?<=<modelName>).*?(?=</modelName>)".toRegex().find(routerResponse ?: "")?.value.orEmpty()

        // Round-trips the bean through JSON text to get a Gson tree element.
        val obj = GsonUtil.parseJsonToBean(
            GsonUtil.parseBeanToJson(
                RouterInfoBean(manufacturer, manufactureUrl, modelDescription, modelName)
            ), JsonElement::class.java
        )
        JsonArray().also { it.add(obj) }
    }
}
