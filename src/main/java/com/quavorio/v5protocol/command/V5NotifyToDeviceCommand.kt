/*
 * Reuses the set-device-info record encoding but sends it under the NOTIFY_TO_DEVICE command id.
 */
package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.V5CommandID
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write

class V5NotifyToDeviceCommand(featValues: List<IV5Write>) : V5SetDeviceInfoCommand(featValues) {
    override val commandId: Short = V5CommandID.NOTIFY_TO_DEVICE
}
