/*
 * Builds a GuitarPresetPageViewModel for one preset and shares the root GuitarPresetViewModel with
 * it. The CreationExtras overload is used so the new model gets a SavedStateHandle.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class GuitarPresetPageViewModelFactory(
    private val rootVm: GuitarPresetViewModel,
    private val presetId: Int,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return GuitarPresetPageViewModel(rootVm, presetId, extras.createSavedStateHandle()) as T
    }
}
