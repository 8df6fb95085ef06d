/*
 * Exception that keeps the Bluetooth device and the command whose reply timed out.
 */
package com.quavorio.command

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class TimeoutException(val device: BaseBTDevice<*, *>, val sendCommand: IGeneralCommand) : Exception("Timeout Exception")
