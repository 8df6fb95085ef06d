/*
 * Exposes PLLightInfo's payload parser as a function value that turns raw response bytes into
 * light info.
 */
package com.quavorio.webview.models

import com.quavorio.command.partylight.PLLightInfo

internal val lightInfoFromPayload: (ByteArray) -> PLLightInfo = PLLightInfo.Companion::fromPayload
