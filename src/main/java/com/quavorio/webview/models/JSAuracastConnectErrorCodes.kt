/*
 * String error codes for a failed Auracast connection: unknown, wrong password, timeout.
 */
package com.quavorio.webview.models

object JSAuracastConnectErrorCodes {
    const val unknown = "1"

    const val passwordError = "2"

    const val timeout = "3"
}
