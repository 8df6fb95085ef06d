/*
 * Represents a V5-protocol Bluetooth device whose discovery data (battery, party, misc info,
 * identifiers and playback state) passes unchanged to BtDeviceInfo, so this class only decides
 * which session types to create. Its two overrides build a CamBrEdrSession for classic links and a
 * CamGattSession for BLE links. Each session receives this device and a ListenerProxy bound to the
 * device's own listener list and register/unregister methods, so listeners added through either
 * session are held by the device.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.CamBrEdrSession
import com.quavorio.connect.CamGattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Playback defaults are volume 50, unmuted and not playing, with no song, artist, source names or
 * serial number. The first sixteen arguments are passed by position, so their order must match
 * BtDeviceInfo's constructor.
 */
class CamV5BTDevice(
    macAddressCrc: String,
    firmwareVersion: String,
    batteryInfo: BatteryInfo2,
    partyMethodInfo: PartyMethodInfo,
    partyInfo: PartyInfo,
    miscInfo: DeviceMiscInfo,
    miscInfo2: DeviceExtraInfo,
    pid: String,
    colorId: String,
    vendorId: String,
    deviceName: String,
    bleAddress: String,
    srcName1: String? = null,
    srcName2: String? = null,
    serialNumber: String? = null,
    supportAuracastBroadcastQuality: Boolean = false,
    volume: Int = 50,
    isMute: Boolean = false,
    songName: String? = null,
    artistName: String? = null,
    isPlaying: Boolean = false,
) : BtDeviceInfo(
    macAddressCrc,
    firmwareVersion,
    batteryInfo,
    partyMethodInfo,
    partyInfo,
    miscInfo,
    miscInfo2,
    pid,
    colorId,
    vendorId,
    deviceName,
    bleAddress,
    srcName1,
    srcName2,
    serialNumber,
    supportAuracastBroadcastQuality,
    volume = volume,
    isMute = isMute,
    songName = songName,
    artistName = artistName,
    isPlaying = isPlaying,
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy):
            BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // A new ListenerProxy is built on every call from bound references, so the session reads
        // the current _gattListeners value each time instead of one captured here.
        return CamBrEdrSession(
            this,
            ListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy
    ):
            BaseGattSession<*, GeneralRole, GeneralRole> {
        // gattSessionParam() is invoked each time a session is created rather than once per
        // device.
        return CamGattSession(
            this,
            ListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            ),
            gattSessionParam()
        )
    }
}
