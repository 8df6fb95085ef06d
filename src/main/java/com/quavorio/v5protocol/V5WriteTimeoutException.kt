/*
 * Exception that pairs a timed-out command with the device it was sent to.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.bean.bt.BaseBTDevice

class V5WriteTimeoutException(val device: BaseBTDevice<*, *>, val sendCommand: IV5Command) : Exception("Timeout Exception")
