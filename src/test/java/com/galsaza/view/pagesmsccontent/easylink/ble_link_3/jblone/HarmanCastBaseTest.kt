/*
 * Checks that makeNewListByMoment puts a device with a music id but no CRC ahead of a device with
 * a CRC. Also checks that friendlyName gives the device item's Name.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone

import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.devicesetting.JBLSmartConfigItem
import com.quavorio.bean.AuthDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HarmanCastBaseTest {
    /**
     * A nested subclass gives the test a call into makeNewListByMoment.
     */
    private class Base : HarmanCastBase() {
        fun order(devices: List<AuthDevice>) = makeNewListByMoment(devices)
    }

    @Test
    fun aGoDeviceWithoutCrcStillGroupsTheOtherDevices() {
        val go = AuthDevice(DeviceItem()).apply {
            jblSmartConfigItem = JBLSmartConfigItem().apply { music.music_id = "m1" }
        }
        val other = AuthDevice(DeviceItem()).apply { deviceCrc = "AB12" }
        // The input lists the CRC device first; the result must put the music-id device before it.
        assertEquals(listOf(go, other), Base().order(listOf(other, go)))
    }

    @Test
    fun aWifiDeviceWhoseIpIsStillEmptyGivesItsOwnName() {
        val device = AuthDevice(DeviceItem().apply { Name = "Kitchen" })
        assertEquals("Kitchen", device.friendlyName)
    }
}
