/*
 * Success code "0" for JS replies; IHybridViewModel's handlers write the literal instead.
 */
package com.quavorio.webview.models

const val JS_RESULT_CODE_SUCCESS = "0"
