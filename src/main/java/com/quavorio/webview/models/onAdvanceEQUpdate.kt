/*
 * Reacts to an advanced EQ change by re-sending the EQ info.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onAdvanceEQUpdate() {
    notifyEQInfo()
}
