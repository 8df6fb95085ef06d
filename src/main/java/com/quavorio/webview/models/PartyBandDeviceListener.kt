/*
 * Routes device callbacks into PartyBandHybridViewModel. onGattStatusChanged hands the connection
 * status to the view model's optional gattConnectStatusListener. onDevFeat launches a coroutine in
 * the view model's scope. For each feature ID present in the map with the expected payload type,
 * it calls the matching view model handler, in a fixed order. The other callbacks only call the
 * interface defaults.
 */
package com.quavorio.webview.models

import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.V5ResponseCommand
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationKaraokeMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackType
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5AUXType
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelInputStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5MasterControlEQInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic1Echo
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic1Reverb
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic2Echo
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic2Reverb
import com.quavorio.v5protocol.bean.devinfofeat.V5MicKeyboardEQInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PitchChange
import kotlinx.coroutines.launch

/**
 * The view model supplies both the handlers and the scope the handlers run in, so this listener
 * does nothing useful once that scope is cancelled.
 */
class PartyBandDeviceListener(private val viewModel: PartyBandHybridViewModel): IV5GattListener {
    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        super.onGattStatusChanged(status, session)
        // When no listener is set, the status change is dropped after the default handling.
        viewModel.gattConnectStatusListener?.invoke(status, session)
    }

    /**
     * Raw response and notify commands get only the default handling here. State updates reach the
     * view model solely through onDevFeat.
     */
    override fun onDeviceResponse(command: V5ResponseCommand) {
        super.onDeviceResponse(command)
    }

    override fun onDeviceNotify(command: V5ResponseCommand) {
        super.onDeviceNotify(command)
    }

    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        // Each report gets its own coroutine on viewModelScope, so handlers may suspend and stop
        // when the view model is cleared. Within one report, handlers run in the order below. Keys
        // absent from the map, or holding another payload type, are skipped one by one without
        // affecting the rest.
        super.onDevFeat(devInfoMap, isNotify)
        // Payloads of an unexpected type are skipped
        viewModel.viewModelScope.launch {
            (devInfoMap[V5DevInfoFeatID.AIStemSeparationTrackType] as? V5AIStemSeparationTrackType)?.let {
                // The four AI stem separation features are applied first, each through its own
                // handler.
                viewModel.onAIStemSeparationTrackType(it)
            }
            (devInfoMap[V5DevInfoFeatID.AIStemSeparationTrackVolume] as? V5AIStemSeparationTrackVolume)?.let {
                viewModel.onAIStemSeparationTrackVolume(it)
            }
            (devInfoMap[V5DevInfoFeatID.AIStemSeparationKaraokeMode] as? V5AIStemSeparationKaraokeMode)?.let {
                viewModel.onAIStemSeparationKaraokeMode(it)
            }
            (devInfoMap[V5DevInfoFeatID.AIStemSeparationMode] as? V5AIStemSeparationMode)?.let {
                viewModel.onAIStemSeparationMode(it)
            }
            (devInfoMap[V5DevInfoFeatID.DeviceOOBE] as? V5DeviceOOBE)?.let {
                // A DeviceOOBE payload is routed to onSoloMusicianChanged, not to a handler named
                // after the feature.
                viewModel.onSoloMusicianChanged(it)
            }
            (devInfoMap[V5DevInfoFeatID.ChannelVolume] as? V5ChannelVolume)?.let {
                // Channel volume, active source, audio volume, input status and AUX type are each
                // forwarded unchanged.
                viewModel.onChannelVolume(it)
            }
            (devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource)?.let {
                viewModel.onActiveAudioSource(it)
            }
            (devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume)?.let {
                viewModel.onAudioVolume(it)
            }
            (devInfoMap[V5DevInfoFeatID.ChannelInputStatus] as? V5ChannelInputStatus)?.let {
                viewModel.onChannelInputStatus(it)
            }
            (devInfoMap[V5DevInfoFeatID.AUXType] as? V5AUXType)?.let {
                viewModel.onAuxType(it)
            }
            (devInfoMap[V5DevInfoFeatID.Mic1Echo] as? V5Mic1Echo)?.let {
                // Echo and reverb for the two mics use four separate keys and handlers.
                viewModel.onMic1Echo(it)
            }
            (devInfoMap[V5DevInfoFeatID.Mic1Reverb] as? V5Mic1Reverb)?.let {
                viewModel.onMic1Reverb(it)
            }
            (devInfoMap[V5DevInfoFeatID.Mic2Echo] as? V5Mic2Echo)?.let {
                viewModel.onMic2Echo(it)
            }
            (devInfoMap[V5DevInfoFeatID.Mic2Reverb] as? V5Mic2Reverb)?.let {
                viewModel.onMic2Reverb(it)
            }
            (devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus] as? V5LeftDeviceBatteryStatus)?.let {
                // Battery status and serial number are forwarded under their Left-prefixed keys
                // and handlers.
                viewModel.onLeftDeviceBatteryStatus(it)
            }
            (devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber)?.let {
                viewModel.onLeftSerialNumber(it)
            }
            (devInfoMap[V5DevInfoFeatID.DeviceName] as? V5DeviceName)?.let {
                viewModel.onDeviceName(it)
            }
            (devInfoMap[V5DevInfoFeatID.PartyGroupType] as? V5PartyGroupType)?.let {
                viewModel.onPartyGroupType(it)
            }
            (devInfoMap[V5DevInfoFeatID.MasterControlEQInfo] as? V5MasterControlEQInfo)?.let {
                // The MasterControlEQInfo key is routed to onTrioMasterControlEQInfo.
                viewModel.onTrioMasterControlEQInfo(it)
            }
            (devInfoMap[V5DevInfoFeatID.EqInfo] as? V5EqInfoWrap)?.let {
                // The EqInfo key must hold a V5EqInfoWrap, not a bare EQ payload, or it is
                // skipped.
                viewModel.onMusicEqInfo(it)
            }
            (devInfoMap[V5DevInfoFeatID.MicKeyboardEQInfo] as? V5MicKeyboardEQInfo)?.let {
                // When isNotify is false, this EQ payload is dropped here. MicKeyboardEqAwaiter,
                // in contrast, accepts it whatever isNotify is.
                if (isNotify)
                    viewModel.onMicKeyboardEQInfo(it)
            }
            (devInfoMap[V5DevInfoFeatID.PitchChange] as? V5PitchChange)?.let {
                viewModel.onPitchChange(it)
            }
            (devInfoMap[V5DevInfoFeatID.DrumStartEnd] as? V5DrumStartEnd)?.let {
                // Drum and metronome share one handler. The first argument is true for drum and
                // false for metronome, and only the start field is passed on.
                viewModel.handleDrumMetronStartEnd(true, it.start)
            }
            (devInfoMap[V5DevInfoFeatID.MetronomeStartEnd] as? V5MetronomeStartEnd)?.let {
                viewModel.handleDrumMetronStartEnd(false, it.start)
            }
            (devInfoMap[V5DevInfoFeatID.LooperRecordPlayOperation] as? V5LooperRecordPlayOperation)?.let {
                // Only the op field of the looper payload reaches the view model.
                viewModel.handleLooperPlayOp(it.op)
            }
        }
    }

    /**
     * This and the remaining overrides only call the interface defaults. Writes, MTU changes,
     * exceptions and BR/EDR events do not reach the view model.
     */
    override fun onWriteSuccess(data: ByteArray) {
        super.onWriteSuccess(data)
    }

    override fun onGattException(exception: Exception, session: BaseGattSession<*, *, *>) {
        super.onGattException(exception, session)
    }

    override fun onGattMtuChanged(mtu: Int, session: BaseGattSession<*, *, *>) {
        super.onGattMtuChanged(mtu, session)
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        super.onCharacteristicChanged(data)
    }

    override fun onBrEdrStatusChanged(
        status: EnumConnectionStatus,
        session: BaseBrEdrSession<*, *, *>
    ) {
        super.onBrEdrStatusChanged(status, session)
    }

    override fun onBrEdrMtuChanged(mtu: Int, session: BaseBrEdrSession<*, *, *>) {
        super.onBrEdrMtuChanged(mtu, session)
    }

    override fun onBrEdrException(
        exception: Exception,
        session: BaseBrEdrSession<*, *, *>
    ) {
        super.onBrEdrException(exception, session)
    }
}
