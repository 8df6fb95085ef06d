/*
 * Represents a V5-protocol Bluetooth device that forwards all its discovery data (battery, party,
 * misc info, identifiers and playback state) to BtDeviceInfo and chooses the generic session
 * classes. Its overrides create a DefaultBrEdrSession for classic connections and a GattSession
 * for BLE connections. Each session is given this device and a ListenerProxy built from the
 * device's own listener list and register/unregister methods, so listener changes made through a
 * session land on this device.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.GattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Defaults give volume 50, unmuted, not playing and null song, artist, source names and serial
 * number. The first sixteen arguments go positionally to BtDeviceInfo, so their order must stay
 * aligned with its constructor.
 */
class DefaultV5BTDevice(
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
        // The proxy wraps bound references rather than values, so reads and register/unregister
        // calls made by the session always act on this device's current listener state.
        return DefaultBrEdrSession(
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
    ): BaseGattSession<*, GeneralRole, GeneralRole> {
        // The session receives this device plus gattSessionParam() evaluated at the moment of
        // creation.
        return GattSession(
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
