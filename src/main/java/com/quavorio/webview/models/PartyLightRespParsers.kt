/*
 * Function values that parse response bytes into device info or light info, either of which may be
 * null.
 */
package com.quavorio.webview.models

import com.quavorio.command.partylight.PLDevInfo
import com.quavorio.command.partylight.PLLightInfo

val respDevInfo: (byteArray: ByteArray) -> PLDevInfo? = { PLDevInfo.fromPayload(it) }

val respLightInfo: (byteArray: ByteArray) -> PLLightInfo? = { PLLightInfo.fromPayload(it) }
