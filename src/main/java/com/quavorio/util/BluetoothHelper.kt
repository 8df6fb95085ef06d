/*
 * Checks whether a hardware address belongs to one of this device's bonded Bluetooth devices.
 * isPaired gets a list from getPairedDevicesSafe. That method first requires every permission in
 * BLUETOOTH_PERMISSIONS and returns an empty list when Bluetooth is off. Otherwise it turns each
 * bonded device into a BluetoothDeviceInfo, using fallback strings for a missing name or class.
 */
package com.quavorio.util

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.quavorio.log.Logger

object BluetoothHelper {
    data class BluetoothDeviceInfo(
        val name: String,
        val address: String,
        val deviceClass: String
    )

    /**
     * Missing permissions propagate as a SecurityException rather than a false result, while
     * Bluetooth being off yields false.
     */
    fun isPaired(context: Context, targetAddress: String): Boolean {
        val list = getPairedDevicesSafe(context)
        /**
         * Matching ignores case, so a lowercase target still finds an uppercase adapter address.
         */
        val deviceInfo = list.find { it.address.equals(targetAddress, ignoreCase = true) }
        Logger.d("BluetoothHelper", "list:$list")
        Logger.d("BluetoothHelper", "deviceInfo:$deviceInfo")
        return deviceInfo != null
    }

    private fun hasBluetoothPermissions(context: Context): Boolean {
        return BLUETOOTH_PERMISSIONS.all { perm ->
            ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun isBluetoothEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter
            ?.isEnabled == true
    }

    /**
     * On API 31 and above, connect and scan are needed. Older releases need the legacy Bluetooth
     * permission plus fine location.
     */
    private val BLUETOOTH_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
    } else {
        arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }


    @SuppressLint("MissingPermission")
    private fun getPairedDevicesSafe(context: Context): List<BluetoothDeviceInfo> {
        // Permissions are checked before the enabled state, so a missing permission throws even
        // when Bluetooth is off.
        if (!hasBluetoothPermissions(context)) {
            throw SecurityException("missing permission")
        }
        if (!isBluetoothEnabled(context)) {
            return emptyList()
        }
        return getPairedDevices(context).map { device ->
            val deviceName = device.name ?: "unknown device"
            val deviceHardwareAddress = device.address
            val deviceClass = device.bluetoothClass?.toString() ?: "unknown"
            BluetoothDeviceInfo(deviceName, deviceHardwareAddress, deviceClass)
        }
    }

    @SuppressLint("MissingPermission")
    private fun getPairedDevices(context: Context): Set<BluetoothDevice> {
        // A missing manager or adapter gives an empty set instead of null.
        return (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter
            ?.bondedDevices
            ?: emptySet()
    }
}
