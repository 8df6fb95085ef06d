/*
 * Puts a Wi-Fi device into DeviceStore, opens calibration for it through
 * CalibrationBaseActivity.portal from a plain host activity, and builds the started
 * CalibrationActivity from that intent. The page must stay open with a child view set, and a back
 * click must show the quit dialog rather than finish.
 */
package com.quavorio.calibration

import android.app.Activity
import android.os.Looper
import com.galsaza.model.DeviceItem
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Calibration as the device page's guide opens it: the setup step shows, and leaving mid-way asks first. */
@RunWith(RobolectricTestRunner::class)
class CalibrationTest {

    @Test
    fun calibrationOpensAtSetupAndBackAsksBeforeQuitting() {
        // The device item carries a uuid, a loopback IP and a BT_MAC. The lookup below finds its
        // OneDevice by that uuid.
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply {
            uuid = "uuid:bar-1"
            IP = "127.0.0.1"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:99"
        }))
        // single throws unless exactly one OneDevice has this uuid, so a duplicate or missing
        // device fails here.
        val bar = DeviceStore.baseDevices.filterIsInstance<OneDevice>().single { it.wifiDevice?.deviceItem?.uuid == "uuid:bar-1" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalibrationBaseActivity.portal(host, bar)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(CalibrationActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(CalibrationActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isFinishing)
        assertNotNull(page.childView.value)
        // Back in mid-calibration must only raise quitConfirmDialog. The activity must keep
        // running until the user confirms.
        page.onBackBtnClick()
        assertTrue(page.quitConfirmDialog?.isShowing == true)
        assertFalse(page.isFinishing)
    }
}
