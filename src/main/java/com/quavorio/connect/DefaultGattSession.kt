/*
 * Binds the GATT session base to DefaultRole for both role parameters and makes receiving reuse
 * the sending UUID, passing the address, device and listener proxy unchanged.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.info.DefaultRole
import java.util.UUID

class DefaultGattSession(
    bleAddress: String?,
    device: BaseBTDevice<DefaultRole, DefaultRole>,
    listenerProxy: GattListenerProxy
) :
    BaseGattSession<BaseBTDevice<DefaultRole, DefaultRole>, DefaultRole, DefaultRole>(
        bleAddress, device, listenerProxy
    ) {
    // use tx for rx as well
    override val rxUUID: UUID = txUUID
}
