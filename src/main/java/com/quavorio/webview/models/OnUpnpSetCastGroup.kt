/*
 * Handles the set-cast-group callback by refreshing the group state.
 */
package com.quavorio.webview.models

internal fun OneAuracastAssistantHybridViewModel.onUpnpSetCastGroup() {
  refreshGroupState()
}
