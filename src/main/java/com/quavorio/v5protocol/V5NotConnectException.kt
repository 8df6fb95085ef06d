/*
 * Exception keeping the device and command when the device is not connected.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.bean.bt.BaseBTDevice

class V5NotConnectException(val device: BaseBTDevice<*,*>, val sendCommand: IV5Command) : Exception("Device Not Connect Exception")
