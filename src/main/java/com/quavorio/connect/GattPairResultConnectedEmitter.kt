/*
 * Invoking this emits CONNECTED into an optional status flow; with a null flow nothing happens.
 */
package com.quavorio.connect

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("Since15")
internal class GattPairResultConnectedEmitter(
    private val flow: MutableStateFlow<EnumConnectionStatus>?
) {
    suspend operator fun invoke() { flow?.emit(EnumConnectionStatus.CONNECTED) }
}
