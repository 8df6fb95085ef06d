/*
 * Reports whether a device supports universal lighting, giving null when no feature record is
 * found for its type.
 */
package com.quavorio.webview.models

import com.quavorio.connect.getDeviceFeature
import com.quavorio.deviceType
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.discover.bean.bt.PartyBoxDevFeat

suspend fun DeviceBean.supportUniversalLighting(): Boolean? {
    val feat: PartyBoxDevFeat? = getDeviceFeature(deviceType(), true)
    return feat?.isUniversalLightingSupported()
}
