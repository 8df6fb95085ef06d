package com.quavorio.connect.listener

import com.quavorio.command.one.bean.AuracastBroadcastNotify
import com.quavorio.service.CommandResponse

/**
 * One listener for every device family: the One and the PartyBox callbacks together, with empty
 * defaults.
 */
interface DeviceListener : IOneDeviceListener, IPartyBoxDeviceListener {

    fun onAuracastBroadcastNotify(response: AuracastBroadcastNotify) {}

    fun onProdSettingResponse(response: CommandResponse) {}
}
