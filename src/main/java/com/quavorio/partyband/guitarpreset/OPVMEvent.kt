/*
 * Requests that carry a CompletableDeferred the receiver completes to answer. Add and replace
 * expect the new preset info or null, and remove expects a Boolean confirmation or null.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo
import kotlinx.coroutines.CompletableDeferred

sealed class OPVMEvent {

    data class ReplacePreset(
        val currentPresetId: Int,
        val onNewPreset: CompletableDeferred<GuitarPresetSimpleInfo?>,
    ) : OPVMEvent()

    data class AddPreset(
        val onNewPreset: CompletableDeferred<GuitarPresetSimpleInfo?>,
    ) : OPVMEvent()

    data class RemovePreset(
        val confirmResult: CompletableDeferred<Boolean?>,
    ) : OPVMEvent()


}
