/*
 * Tests the portable speaker's GATT frames: a set-info request and its ack, device-info replies
 * and a stereo-group payload. Over a simulated classic link, it also checks how
 * PortableBrEdrSession writes requests and feeds replies into PortableBTDevice. The BR/EDR tests
 * first bring a session up with speakerOverBrEdr. They then watch the shadow gatt's latest write
 * and answer through gatt.push.
 */
package com.quavorio.command

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bluetoothOn
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.ReqPortableDevInfoCommand
import com.quavorio.command.portable.ReqSerialNumberCommand
import com.quavorio.command.portable.PortableCommandProcessor
import com.quavorio.command.portable.SetDevInfoCommand
import com.quavorio.connect.PortableBrEdrSession
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.push
import com.quavorio.speakerService
import com.quavorio.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.quavorio.command.portable.CreateStereoCommand

private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

@RunWith(RobolectricTestRunner::class)
class PortableCommandFrameTest {

    /**
     * A new instance per test gives each test an empty device, which the name check relies on.
     */
    private val device = PortableBTDevice.Builder(vendorID = "0057", macAddressCRC = null).build()

    @Test
    fun setDevInfoFrameAndAck() {
        val cmd = SetDevInfoCommand(bytes(0x0A, 0x01))
        // Length 0x03 counts a leading 0x00 byte plus the two given bytes.
        assertArrayEquals(bytes(0xAA, 0x15, 0x03, 0x00, 0x0A, 0x01), cmd.data())
        // An ack with status 1 is refused; status 0 completes the command.
        assertFalse(cmd.onNotify(device, GeneralGattCommand(bytes(0xAA, 0x00, 0x02, 0x15, 0x01))))
        assertTrue(cmd.onNotify(device, GeneralGattCommand(bytes(0xAA, 0x00, 0x02, 0x15, 0x00))))
        assertTrue(cmd.isProcessed())
    }

    @Test
    fun deviceInfoIsParsedIntoTheDevice() {
        // After index 0 come three tokens: 42 with pid bytes 20 01, 44 with battery byte 0x85, and
        // C1 with length 2 and the name. The length is 1 + 3 + 2 + 4 = 10 = 0x0A.
        val info = bytes(0xAA, 0x12, 0x0A, 0x00, 0x42, 0x20, 0x01, 0x44, 0x85, 0xC1, 0x02, 'G'.code, 'o'.code)
        assertTrue(PortableCommandProcessor.processCommand(device, GeneralGattCommand(info)))
        assertEquals("2001", device.pid)
        // 0x85 is 0x80 plus 5, which the test expects to read as level 5 with charging set.
        assertEquals(5, device.masterBatteryLevel)
        assertTrue(device.isMasterCharging)
        assertEquals("Go", device.deviceName)
    }

    @Test
    fun badNameLengthAndUnknownId() {
        // the name claims five bytes but carries one: it is not stored
        assertTrue(PortableCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x12, 0x04, 0x00, 0xC1, 0x05, 'G'.code))))
        assertNull(device.deviceName)
        // Id 0x13 has no handler here, so processCommand returns false.
        assertFalse(PortableCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x13, 0x01, 0x00))))
    }

    /** A speaker at [mac] whose classic link is up: the speaker, its session and the speaker's end of the link. */
    private fun speakerOverBrEdr(mac: String): Triple<PortableBTDevice, PortableBrEdrSession, BluetoothGatt> {
        bluetoothOn()
        val speaker = PortableBTDevice.Builder(vendorID = "0057", macAddressCRC = null, macAddress = mac).build()
        // The cast throws if the device's BR/EDR session is of another type.
        val session = speaker.brEdrSession as PortableBrEdrSession
        assertTrue(session.connect(ApplicationProvider.getApplicationContext()))
        // The speaker's end of the classic link: its Rx/Tx service, then the link comes up.
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts.single()
        speakerService(gatt)
        shadowOf(gatt.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        waitFor { session.isConnected }
        // Returns only once the session reports connected, so callers can write straight away.
        return Triple(speaker, session, gatt)
    }

    @Test
    fun deviceInfoReplyOverBrEdrFillsTheBattery() {
        val (speaker, session, gatt) = speakerOverBrEdr("00:11:22:33:44:E7")

        session.requestDevInfo(1)
        // requestDevInfo(1) is expected to write ReqPortableDevInfoCommand's frame.
        waitFor { shadowOf(gatt).latestWrittenBytes?.contentEquals(ReqPortableDevInfoCommand().data()) == true }
        assertArrayEquals(ReqPortableDevInfoCommand().data(), shadowOf(gatt).latestWrittenBytes)
        // device index 0, battery 0x44 at level 5 and charging; the app awaits the answer only once its write has
        // returned, so the speaker answers until it is taken
        waitFor { gatt.push(bytes(0xAA, 0x12, 0x03, 0x00, 0x44, 0x85)); speaker.masterBatteryLevel == 5 }
        assertEquals(5, speaker.masterBatteryLevel)
        assertTrue(speaker.isMasterCharging)
    }

    @Test
    fun aSecondRequestOverBrEdrWaitsForTheFirstsReply() {
        val (speaker, session, gatt) = speakerOverBrEdr("00:11:22:33:44:E8")

        session.requestDevInfo(1)
        session.requestSerialNumber(1)
        waitFor { shadowOf(gatt).latestWrittenBytes?.contentEquals(ReqPortableDevInfoCommand().data()) == true }
        // This is a real wait: the serial-number request must still not be written while the first
        // reply is outstanding.
        Thread.sleep(300)
        assertArrayEquals(ReqPortableDevInfoCommand().data(), shadowOf(gatt).latestWrittenBytes)
        waitFor { gatt.push(bytes(0xAA, 0x12, 0x03, 0x00, 0x44, 0x85)); speaker.masterBatteryLevel == 5 }
        // Only after the device-info reply is taken does the queued serial-number request go out.
        waitFor { shadowOf(gatt).latestWrittenBytes?.contentEquals(ReqSerialNumberCommand().data()) == true }
        assertArrayEquals(ReqSerialNumberCommand().data(), shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun stereoGroupNameLengthCountsItsUtf8Bytes() {
        val mac = bytes(0x00, 0x11, 0x22, 0x33, 0x44, 0x55)
        // "Büro": four characters, five UTF-8 bytes
        val cmd = CreateStereoCommand(1, 1, 1, 0, "", "B\u00fcro", mac)
        // Tag 06 with length 5 and the UTF-8 bytes, then tag 07 with length 6 and the MAC. That
        // gives 2 + 5 + 2 + 6 = 15 trailing bytes to compare.
        val tail = bytes(0x06, 0x05, 'B'.code, 0xC3, 0xBC, 'r'.code, 'o'.code, 0x07, 0x06) + mac
        val payload = cmd.payload!!
        assertArrayEquals(tail, payload.copyOfRange(payload.size - tail.size, payload.size))
    }
}
