/*
 * Runs the home screen against a Room-backed device cache. A band handed to DeviceStore is
 * expected to appear as a cache row. After the screen is rebuilt with scanning stopped and the
 * store empty, its card name must come from that row. The until helper drives both the main looper
 * and real time, so background writes and UI updates can both finish.
 */
package com.quavorio.db

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The device cache (Room) as My Products writes and reads it: a band once seen keeps its card when it is out of range. */
@RunWith(RobolectricTestRunner::class)
class DeviceCacheTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun forget() {
        // Stops the scanner so it is not left running once the test ends.
        DeviceScanner.stopScan(app, true)
    }

    /**
     * Polls for up to 30 s of real time. Each round moves the main looper's clock 50 ms and sleeps
     * 20 ms so other threads can progress, and one last check runs after the deadline.
     */
    private fun until(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (what()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun bandPlayingFromThisPhoneIsCachedAndShownFromTheCacheWhenOutOfRange() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Only pid 2111 is listed, so the band's pid maps to the model Band Box.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box")))
        val first = Robolectric.buildActivity(HomePagesActivity::class.java).setup()
        // advertises this phone as its source; not connectable, so no session is opened
        val found = V5BTDevice(Tools.toCRC("00:11:22:33:44:66")!!, "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
            DeviceMiscInfo(isConnectable = false), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:55", srcName1 = Tools.fullCRC)
        DeviceStore.onBLEDeviceNotify(found)
        // The cache row is matched by the uuid the store gave the device.
        val uuid = DeviceStore.baseDevices.single { it.bleAddress == "00:11:22:33:44:55" }.uuid

        // A row counts only once it has this uuid, hadAuthed set and pid 2111. getAllDeviceCache
        // runs inside runBlocking on each poll.
        assertTrue(until { runBlocking { DB.getAllDeviceCache(app) }.any { it.uuid == uuid && it.hadAuthed && it.pid == "2111" } })

        // the home screen opens again with the band out of range: its card comes from the cache
        first.pause().stop().destroy()
        // With scanning stopped nothing refills the store, so the second screen can only draw the
        // band from the cache.
        DeviceScanner.stopScan(app, true)
        val again = Robolectric.buildActivity(HomePagesActivity::class.java).setup()
        val home = again.get()
        assertTrue(until { home.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "Band Box" })
        // The store stays empty, confirming the card was not built from a fresh scan.
        assertTrue(DeviceStore.baseDevices.isEmpty())
        again.pause().stop().destroy()
    }
}
