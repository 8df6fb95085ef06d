package com.quavorio.smartmic

import android.app.Application
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.quavorio.bluetoothOn
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.dashboardIntent
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.libusb.ShadowLibUsb
import com.quavorio.linkUp
import com.quavorio.request
import com.quavorio.waitFor
import com.quavorio.webview.DeviceControlHybridActivity
import java.io.File
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The microphone dongle's update, entered from a party box dashboard (its page's "enterMicOTA" for the EasySing mic).
 * The dongle, when a case attaches it, is a USB device on the phone's host (Robolectric's UsbManager, the libusb
 * stand-in carrying the transfers); the case answers the frames the app writes to it as the dongle.
 */
@RunWith(RobolectricTestRunner::class)
class EasySingMicOtaActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val address = "00:11:22:33:44:E3"
    private val screens = mutableListOf<ActivityController<*>>()
    private var box: PartyBoxDevice? = null

    /** The new firmware as the app downloaded it. */
    private val firmware by lazy { File(app.filesDir, "mic.bin").apply { writeBytes(ByteArray(120) { it.toByte() }) } }

    @After
    fun closeAndForgetTheBox() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        box?.bleDevice?.let { DeviceStore.remove(it) }
    }

    /** A party box found over BLE, reporting its dongle and the update for it; its dashboard enters the update. */
    private fun micUpdateFromTheDashboard(): EasySingMicOTAActivity {
        bluetoothOn()
        DeviceStore.onBLEDeviceNotify(PartyBoxBTDevice.Builder(vendorID = "0057", bleAddress = address, macAddress = address,
            pid = "1f5d", deviceName = "Party Box").build())
        val box = DeviceStore.baseDevices.filterIsInstance<PartyBoxDevice>().single { it.bleAddress == address }.also { this.box = it }
        linkUp(box, address)
        box.bleDevice!!.generalMicInfo = GeneralMicInfo(easySingDonglePid = "1a2b", easySingDongleVid = "0c0d", easySingDongleColorId = "01",
            remoteOTAConfig = RemoteOTAConfig().apply { version = "1.0.5"; localPath = firmware.path })
        val dashboard = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, dashboardIntent(box.uuid)).setup().also { screens += it }.get()
        val answer = dashboard.request("enterMicOTA", """{"micType":2}""")
        waitFor { answer() != null }
        assertEquals("0", answer()?.first)
        val update = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == EasySingMicOTAActivity::class.java.name }
        return Robolectric.buildActivity(EasySingMicOTAActivity::class.java, update).setup().also { screens += it }.get()
    }

    /** The frames the app wrote to the dongle, in order. */
    private val frames = mutableListOf<ByteArray>()

    /** The dongle answers each frame the app wrote to it as one with both mics on and charging does; it refuses an update. */
    private fun dongleAnswers() {
        while (true) {
            val frame = ShadowLibUsb.received.poll() ?: return
            frames += frame
            val info = frame.size > 5 && frame.copyOf(5).contentEquals(CommandConstants.CMD_HEADER + CommandConstants.MIC_INFO_CMD_SET)
            when {
                info && frame[5] == CommandConstants.MIC_CONNECTION_STATUS_CMD_ID -> byteArrayOf(1, 1, 1)
                info && frame[5] == CommandConstants.EASY_SING_VERSION_CMD_ID -> byteArrayOf(1, 0, 2, 1, 0, 2, 1, 0, 2)
                info && frame[5] == CommandConstants.MIC_BATTERY_INFO_CMD_ID -> byteArrayOf(frame[7], 0xD0.toByte(), 1)
                else -> null
            }?.let { ShadowLibUsb.send(CommandConstants.frame((frame[5].toInt() or 0x80).toByte(), it)) }
            // The update's start (0x25): its answer (0x27) gives status Error.
            if (frame[0] == 0xAA.toByte() && frame[1] == 0x25.toByte()) ShadowLibUsb.send(byteArrayOf(0xAA.toByte(), 0x27, 1, 0))
        }
    }

    @Test
    fun updateWaitsForTheDongleToBePluggedIn() {
        val activity = micUpdateFromTheDashboard()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // No USB device answers to the dongle's ids: the update stays disabled behind the tip.
        assertEquals(app.getString(R.string.ptb_plug_dongle), activity.findViewById<TextView>(R.id.tv_not_satisfied_warning_txt).text)
        assertFalse(activity.findViewById<View>(R.id.btn_update).isEnabled)
        // The update button's action leads the nav host to the update screen; without a dongle it goes on to the
        // failure screen, whose "update later" ends the update.
        activity.findViewById<View>(R.id.btn_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.easySingOTAUpgradeFailedFragment, host.navController.currentDestination?.id)
        activity.findViewById<View>(R.id.btn_update_later).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(EasySingMicOTAActivity.enterEasySingMicOTAActivity(GeneralMicInfo(easySingDonglePid = "1a2b")).success)
    }

    @Test
    fun theUpdateOfAnAttachedDongleSendsItTheFirmwaresStartAndEndsOnItsRefusal() {
        val dongle = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0c0d, 0x1a2b, 0, 0, 0, null, "EasySing", "1.0", arrayOf(), null,
            false, false, false, false, false).build(IUsbSerialReader.Default())
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(dongle, true)
        val activity = micUpdateFromTheDashboard()
        val button = activity.findViewById<View>(R.id.btn_update)
        // The app reads the dongle's and its mics' state; both mics on and charging: the update may start.
        waitFor { dongleAnswers(); button.isEnabled }
        assertTrue(button.isEnabled)

        button.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The progress page shows what the update reports of the time remaining, no clock's value (milliseconds as minutes).
        val remaining = mutableSetOf<String>()
        waitFor {
            dongleAnswers()
            activity.findViewById<TextView>(R.id.tv_remainingMinutes)?.let { remaining += it.text.toString() }
            host.navController.currentDestination?.id == R.id.easySingOTAUpgradeFailedFragment
        }
        assertTrue(remaining.toString(), remaining.none { Regex("\\d{5,}").containsMatchIn(it) })
        // The first update frame: 0xAA, start (0x25), 12 bytes: the firmware's CRC, its length, version 1.0.5, type 2.
        val start = frames.first { it[1] == 0x25.toByte() }
        assertArrayEquals(byteArrayOf(0xAA.toByte(), 0x25, 12), start.copyOf(3))
        assertEquals(firmware.length().toInt(), ByteBuffer.wrap(start, 7, 4).int)
        assertArrayEquals(byteArrayOf(1, 0, 5, 2), start.copyOfRange(11, 15))
        // The dongle refused: the update ends on the app's failure screen.
        assertEquals(R.id.easySingOTAUpgradeFailedFragment, host.navController.currentDestination?.id)
    }
}
