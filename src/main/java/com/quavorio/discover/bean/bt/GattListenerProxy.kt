package com.quavorio.discover.bean.bt

import com.quavorio.connect.listener.IGattListener

/**
 * A class to hold the gatt listener getter and the register/unregister functions.
 */
data class GattListenerProxy (
    val getter: () -> List<IGattListener?>,
    val register: (IGattListener) -> Unit,
    val unregister: (IGattListener) -> Unit
)
