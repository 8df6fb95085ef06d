/*
 * Models a portable Bluetooth device described by the v5 discovery records and builds its BR/EDR
 * and GATT connection sessions. Every constructor argument goes unchanged to BtDeviceInfo, which
 * holds the device state, so this class adds only the two session factories. Each factory wraps
 * the device's own listener list and its register and unregister methods in a new ListenerProxy.
 * Listeners added through either session therefore end up in one registry on the device and
 * outlive any single session object.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.BrEdrSession
import com.quavorio.connect.GattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Volume defaults to 50, mute and playing to false, and the source names, serial number and track
 * text to null, so callers with partial discovery data can omit them. The last five are passed to
 * BtDeviceInfo by name rather than by position.
 */
class PortableV5BTDevice(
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

    // Both sessions are bound to this device's own GATT listener registry, not the passed-in proxy.
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> =
        BrEdrSession(
            this,
            listenerProxy = ListenerProxy(
                ::_gattListeners, ::registerGattListener, ::unregisterGattListener
            )
        )

    /**
     * The connect mode comes from gattSessionParam() on this device, not from the caller. The
     * session shares the same listener registry as the BR/EDR session.
     */
    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy
    ): BaseGattSession<*, GeneralRole, GeneralRole> =
        GattSession(
            this, listenerProxy = ListenerProxy(
                ::_gattListeners, ::registerGattListener, ::unregisterGattListener
            ), connectMode = gattSessionParam()
        )

}
