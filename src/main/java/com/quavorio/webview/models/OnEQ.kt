/*
 * Forwards an EQ response to syncNotifyEQInfo as its eqResponse argument.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQResponse

suspend fun OneCommanderGroupHybridViewModel.onEQ(response: EQResponse) {
    syncNotifyEQInfo(eqResponse = response)
}
