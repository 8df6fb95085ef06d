/*
 * Hands ViewModelProvider a PartyBoxTwsViewModel that holds the activity only through a
 * WeakReference; the requested modelClass is ignored.
 */
package com.quavorio.partybox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class PartyBoxTwsViewModelFactory(private val activity: PartyBoxTwsActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PartyBoxTwsViewModel(WeakReference(activity)) as T
    }
}
