/*
 * Reacts to an advanced EQ update by pushing the current EQ info again.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onAdvanceEqUpdate() {
    notifyEQInfo()
}
