/*
 * Describes the device-info request for both transports. The GATT side carries GET_DEVICE_INFO's
 * BLE code and the Wi-Fi side its command name, neither with a payload, and both expect a
 * GetDeviceInfoResponse.
 */
package com.quavorio.command.one

import com.quavorio.command.one.bean.GetDeviceInfoResponse

class GetDeviceInfoAttachOneCommand : AttachOneCommand() {
    override val gattCommand: AttachOneGattCommand = object : AttachOneGattCommand() {
        override var commandID: Int = EnumCommandMapping.GET_DEVICE_INFO.bleCmd
        override val payload: ByteArray? = null
        override val targetRspType: Class<*> = GetDeviceInfoResponse::class.java

    }
    override val wifiCommand: String = EnumCommandMapping.GET_DEVICE_INFO.wifiCmd
    override val wifiPayload: String? = null
    override val targetRspType: Class<*> =  GetDeviceInfoResponse::class.java


}
