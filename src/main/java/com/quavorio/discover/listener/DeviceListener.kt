package com.quavorio.discover.listener

import com.quavorio.command.one.bean.NameChangedEvent
import com.quavorio.connect.listener.IGattListener
import com.quavorio.service.CommandResponse
import com.quavorio.va.VAAuthStatus

/**
 * Events of a V3 device (rename, voice assistant sign-in, product setting replies). All callbacks
 * default to no-op.
 */
interface DeviceListener : IGattListener {
    fun onNameChanged(event: NameChangedEvent) {}

    fun onVAAuthStatusChanged(authStatus: VAAuthStatus?) {}

    fun onProdSettingResponse(response: CommandResponse) {}
}
