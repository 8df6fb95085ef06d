/*
 * Forwards an EQ list response to syncNotifyEQInfo as its eqListResponse argument.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQListResponse

suspend fun OneCommanderGroupHybridViewModel.onEQList(response: EQListResponse) {
    syncNotifyEQInfo(eqListResponse = response)
}
