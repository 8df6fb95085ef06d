/*
 * Closed set of events: two carry a preset id, and two carry a CompletableDeferred<Boolean> that
 * the handler must complete so the awaiting side can resume.
 */
package com.quavorio.partyband.guitarpreset

import kotlinx.coroutines.CompletableDeferred

sealed class GPVMEvent {

    data class PreviewPresetUpdate(val presetId: Int) : GPVMEvent()

    data class InitPresetUpdate(val presetId: Int) : GPVMEvent()

    data class ConfirmResetPreset(val completer: CompletableDeferred<Boolean>) : GPVMEvent()

    data class ConfirmDeletePreset(val completer: CompletableDeferred<Boolean>) : GPVMEvent()

    data object AddFavoritePresetFirstTime : GPVMEvent()
}
