/*
 * Builds the PartyBoxTwsConnectViewModel for ViewModelProvider and passes the activity only
 * through a WeakReference.
 */
package com.quavorio.partybox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class PartyBoxTwsConnectViewModelFactory(private val activity: PartyBoxTwsConnectActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PartyBoxTwsConnectViewModel(WeakReference(activity)) as T
    }
}
