/*
 * Same callback shape as the party light listener, but it also inherits IMediaListener. Overriding
 * onCommandReceived is optional.
 */
package com.quavorio.connect.listener

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

interface IPortableDeviceListener : IGattListener, IMediaListener {

    fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
    }
}
