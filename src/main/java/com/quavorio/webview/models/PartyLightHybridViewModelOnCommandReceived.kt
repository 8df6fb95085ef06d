/*
 * Passes a received command to onNotifyFromDevice only when no sent command accompanies it;
 * otherwise nothing happens.
 */
package com.quavorio.webview.models

import com.quavorio.command.common.IGeneralCommand

internal fun PartyLightHybridViewModel.notifyReceivedCommand(
    sendCommand: IGeneralCommand?,
    receivedCommand: IGeneralCommand
) {
    if (sendCommand == null) onNotifyFromDevice(receivedCommand)
}
