/*
 * Describes a PartyBand V5 speaker found during discovery and selects the session classes that
 * connect to it. The constructor passes every field unchanged to BtDeviceInfo, which holds the
 * device state, so this class adds only the two session factories. Both factories give the new
 * session this device and a ListenerProxy built from the same three members: the GATT listener
 * list and the register and unregister functions. As a result, BR/EDR and GATT sessions are handed
 * the same listener store.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.PartyBandV5BrEdrSession
import com.quavorio.connect.PartyBandV5GattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Volume defaults to 50 when it is left out, with the device unmuted and not playing. miscInfo and
 * miscInfo2 are both DeviceMiscInfo under two import names, so passing them in swapped order still
 * compiles.
 */
class PartyBandV5BTDevice(
    macAddressCrc: String, firmwareVersion: String,
    batteryInfo: BatteryInfo2,
    partyMethodInfo: PartyMethodInfo,
    partyInfo: PartyInfo,
    miscInfo: DeviceMiscInfo,
    miscInfo2: DeviceExtraInfo,
    pid: String, colorId: String, vendorId: String, deviceName: String, bleAddress: String,
    srcName1: String? = null, srcName2: String? = null,
    serialNumber: String? = null, supportAuracastBroadcastQuality: Boolean = false,
    volume: Int = 50, isMute: Boolean = false, songName: String? = null, artistName: String? = null,
    isPlaying: Boolean = false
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
    supportAuracastBroadcastQuality = supportAuracastBroadcastQuality,
    volume = volume,
    isMute = isMute,
    songName = songName,
    artistName = artistName,
    isPlaying = isPlaying
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // _gattListeners is passed as a bound property reference rather than its current value, so
        // each read through it goes to this device's property at that moment.
        return PartyBandV5BrEdrSession(
            this, ListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    override fun buildGattSession(
        bleAddress: String, listenerProxy: GattListenerProxy
    ): BaseGattSession<*, GeneralRole, GeneralRole> {
        // gattSessionParam() runs on every call, so each new session takes the options current
        // at build time.
        return PartyBandV5GattSession(
            this,
            ListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener),
            gattSessionParam()
        )
    }
}
