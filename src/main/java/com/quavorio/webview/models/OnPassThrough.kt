/*
 * Forwards a pass-through command and its payload unchanged to the bridge.
 */
package com.quavorio.webview.models

internal fun OneAuracastAssistantHybridViewModel.onPassThrough(
    command: String,
    payload: String,
) {
  bridge.sendPassThrough(command, payload)
}
