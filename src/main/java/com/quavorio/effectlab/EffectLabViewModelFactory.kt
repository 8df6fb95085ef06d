/*
 * Builds an EffectLabViewModel for an Effect Lab screen and gives it that activity through a weak
 * reference.
 */
package com.quavorio.effectlab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class EffectLabViewModelFactory(private val activity: EffectLabActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an EffectLabViewModel whatever modelClass asks for. The weak reference lets the
        // activity be collected while the view model lives on.
        return EffectLabViewModel(WeakReference(activity)) as T
    }
}
