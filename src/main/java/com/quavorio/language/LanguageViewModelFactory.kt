package com.quavorio.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

/**
 * Builds [LanguageViewModel] for its screen, which it holds weakly.
 */
class LanguageViewModelFactory(private val owner: LanguageActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LanguageViewModel(WeakReference(owner)) as T
}
