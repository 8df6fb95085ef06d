/*
 * Creates the Auracast assistant view model for a ViewModelProvider. It holds the activity only
 * weakly and also passes the uuid and the optional result launcher.
 */
package com.quavorio.webview.models

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.webview.AuracastAssistantHybridActivity

import java.lang.ref.WeakReference

class PartyBoxAuracastAssistantHybridViewModelFactory(
    private val activity: AuracastAssistantHybridActivity,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds this one view model type, so the unchecked cast
        // holds only when that type is requested.
        return PartyBoxAuracastAssistantHybridViewModel(
            WeakReference(activity),
            uuid,
            launcher
        ) as T
    }
}
