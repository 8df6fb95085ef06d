/*
 * Checks when the Wi-Fi speaker's firmware update is offered, and how the force-update list draws
 * a device that has no update info. Each test registers a speaker in DeviceStore from a DeviceItem
 * and reads it back as a OneDevice. It then pairs that device with a one-result CheckFWResp that
 * plays the cloud's answer.
 */
package com.quavorio.ota.one

import android.os.Looper
import android.app.Activity
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter.UpdateDeviceAdapter
import com.quavorio.bar.app.R

/**
 * The Wi-Fi speaker's firmware update, opened the way the product info screen opens it.
 */
@RunWith(RobolectricTestRunner::class)
class OneOtaActivityTest {

    /**
     * Sends the item through DeviceStore's Wi-Fi notification, then finds it again by the key
     * Tools derives from it; either !! fails the test at once if no device comes back.
     */
    private fun speaker(firmware: String): OneDevice {
        val item = DeviceItem().apply {
            uuid = "uuid:one-ota"
            IP = "127.0.0.1"
            devStatus.firmware = firmware
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:55"
        }
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        return DeviceStore.findOne(Tools.macAddressCRCWithCache(item)!!)!!
    }

    /**
     * Only the offered version and the new-OTA flag change between calls; the other result fields
     * are zero, null or a fixed text.
     */
    private fun firmware(version: String, newOta: String?) = CheckFWResp(
        0, null, null,
        listOf(CheckFWResp.Result(0, null, null, null, newOta, null, null, "Fixes", null, null, null, version))
    )

    @Test
    fun updateIsOfferedOnlyForANewerVersionNotMarkedNo() {
        val device = speaker("1.2.0")
        // Against firmware 1.2.0, version 1.3.0 is offered, the flag "NO" withdraws it, and an
        // equal version is not offered. launchOtaPage also returns false for the older 1.1.0.
        assertTrue(OneOtaActivity.isOtaAvailable(device, firmware("1.3.0", null)))
        assertFalse(OneOtaActivity.isOtaAvailable(device, firmware("1.3.0", "NO")))
        assertFalse(OneOtaActivity.isOtaAvailable(device, firmware("1.2.0", null)))
        assertFalse(OneOtaActivity.launchOtaPage(
            Robolectric.buildActivity(Activity::class.java).setup().get(), null, device, firmware("1.1.0", null)))
    }

    @Test
    fun forceUpdateRowForADeviceWithNoUpdateInfoShowsItsOwnName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = UpdateDeviceAdapter(mutableListOf(
            DeviceItem().apply { Name = "Kitchen"; updateInfo.state = 2; updateInfo.progress = 42 },
            DeviceItem().apply { Name = "Bedroom"; updateInfo = null }))
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        // Both rows bind into one holder, as a recycled row would. Bedroom must therefore replace
        // Kitchen's name and hide the 42% progress, rather than keep what the first bind left.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals("Bedroom", holder.getView<TextView>(R.id.device_name).text.toString())
        assertEquals(View.INVISIBLE, holder.getView<TextView>(R.id.tv_update_progress).visibility)
    }
}
