/*
 * Exception keeping the device and command whose response did not arrive in time.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.bean.bt.BaseBTDevice

class V5ResponseTimeoutException(val device: BaseBTDevice<*,*>, val sendCommand: IV5Command) : Exception("Response Timeout Exception")
