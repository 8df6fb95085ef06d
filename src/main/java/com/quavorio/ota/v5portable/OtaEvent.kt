package com.quavorio.ota.v5portable

import com.quavorio.task.v5Portable.V5PortableOtaError
import com.quavorio.task.v5Portable.V5PortableOtaState

/**
 * What the portable V5 update screen shows: the checks before the update, each step of the
 * running flow, and its end.
 */
sealed class OtaEvent {
    object Idle : OtaEvent()
    object Checking : OtaEvent()
    object UpToDate : OtaEvent()
    object Skipped : OtaEvent()
    object Ready : OtaEvent()
    object PowerNotEnough : OtaEvent()
    object NotNormalGroup : OtaEvent()
    object Completed : OtaEvent()

    data class Progress(val state: V5PortableOtaState) : OtaEvent()

    data class Error(val error: V5PortableOtaError) : OtaEvent()

    /** The firmware on the device is the one offered: the screen asks whether to update anyway. */
    class CircleUpdate(val onConfirm: (Boolean) -> Unit) : OtaEvent()
}
