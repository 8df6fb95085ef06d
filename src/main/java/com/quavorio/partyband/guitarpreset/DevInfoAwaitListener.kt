/*
 * Turns device feature callbacks into one awaitable result. Each report is scanned for a guitar
 * preset info. The first one found unregisters this listener and completes the deferred that a
 * coroutine awaits.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [completer] with the first guitar preset info reported by [device],
 * then stops listening.
 */
class DevInfoAwaitListener(
  private val device: V5BaseDevice<*>,
  private val completer: CompletableDeferred<V5GuitarPresetInfo>) : IV5GattListener {
  override fun onDevFeat(
    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean
  ) {
    super.onDevFeat(devInfoMap, isNotify)
    // Only the first matching map entry is used, and reports with no preset info leave the
    // listener registered.
    devInfoMap.entries.firstOrNull { map ->
      map.value is V5GuitarPresetInfo
    }?.value?.let {
      (it as? V5GuitarPresetInfo)?.let { info ->
        device.unregisterDeviceListener(this)
        // Unregistering first stops later reports from reaching here, and a second complete on a
        // finished deferred would just return false.
        completer.complete(info)
      }
    }
  }
}
