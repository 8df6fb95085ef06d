/*
 * Exception keeping the device and command whose write to the command characteristic failed.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.bean.bt.BaseBTDevice

class V5WriteCmdCharacteristicException(val device: BaseBTDevice<*,*>, val sendCommand: IV5Command) : Exception("Write Command to Characteristic Exception")
