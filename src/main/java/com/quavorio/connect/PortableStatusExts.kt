package com.quavorio.connect

// Portable status queries and a volume mapping written against another version's command API
// (sendCommandAndParse, ReqStatusCommandPortable, mapRawByDeviceId); nothing in this app calls
// them and that API is not in the tree, so this file stays out of the build.

import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.PortableBTDevice

/** Queries LED Settings */
suspend fun DiscoverDevice.syncGetLedSettings(protocol: Int): EnumIdentifyDevice? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.LedSettings),
    EnumIdentifyDevice::fromPayload,
    null,
    protocol,
)

/** Queries Device Name */
suspend fun DiscoverDevice.syncGetDeviceName(protocol: Int): String? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.DeviceName),
    { p -> String(p) },
    null,
    protocol,
)

/** Queries Bluetooth Name */
suspend fun DiscoverDevice.syncGetBluetoothName(protocol: Int): String? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.BluetoothName),
    { p -> String(p) },
    null,
    protocol,
)


fun PortableBTDevice.mapRawForDevice(raw: Int): Int = mapRawByDeviceId(this.getDeviceId(), raw)
