package com.quavorio.connect

import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending radio commands for PartyBox devices: play, stop, previous, next and add
// favourite, plus public variants that run them through Tools.repeatWithTimeout (6000 ms).
private suspend fun PartyBoxDevice.syncPlayStation(protocol: Int = 2, logTag: String): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          syncPlayStationCallback(logTag,this,cancellableContinuation, protocol, syncPlayStationResult)
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityPlay, null)
      }
  }

  suspend fun PartyBoxDevice.syncStopStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      // A null from repeatWithTimeout becomes false, so callers always get a plain Boolean; the
      // other WithTimeout wrappers do the same.
      return Tools.repeatWithTimeout(0, 6000L) { syncStopStation(protocol, logTag) } ?: false;
  }

  private suspend fun PartyBoxDevice.syncStopStation(protocol: Int = 2, logTag: String): Boolean {
      // The callback is registered before setRadioInfo, so it is already in place when the command
      // goes out; the other commands keep this order too.
      return suspendCancellableCoroutine { cancellableContinuation->
          syncStopStationCallback(logTag, this,cancellableContinuation, protocol, syncStopStationResult)
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityStop, null)
      }
  }

  suspend fun PartyBoxDevice.syncPrevStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncPrevOrNextStation(protocol, logTag, true) } ?: false;
  }

  suspend fun PartyBoxDevice.syncNextStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncPrevOrNextStation(protocol, logTag, false) } ?: false;
  }

  /**
   * One helper serves both directions; isPrev picks previous when true and next when false.
   */
  private suspend fun PartyBoxDevice.syncPrevOrNextStation(protocol: Int = 2, logTag: String, isPrev:Boolean): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          syncPrevOrNextStationCallback(logTag, this,cancellableContinuation, protocol, syncPrevOrNextStationResult)
          setRadioInfo(protocol, if (isPrev) RadioInfo.Command.FunctionalityPreviousStation else RadioInfo.Command.FunctionalityNextStation, null)
      }
  }

  suspend fun PartyBoxDevice.syncAddFavouriteWithTimeout(protocol: Int = 2, logTag: String, station: RadioInfo.Station): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncAddFavourite(protocol, logTag, station) } ?: false;
  }

  private suspend fun PartyBoxDevice.syncAddFavourite(protocol: Int = 2, logTag: String, station: RadioInfo.Station): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          syncAddFavouriteCallback(logTag, this,cancellableContinuation, protocol, syncAddFavouriteResult)
          // Only this command carries a payload, the station's infoBytes(); the others send null.
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityUpdateStation, station.infoBytes())
      }
  }
