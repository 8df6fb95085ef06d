package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.PartyBoxV5BrEdrSession
import com.quavorio.connect.PartyBoxV5GattSession
import com.quavorio.discover.info.GeneralRole

/**
 * Every base argument is null, false or 0, so a new instance carries no address, version, battery
 * or party data.
 */
class PartyBoxV5BTDevice protected constructor() : BtDeviceInfo(
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    false,
    null,
    null,
    null,
    0,
    false,
    null,
    null,
    false
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // Like the GATT session below, this gets a new proxy over this device's GATT listeners.
        return PartyBoxV5BrEdrSession(
            this, ListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    override fun buildGattSession(
        bleAddress: String, listenerProxy: GattListenerProxy
    ): BaseGattSession<*, GeneralRole, GeneralRole> {
        return PartyBoxV5GattSession(
            this,
            ListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener),
            gattSessionParam()
        )
    }
}
