/*
 * Exception that carries the Wi-Fi device and the response object, which may be null.
 */
package com.quavorio.command

import com.quavorio.discover.bean.WiFiDevice

class HttpResponseCastException(val device: WiFiDevice, val obj: Any?) : Exception("Http Response Cast Exception")
