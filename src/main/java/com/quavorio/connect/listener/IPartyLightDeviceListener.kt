/*
 * Callback for party light GATT responses. onCommandReceived has an empty default body, and
 * sendCommand may be null.
 */
package com.quavorio.connect.listener

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

interface IPartyLightDeviceListener : IGattListener {

    fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
    }
}
