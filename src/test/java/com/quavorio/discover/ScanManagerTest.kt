package com.quavorio.discover

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Discovery as the product list starts it: the scan reaches the system BLE scanner, and a V5 speaker's
 * advertisement comes back to the V5 flows' scan listeners as a device; a scanner failure as a scan failure.
 */
@RunWith(RobolectricTestRunner::class)
class ScanManagerTest {

    @Test
    fun advertisedSpeakerReachesTheScanListeners() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // the product list the configuration host serves: pid 2111 advertises in format 6
        ConfigurationImpl.configsSupportModels =
            AppSupportedModels(hashMapOf("2111" to Model(category = "bandbox", advFormat = "adv_format_6")))

        val found = CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>>()
        val failures = mutableListOf<Int>()
        val listener = object : DeviceManager {
            override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
                found += device
            }

            override fun onScanFailed(errorCode: Int) {
                failures += errorCode
            }
        }
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // service data 0xFDDF: vendor 0ECB; colour, pid, MAC CRC, battery, misc info, party method, party side
        val data = byteArrayOf(
            0xCB.toByte(), 0x0E, 0x80.toByte(), 0xD7.toByte(), 0x01, 0x11, 0x21, 0xCD.toByte(), 0xAB.toByte(),
            0x85.toByte(), 0x00, 0x00, 0x00, 0x00, 0xA2.toByte(),
        )
        // manufacturer data of vendor 0ECB names the pid; the service data carries the rest
        val adv = byteArrayOf(8, 0x09) + "Speaker".toByteArray() + byteArrayOf(5, 0xFF.toByte(), 0xCB.toByte(), 0x0E, 0x11, 0x21) +
            byteArrayOf((data.size + 3).toByte(), 0x16, 0xDF.toByte(), 0xFD.toByte()) + data
        // the system scanner reports it to each scan that starts
        scanner.addScanResult(ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(adv), -50, 0L))

        ScanManager.addListener(listener)
        try {
            DeviceScanner.startScan(app, EnumScanPerformance.HIGH)
            val deadline = System.currentTimeMillis() + 5000
            while (found.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            scanner.scanCallbacks.first().onScanFailed(3)
        } finally {
            ScanManager.removeListener(listener)
            ScanManager.setScanEnabled(app, false)
        }

        val device = found.single()
        assertTrue(device is V5Device)
        assertEquals("2111", device.pid)
        assertEquals("V5_abcd", device.UUID)
        assertEquals(listOf(3), failures)
    }
}
