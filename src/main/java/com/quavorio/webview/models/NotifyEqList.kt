/*
 * Forwards an EQ list to syncNotifyEQInfo through the named eqListResponse parameter.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQListResponse

suspend fun OneHybridViewModel.notifyEqList(eqListResponse: EQListResponse) {
    syncNotifyEQInfo(eqListResponse = eqListResponse)
}
