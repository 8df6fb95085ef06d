/*
 * Forwards an EQ response to syncNotifyEQInfo as its first, positional argument.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQResponse

suspend fun OneHybridViewModel.notifyEq(eqResponse: EQResponse) {
    syncNotifyEQInfo(eqResponse)
}
