/*
 * Turns the device's callback-style info reports into a one-shot result that a coroutine can wait
 * on, for example through awaitSleepCountDown.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SleepCountDown
import kotlinx.coroutines.CompletableDeferred

// Completes with the first reported sleep count-down, then unregisters itself.
class SleepCountDownListener(
  private val deviceConnection: DeviceConnection,
  private val completer: CompletableDeferred<V5SleepCountDown>,
) : V5DeviceListener {

  override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
    super.onDevInfoReceived(devInfoMap, isNotify)
    // Takes the first map value that is a V5SleepCountDown, whether isNotify is set or not; a
    // report without one leaves the listener registered.
    devInfoMap.firstNotNullOfOrNull { it.value as? V5SleepCountDown }
      ?.let { value ->
        deviceConnection.unregisterListener(this)
        // complete takes effect only once, so a deferred that is already done or cancelled stays
        // unchanged.
        completer.complete(value)
      }
  }
}
