/*
 * Overrides no callbacks, so how this waiter completes rests entirely on CommandResponseListener.
 * That class gets the tag, device, continuation, false, error mapper and timeout.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import kotlinx.coroutines.CancellableContinuation

class CommandWaiterA(
    private val tag: String,
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapperA: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(
    tag,
    discoverDevice,
    continuation,
    false,
    errorMapperA,
    timeoutMill
)
