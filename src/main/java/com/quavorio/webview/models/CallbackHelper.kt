package com.quavorio.webview.models

import org.json.JSONObject

/**
 * Answers a request of the page through its callback: code "0" for success, "-1" for failure.
 */
object CallbackHelper {
    fun success(callback: (String, String, Nothing?) -> Unit) = callback("0", "", null)

    fun failure(callback: (String, String, Nothing?) -> Unit) = callback("-1", "", null)

    fun fail(callback: (String, String, Nothing?) -> Unit, message: String) = callback("-1", message, null)

    fun complete(callback: (String, String, Nothing?) -> Unit) = success(callback)

    fun onSuccess(callback: (String, String, JSONObject?) -> Unit, data: JSONObject?) = callback("0", "", data)

    fun onFailure(callback: (String, String, Nothing?) -> Unit) = failure(callback)

    fun invokeFailure(callback: (String, String, Nothing?) -> Unit) = failure(callback)
}

fun ((String, String, Nothing?) -> Unit).complete() = CallbackHelper.success(this)

fun ((String, String, Nothing?) -> Unit).resolve() = CallbackHelper.success(this)

fun ((String, String, Nothing?) -> Unit).reject() = CallbackHelper.failure(this)

fun ((String, String, JSONObject?) -> Unit).resolveJson(data: JSONObject?) = CallbackHelper.onSuccess(this, data)

fun ((String, String, Nothing?) -> Unit).invokeSuccess() = CallbackHelper.success(this)

fun ((String, String, Nothing?) -> Unit).invokeFailure() = CallbackHelper.failure(this)

fun ((String, String, Any?) -> Unit).replySuccess(data: Any?) = this("0", "", data)

fun ((String, String, Nothing?) -> Unit).replyFailure() = CallbackHelper.failure(this)
