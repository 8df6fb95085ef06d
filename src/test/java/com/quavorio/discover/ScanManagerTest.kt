/*
 * Runs device discovery under Robolectric and checks what reaches a registered DeviceManager. It
 * covers a BLE advertisement fed to the shadow scanner, a Wi-Fi speaker added to the UPnP device
 * manager, and a changed scan performance reaching the system scanner. Each test runs against a
 * two-model product list that the @Before method writes into the static
 * ConfigurationImpl.configsSupportModels and the @After method restores. The listener is
 * registered before every test and removed after it, and it copies each device and failure code
 * into lists the assertions read once polling ends.
 */
package com.quavorio.discover

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.galsaza.model.DeviceItem
import com.galsaza.service.WAUpnpDeviceManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import android.bluetooth.le.ScanSettings

/**
 * Discovery as the product list starts it (DeviceScanner.startScan): speakers found over BLE and over
 * Wi-Fi reach the V5 flows' scan listeners as devices of the store; a scanner failure as a scan failure.
 */
@RunWith(RobolectricTestRunner::class)
class ScanManagerTest {

    /**
     * The Robolectric application, passed as the context to every scanner start and stop.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled from the listener while the test thread polls it in a sleep loop, so a list that
     * tolerates concurrent reads and writes is used.
     */
    private val found = CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>>()
    private val failures = CopyOnWriteArrayList<Int>()
    /**
     * Records rather than reacts, so each test can assert afterwards on exactly what discovery
     * delivered and in what count.
     */
    private val listener = object : DeviceManager {
        override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
            found += device
        }

        override fun onScanFailed(errorCode: Int) {
            failures += errorCode
        }
    }
    private var productList: AppSupportedModels? = null

    @Before
    fun productList() {
        // Saved before the overwrite below; the test's pids 2111 and 1f2e resolve only against the
        // replacement list.
        productList = ConfigurationImpl.configsSupportModels
        // the product list the configuration host serves
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf(
            "2111" to Model(category = "bandbox", advFormat = "adv_format_6"),
            "1f2e" to Model(modelName = "Bar 700", category = "one_platform"),
        ))
        // Registered after the product list is swapped, so no device found under the old list can
        // be recorded.
        ScanManager.addListener(listener)
    }

    @After
    fun stop() {
        // The listener goes first, so nothing that the stopping scan or the device removal reports
        // lands in this test's lists.
        ScanManager.removeListener(listener)
        DeviceScanner.stopScan(app, true)
        // Removes the Wi-Fi speaker that the second test adds, so a later test's store does not
        // start with it.
        WAUpnpDeviceManager.me().removeDeviceItemWithNoUiNotify("uuid:bar")
        // Restores the static list even if it was null before, since productList keeps whatever
        // value was there.
        ConfigurationImpl.configsSupportModels = productList
    }

    @Test
    fun advertisedSpeakerReachesTheScanListeners() {
        // The runtime permissions a BLE scan on newer Android needs; without them the scanner
        // would not start and the loop below would only time out.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // In the advertisement built next, each AD structure starts with a length that counts its
        // type byte. So 8 covers 0x09 plus the seven bytes of "Speaker", 5 covers 0xFF plus four
        // bytes, and data.size + 3 = 18 covers 0x16, the two UUID bytes and the 15 data bytes.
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

        // HIGH performance is the mode the product list uses; the shadow scanner replays the
        // result added above to the scan this starts.
        DeviceScanner.startScan(app, EnumScanPerformance.HIGH)
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s of real time for the listener. If nothing arrives, found.single() below
        // fails rather than this loop.
        while (found.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Simulates the system scanner reporting an error on the scan it registered; the assertion
        // follows without waiting, so the failure must reach the listener synchronously.
        scanner.scanCallbacks.first().onScanFailed(3)

        // single() also proves that the one advertisement produced exactly one device and not a
        // duplicate.
        val device = found.single()
        assertTrue(device is V5Device)
        assertEquals("2111", device.pid)
        // The UUID comes from the advertisement's service data, not from the Bluetooth address of
        // the remote device.
        assertEquals("V5_abcd", device.UUID)
        assertEquals(listOf(3), failures)
    }

    @Test
    fun wifiSpeakerJoinsTheStoreUnderItsBluetoothCrc() {
        // The scan must be running before the UPnP item appears for the Wi-Fi path to report it.
        DeviceScanner.startScan(app, EnumScanPerformance.HIGH)
        // the UPnP device manager adds a master speaker it found on the network
        val item = DeviceItem().apply {
            uuid = "uuid:bar"
            IP = "127.0.0.1"
            pendSlave = "master"
            project = "Bar 700"
            devStatus.upnp_uuid = "uuid:bar"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:55"
        }
        // found.single() follows with no wait, so adding the item must notify the listener on this
        // thread.
        WAUpnpDeviceManager.me().addDeviceItemByUuid("uuid:bar", item)

        val device = found.single()
        assertTrue(device is OneDevice)
        // The pid is resolved by matching the item's project "Bar 700" against the model names of
        // the product list.
        assertEquals("1f2e", device.pid)
        // A Wi-Fi speaker is keyed by the CRC of its Bluetooth MAC, the same key a BLE sighting of
        // that speaker would give.
        assertEquals(Tools.toCRC("00:11:22:33:44:55"), device.UUID)
    }

    @Test
    fun aChangedScanPerformanceReachesTheSystemScanner() {
        // Same permission setup as the BLE test; this test talks to BLEScanner directly and
        // registers no listener expectations.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val scanner = shadowOf(adapter.bluetoothLeScanner)

        // a scan at low power, then the same scan switched to low latency
        BLEScanner.startScan(app, EnumScanPerformance.LOW)
        // Waits up to 5 s for the low-power scan to become active before the mode change is
        // requested.
        var deadline = System.currentTimeMillis() + 5000
        while (scanner.activeScans.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Starting again with a different performance must replace the running scan rather than
        // add a second one.
        BLEScanner.startScan(app, EnumScanPerformance.HIGH)
        deadline = System.currentTimeMillis() + 5000
        while (scanner.activeScans.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // single() demands exactly one active scan, so the low-power scan must have been stopped
        // and the new one must run at low latency.
        assertEquals(ScanSettings.SCAN_MODE_LOW_LATENCY, scanner.activeScans.single().scanSettings()?.scanMode)
    }
}
