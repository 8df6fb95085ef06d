package com.quavorio.ota.one

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

/**
 * Creates the [OneOtaViewModel] of [OneOtaActivity], holding the activity only weakly.
 */
internal class OneOtaViewModelFactory(private val activity: OneOtaActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OneOtaViewModel(WeakReference(activity)) as T
    }
}
