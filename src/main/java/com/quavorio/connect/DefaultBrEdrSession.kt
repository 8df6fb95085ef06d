/*
 * Specialises BaseBrEdrSession for any role types by supplying a fixed receive UUID, and passes
 * the device and listener proxy straight to the base constructor.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import java.util.UUID

class DefaultBrEdrSession<Role, AuraCastRole>(
    device: BaseBTDevice<Role, AuraCastRole>,
    listenerProxy: GattListenerProxy
) :
    BaseBrEdrSession<BaseBTDevice<Role, AuraCastRole>, Role, AuraCastRole>(
        device,
        listenerProxy
    ) {
    override val rxUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")
}
