/*
 * Declares handlers for page requests, each given a callback taking the code, message and optional
 * JSON data that formatCallback packs into a reply.
 */
package com.quavorio.webview

import com.google.gson.JsonObject
import org.json.JSONObject

interface IHybridBusinessEvents {

    /**
     * Nav请求
     */
    fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (code: String?, msg: String?, data: JSONObject?) -> Unit
    )

    /**
     * 其他自定义的控制台请求
     */
    fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, msg: String?, data: JSONObject?) -> Unit
    )

    /**
     * Nav请求
     */
    fun onPopPage(
        callback: (code: String?, msg: String?) -> Unit
    )



}
