/*
 * Exception that keeps the Bluetooth device and the command that was sent to it.
 */
package com.quavorio.command

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class StandbyException(val device: BaseBTDevice<*, *>, val sendCommand: IGeneralCommand) : Exception("StandbyException Exception")
