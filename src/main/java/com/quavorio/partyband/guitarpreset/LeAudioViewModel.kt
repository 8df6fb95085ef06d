/*
 * Publishes whether the device has LE audio on, as live data starting at false.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.PartyBoxDevice

class LeAudioViewModel : ViewModel() {
  /**
   * Must be set before fetchData, or reading it throws.
   */
  lateinit var device: PartyBoxDevice

  val status: MutableLiveData<Boolean> = MutableLiveData(false)
  fun fetchData() {
    status.value = device.isLeAudioOn
  }

}
