/*
 * Exception keeping the device and command whose response could not be parsed.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.bean.bt.BaseBTDevice

class V5ResponseParseException(val device: BaseBTDevice<*,*>, val sendCommand: IV5Command) : Exception("Response Parse Exception")
