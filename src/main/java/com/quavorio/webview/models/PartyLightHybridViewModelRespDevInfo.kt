/*
 * Exposes PLDevInfo's payload parser as a function value that turns raw response bytes into device
 * info.
 */
package com.quavorio.webview.models

import com.quavorio.command.partylight.PLDevInfo

internal val devInfoFromPayload: (ByteArray) -> PLDevInfo = PLDevInfo.Companion::fromPayload
