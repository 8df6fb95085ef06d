/*
 * Builds a GuitarPresetViewModel for the given uuid and channel, whatever class is requested.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber

@Suppress("UNCHECKED_CAST")
class GuitarPresetViewModelFactory(val uuid: String, val chNum: V5ChannelNumber) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The erased cast passes even for another requested class, and it fails only where the result
    // is used.
    return GuitarPresetViewModel(uuid, chNum) as T
  }
}
