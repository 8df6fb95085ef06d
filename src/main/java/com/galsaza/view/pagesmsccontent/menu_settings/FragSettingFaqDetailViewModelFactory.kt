/*
 * Returns a new FragSettingFaqDetailViewModel for any requested modelClass, wrapping the fragment
 * in a fresh WeakReference on each call.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Builds [FragSettingFaqDetailViewModel] for its screen, which it holds weakly.
 */
class FragSettingFaqDetailViewModelFactory(private val owner: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FragSettingFaqDetailViewModel(WeakReference(owner)) as T
}
