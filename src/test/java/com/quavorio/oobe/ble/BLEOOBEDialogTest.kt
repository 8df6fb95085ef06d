package com.quavorio.oobe.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.ble.flow.AuthFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * First-time setup of a party box found over BLE: the app connects the GATT session, asks the
 * speaker to authenticate and adds it once the speaker confirms.
 */
@RunWith(RobolectricTestRunner::class)
class BLEOOBEDialogTest {

    private fun uuid(last: Int) = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d000$last")

    /** Idles the main looper until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return done()
    }

    @Test
    fun partyBoxIsAddedOnceTheSpeakerConfirms() {
        val mac = "00:11:22:33:44:10"
        val bt = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = mac, macAddress = mac, pid = "2024",
            connectable = 0, deviceName = "Box").build()
        DeviceStore.onBLEDeviceNotify(bt)
        val device = DeviceStore.findPartyBox(bt.UUID!!)!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BLEOOBEDialog(activity, device, "Box").apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FoundNewProductUIState.FOUND_NEW_PRODUCT, dialog.foundNewProductUIStatus.value)

        val vm = ViewModelProvider(activity)[BLEOOBEViewModel::class.java]
        vm.currentFlow.value!!.onConnectBLE()
        // The speaker: accepts the link, offers its Rx/Tx service and grants the MTU.
        assertTrue(waitFor { device.gattSession?.bluetoothGatt != null })
        val gatt = device.gattSession!!.bluetoothGatt!!
        val service = BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val rx = BluetoothGattCharacteristic(uuid(1), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        rx.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0))
        service.addCharacteristic(rx)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid(2), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)

        // Connected, the flow turns to authentication and sends the request (command 0xF5; the speaker answers 0xF6).
        assertTrue(waitFor { vm.currentFlow.value is AuthFlow && shadowOf(gatt).latestWrittenBytes?.getOrNull(1) == 0xF5.toByte() })
        assertEquals(AuthUIState.READY, dialog.authUIStatus.value)
        rx.value = byteArrayOf(0xAA.toByte(), 0xF6.toByte(), 0x01, 0x00)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, rx)
        assertTrue(waitFor { dialog.authUIStatus.value == AuthUIState.SUCCESS })
    }
}
