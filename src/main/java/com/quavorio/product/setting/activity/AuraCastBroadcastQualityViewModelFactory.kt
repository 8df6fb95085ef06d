/*
 * Hands ViewModelProvider an AuraCastBroadcastQualityViewModel that holds the activity only
 * through a WeakReference; the requested modelClass is ignored.
 */
package com.quavorio.product.setting.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class AuraCastBroadcastQualityViewModelFactory(private val activity: AuraCastBroadcastQualityActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuraCastBroadcastQualityViewModel(WeakReference(activity)) as T
    }
}
