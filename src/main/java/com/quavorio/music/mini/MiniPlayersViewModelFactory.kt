/*
 * Builds a new MiniPlayersViewModel for ViewModelProvider and casts it to whatever class was
 * requested.
 */
package com.quavorio.music.mini

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MiniPlayersViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MiniPlayersViewModel() as T
    }
}
