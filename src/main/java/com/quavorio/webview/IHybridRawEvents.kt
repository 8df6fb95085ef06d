/*
 * Declares the requests of IHybridBusinessEvents plus onLogger, each receiving the request's
 * callbackID in place of a result callback.
 */
package com.quavorio.webview

import com.google.gson.JsonObject

interface IHybridRawEvents {

    /**
     * Nav请求
     */
    fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callbackID: String?
    )

    /**
     * Nav请求
     */
    fun onPopPage(callbackID: String?)

    /**
     * 日志请求
     */
    fun onLogger(event: LoggerEvent, callbackID: String?)

    /**
     * 其他自定义的控制台请求
     */
    fun onCustomEvent(eventName: String?, data: JsonObject?, callbackID: String?)

}
