/*
 * Each create call returns a new SleepModeViewModel bound to the same device, whatever modelClass
 * is asked for.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.PartyBoxDevice

class SleepModeViewModelFactory(private val device: PartyBoxDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SleepModeViewModel(device) as T
    }
}
