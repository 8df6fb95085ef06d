package com.quavorio.ota.portable

/**
 * The update screen, told of each step the update reaches.
 */
interface OtaStateListener {
    fun onViewStyleChanged(viewStyle: OtaStatus)
}
