/*
 * Builds the hybrid view model from one device plus an optional launcher, moment view model and
 * player view model, all passed through unchanged to its constructor.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel

/**
 * A factory for [OneCommanderGroupHybridViewModel] instances.
 */
class OneCommanderGroupHybridViewModelFactory(
    private val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val momentViewModel: MomentViewModel?,
    private val playerViewModel: PlayerViewModel<*>?
) : ViewModelProvider.Factory {

    /**
     * Each call makes a new instance with the same four arguments. modelClass is never read, so
     * the cast to T holds only when T is OneCommanderGroupHybridViewModel or one of its
     * supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OneCommanderGroupHybridViewModel(device, launcher, momentViewModel, playerViewModel) as T
    }
}
