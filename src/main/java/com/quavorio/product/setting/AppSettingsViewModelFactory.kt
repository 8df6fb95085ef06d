/*
 * Hands ViewModelProvider an AppSettingsViewModel that holds the fragment only through a
 * WeakReference; the requested modelClass is ignored.
 */
package com.quavorio.product.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class AppSettingsViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AppSettingsViewModel(WeakReference(fragment)) as T
    }
}
