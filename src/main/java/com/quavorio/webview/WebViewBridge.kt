package com.quavorio.webview

import org.json.JSONObject

/**
 * The page a hybrid view model talks to: events pushed to it under a name. CommonHybridActivity
 * is one, handing each event to its CommonWebView.
 */
interface WebViewBridge : IHybridNotification {
    fun sendEvent(eventName: String, params: JSONObject?) = notifyObj(eventName, params)
}
