/*
 * Converts the Wi-Fi network request with parseBeanToJson at construction and sends its UTF-8
 * bytes under command ID 4098.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.galsaza.utils.GsonUtil

class SetWifiNetworkCommand(private val req: SetWifiNetworkRequest) : OneGattCommand() {

    override var commandID: Int = 4098

    override val payload: ByteArray = GsonUtil.parseBeanToJson(req).toByteArray()

}
