/*
 * Exception that keeps the Bluetooth device and the command that was being written to a
 * characteristic.
 */
package com.quavorio.command

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class WriteCmdCharacteristicException(val device: BaseBTDevice<*, *>, val sendCommand: IGeneralCommand) : Exception("Write Command to Characteristic Exception")
