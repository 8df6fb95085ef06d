/*
 * Passes a received command to the model only when no sent command is paired with it, treating it
 * as device-initiated.
 */
package com.quavorio.webview.models

import com.quavorio.command.common.IGeneralCommand

fun notifyReceivedCommand(
    sendCommand: IGeneralCommand?,
    model: PartyLightHybridViewModel,
    receivedCommand: IGeneralCommand
) {
    if (sendCommand == null) {
        // 不是己方发送的指令, 多半是设备主动上报的
        model.onNotifyFromDevice(receivedCommand)
    }
}
