/*
 * Bundles a listener-queue getter with register and unregister callbacks for IOneDeviceListener.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.listener.IOneDeviceListener
import java.util.AbstractQueue

data class WiFiListenerProxy(
    val getter: () -> AbstractQueue<IOneDeviceListener>,
    val register: (l: IOneDeviceListener) -> Unit,
    val unregister: (l: IOneDeviceListener) -> Unit
)
