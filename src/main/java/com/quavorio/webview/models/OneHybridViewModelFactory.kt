/*
 * Builds a OneHybridViewModel from a device and optional launcher, moment and player view models,
 * for use with ViewModelProvider.
 */
package com.quavorio.webview.models

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.OneDevice
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel

class OneHybridViewModelFactory(
  private val device: OneDevice,
  private val launcher: ActivityResultLauncher<Intent>?,
  private val momentViewModel: MomentViewModel?,
  private val playerViewModel: PlayerViewModel<*>?,
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is ignored, and every request returns a OneHybridViewModel, so the cast holds
    // only when T is that type.
    @Suppress("UNCHECKED_CAST")
    return OneHybridViewModel(
      device,
      launcher,
      momentViewModel,
      playerViewModel,
    ) as T
  }
}
