/*
 * Puts a clock-radio party box in the device store and connects its GATT session against
 * Robolectric's shadow, which offers one service with a notify characteristic and a write
 * characteristic. The test opens the box's dashboard, fires its radio event and follows into
 * RadioActivity. It then polls the last bytes written over GATT until they equal the last-station
 * request. The preset test needs neither store nor GATT: it shows PresetStationDialog on a bare
 * activity and drives it with real touch events. Teardown clears the store so the box does not
 * carry over into other tests.
 */
package com.quavorio.radio

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.webview.DeviceControlHybridActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.UUID

/**
 * The radio of a clock radio, opened from its dashboard's radio entry: the page asks the speaker
 * over its GATT link for its last station, and keeps loading while no answer comes.
 */
@RunWith(RobolectricTestRunner::class)
class RadioTest {

    /**
     * Removes the box reported in the first test from the shared store.
     */
    @After
    fun forgetTheSpeaker() {
        DeviceStore.clear()
    }

    @Test
    fun radioPageAsksTheSpeakerForItsStations() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val address = "00:11:22:33:44:DD"
        val found = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = address, macAddress = address, pid = "2b01",
            deviceName = "Clock Radio").build()
        DeviceStore.onBLEDeviceNotify(found)
        // Looks the box up by the UUID of the scanned device; the !! fails if the store did not
        // keep it as a party box.
        val radio = DeviceStore.findPartyBox(found.UUID!!)!!

        // The speaker's GATT link, up as the scanner's connect leaves it.
        val session = radio.gattSession!!
        // connect must report success before the shadow GATT object exists to configure.
        assertTrue(session.connect(app))
        val gatt = session.bluetoothGatt!!
        // The rx characteristic carries the standard client characteristic configuration
        // descriptor (0x2902), which enables its notifications; tx is the one the app writes
        // requests to.
        val rx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        val tx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0002"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        // Registered as discoverable, so the session's service discovery finds both
        // characteristics.
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0000"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(rx); addCharacteristic(tx) })
        shadowOf(gatt).allowCharacteristicNotification(rx)
        // Reports the link as connected, so the session's connection callbacks run.
        shadowOf(gatt).notifyConnection(address)
        // Up to 200 rounds, with a 25 ms real sleep so work on other threads can advance between
        // main-looper idles.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (session.isConnected) break
            Thread.sleep(25)
        }
        assertTrue(session.isConnected)

        // ONLINE's ordinal, a local dashboard URL and the box's uuid, which ties the page to this
        // box.
        val intent = Intent(app, DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", radio.uuid)
        val dashboard = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().get()
        // The callback's first argument is the result code the dashboard returns for the event.
        var code: String? = null
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the page asks a second later
        dashboard.onCustomEvent("enterHorizon3Feature", JsonParser.parseString("""{"event":"radio"}""").asJsonObject) { c, _, _ -> code = c }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", code)
        // The radio event must have started RadioActivity from the dashboard.
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(RadioActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(RadioActivity::class.java, next).setup().get()
        // The page must not close itself while waiting for the speaker.
        assertFalse(page.isFinishing)
        // The page's first request, the last station, goes out once the dashboard's requests, which
        // no speaker answers, have timed out one after the other.
        val lastStation = ReqRadioInfoCommand(RadioInfo.RequestType.LastStation).data().toList()
        // Up to 4800 rounds of 25 ms, about two minutes of real time, to outlast the chained
        // timeouts; the lists are compared because arrays compare by identity.
        var asked = false
        for (i in 0 until 4800) {
            shadowOf(Looper.getMainLooper()).idle()
            asked = shadowOf(gatt).latestWrittenBytes?.toList() == lastStation
            if (asked) break
            Thread.sleep(25)
        }
        assertTrue(asked)
        // No answer ever arrives, so the page stays in LOADING.
        assertEquals(RadioActivity.EnumPageStyle.LOADING, page.pageStyle.value)
    }

    /** Saving the playing station to a preset: the five slots in one-line rows in view; the tapped slot is the one saved. */
    @Test
    fun presetDialogShowsItsSlotsInOneLineRowsAndDoneSavesTheTappedSlot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Five empty stations, with slot 0 holding a preset, "Jazz FM" at index 1.
        val slots = MutableList(5) { RadioInfo.Station() }.apply { this[0] = RadioInfo.Station(stationName = "Jazz FM", stationIndex = 1, isPreset = true) }
        var saved: RadioInfo.Station? = null
        // The station to save has a name and a frequency but no index; the dialog takes the index
        // from the slot that was tapped.
        val dialog = PresetStationDialog(activity, slots, RadioInfo.Station(stationName = "Rock FM", frequency = 101.1f)).apply {
            setOnButtonClickListener(object : PresetStationDialog.ButtonClickListener {
                override fun onDoneClick(station: RadioInfo.Station?) { saved = station }
                override fun onCancelClick() {}
            })
            show()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.window!!.decorView
        // Fails unless the view is shown and its bottom fits within the window, then sends DOWN
        // and UP at its centre through the decor view, so a covered or off-screen view would not
        // receive the tap.
        fun tap(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(view.isShown && at[1] + view.height <= window.height)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = window.findViewById<RecyclerView>(R.id.preset_station_recycle_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Exactly five rows laid out, each no taller than 64 dp converted to pixels with the
        // screen density.
        assertTrue(rows.size == 5 && rows.all { it.height <= 64 * activity.resources.displayMetrics.density })
        tap(rows[2])
        tap(window.findViewById(R.id.btn_done))
        // rows[2], the third slot, is saved with stationIndex 3: the index counts slots from one.
        assertEquals(listOf(3, "Rock FM"), listOf(saved?.stationIndex, saved?.stationName))
    }
}
