package com.quavorio.connect

// Device list filters written against another version's device classes
// (canDisableShortcutPairingFlow, OneBTDevice.mUdn); nothing in this app calls them and those
// members are not in the tree, so this file stays out of the build.

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice

//----------------------------------------------------- RealDevice APIs --------------------------------------------------------------
/**
 * Filter gatt devices.
 * @return List<OneDevice> return list filtered out Gen1 products.
 *  */
fun List<OneDevice>.filterGATTIP(): List<OneDevice>{
    return this.filter {
        // Keeps only devices whose canDisableShortcutPairingFlow is false; an empty list gives an
        // empty list.
        !it.canDisableShortcutPairingFlow }
}
/**
 * Filter BT devices.
 * @return List<OneDevice> return list filtered out Gen1 products.
 *  */
fun List<OneBTDevice>.filterBTIP(): List<OneBTDevice>{
    return this.filter {
        !it.canDisableShortcutPairingFlow }
}
/**
 * Find BT devices by gatt devices.
 * @return if exists return device else return null.
 *  */
fun List<OneBTDevice>.findBTDevicesByGATTDevice(gatt: OneDevice): OneBTDevice?{
    return this.find {
        // A match on either MAC address or UDN is enough, ignoring case; the first matching device
        // is returned.
        it.macAddress.equals(gatt.macAddress, ignoreCase = true) || it.mUdn.equals(gatt.udn, ignoreCase = true)
    }
}
//----------------------------------------------------- RealDevice APIs --------------------------------------------------------------
