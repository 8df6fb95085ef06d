/*
 * Debug hybrid screen that opens a dashboard page and answers its bridge requests with fixed
 * values. portal builds the page URL and starts the activity, and onCreate then loads that URL
 * from the intent. Custom events are routed by name: getEQInfo replies with a built list of
 * presets, setPresetEQ and navigation just acknowledge with code "0", playMusic acknowledges and
 * then pushes a notification script back into the page, and popPage acknowledges before closing
 * the screen.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavorio.log.Logger
import org.json.JSONObject

class DashboardDebugHybridActivity : CommonHybridActivity() {

    companion object {
        private const val TAG = "DashboardHybridActivity"

        /**
         * Passes the dashboard URL as the "Bundle_Url" extra; the activity loads nothing until
         * onCreate calls loadUrlFromBundle.
         */
        fun portal(activity: Activity) {
            Intent(activity, DashboardDebugHybridActivity::class.java).apply {
                val url = HybridTools.getDashboardUrl(activity, "208c")
                putExtra("Bundle_Url", url)
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrlFromBundle()
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, data: JSONObject?) -> Unit
    ) {
        // The acknowledgement callback and any pushed script are separate channels: for playMusic
        // the callback with code "0" answers the page first, then a notification event built from
        // the fixed play info is formatted and run with evaluateJavascript. Event names not listed
        // here get no callback.
        when (eventName) {

            "getEQInfo" -> {
                handleGetEQInfo(callback)
            }

            "setPresetEQ" -> {
                handleSetPresetEQ(data, callback)
            }

            "playMusic" -> {
                callback("0", null, null)

                val playInfo = JsonObject()
                playInfo.addProperty("artisName", "Gerrard")
                playInfo.addProperty("songName", "Zhang")
                playInfo.addProperty("volume", 12)

                val event = JsonObject()
                event.add("data", playInfo)
                event.addProperty("eventName", "playInfo")

                // The event object carries eventName plus its data, and formatRequest wraps it for
                // the "notification" handler so the page receives a play info update it did not
                // request through this call.
                val request = HybridTools.formatRequest(event, handlerName = "notification", "native_iOS_cb_1")
                Logger.d(TAG, "onCustomEvent() >>> $request")
                evaluateJavascript(request)
            }

        }
    }

    /**
     * Builds the reply for getEQInfo: active_eq_id "0" points at the CUSTOMIZE entry, and each of
     * the six presets lists seven fs values with seven matching gain values, in line with its band
     * of 7. The Gson tree is serialized and reparsed into an org.json JSONObject because the
     * callback takes that type.
     */
    private fun handleGetEQInfo(callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("active_eq_id", "0")
        val eqList = JsonArray()
        JsonObject().apply {
            addProperty("eq_name", "SIGNATURE")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(0, 0, 0, 0, 0, 0, 0)))
            add("eq_payload", payload)
            addProperty("eq_id", "1")
            eqList.add(this)
        }

        JsonObject().apply {
            addProperty("eq_name", "RELAXING")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(200, 250, 500, 1000, 1500, 10000, 6000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(-4, 0, 0, 0, -3, 0, -3)))
            add("eq_payload", payload)
            addProperty("eq_id", "2")
            eqList.add(this)
        }

        JsonObject().apply {
            addProperty("eq_name", "VOCAL")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(80, 250, 500, 1000, 9000, 4000, 9000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(-5, 0, 0, 4, -2, 4, 0)))
            add("eq_payload", payload)
            addProperty("eq_id", "3")
            eqList.add(this)
        }

        JsonObject().apply {
            addProperty("eq_name", "ENERGETIC")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(60, 200, 500, 1500, 2000, 7000, 8000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(-2, 7, 0, 3, 0, 2, 0)))
            add("eq_payload", payload)
            addProperty("eq_id", "4")
            eqList.add(this)
        }

        JsonObject().apply {
            addProperty("eq_name", "PARTY")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(125, 250, 500, 1000, 3000, 4000, 7000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(0, 5, 0, 0, 3, 0, 5)))
            add("eq_payload", payload)
            addProperty("eq_id", "5")
            eqList.add(this)
        }

        JsonObject().apply {
            addProperty("eq_name", "CUSTOMIZE")
            addProperty("band", 7)
            val payload = JsonObject()
            payload.add("fs", intArray2JsonArray(intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)))
            payload.add("gain", intArray2JsonArray(intArrayOf(0, 0, 0, 0, 0, 0, 0)))
            add("eq_payload", payload)
            addProperty("eq_id", "0")
            eqList.add(this)
        }

        jsonObject.add("eq_list", eqList)

        jsonObject.addProperty("support_preset", true)

        callback("0", "get eq success", JSONObject(jsonObject.toString()))
    }

    private fun handleSetPresetEQ(data: JsonObject?, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        callback("0", "set eq success", null)
    }


    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, data: JSONObject?) -> Unit
    ) {
        callback("0", null, null)
    }

    /**
     * The reply is issued before finish() starts closing the activity.
     */
    override fun onPopPage(callback: (code: String?, message: String?) -> Unit) {
        callback("0", "pop page")
        finish()
    }

}

/**
 * Copies each int in order into a new Gson JsonArray; an empty IntArray gives an empty array.
 */
private fun intArray2JsonArray(values: IntArray): JsonArray {
    val array = JsonArray()
    values.forEach { array.add(it) }
    return array
}
