package com.quavorio.webview.models

import org.json.JSONObject

/**
 * The answer to a request of the page: code ("0" success, "-1" failure), message and payload.
 */
typealias ICallback = (code: String?, msg: String?, data: JSONObject?) -> Unit
