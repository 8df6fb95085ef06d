/*
 * Forwards sodState unchanged to updateJsSoundbarFeatureBySodState, adding no other work.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.upnp.SodState

suspend inline fun OneHybridViewModel.updateSodState(sodState: SodState) {
    updateJsSoundbarFeatureBySodState(sodState)
}
