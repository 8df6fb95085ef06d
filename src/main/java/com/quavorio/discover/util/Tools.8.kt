package com.quavorio.discover.util

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.V5Device

/**
 * V5Device reads miscInfo.isConnectable instead of bleDevice; missing info, or any other device
 * type, counts as not connectable.
 */
fun BaseDevice<*, *, *, *, *, *>.bleConnectable(): Boolean {
    return when (this) {
        is OneDevice -> bleDevice?.bleConnectable ?: false
        is PartyBoxDevice -> bleDevice?.bleConnectable ?: false
        is PortableDevice -> bleDevice?.bleConnectable ?: false
        is V5Device -> miscInfo?.isConnectable ?: false
        is PartyLightDevice -> bleDevice?.connectable ?: false
        else -> false
    }
}
