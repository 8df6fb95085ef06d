/*
 * Declares sending a named event with either JSON array or optional object params.
 */
package com.quavorio.webview

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface IHybridNotification {
    @Throws(JSONException::class)
    fun notifyArray(eventName: String, params: JSONArray)
    fun notifyObj(eventName: String, params: JSONObject?)
}
