package com.quavorio.multichannel

import android.app.Activity
import android.os.Looper
import com.galsaza.model.DeviceItem
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.portalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Grouping as the device page opens it: a speaker on Wi-Fi starts by choosing the kind of system. */
@RunWith(RobolectricTestRunner::class)
class MultichannelTest {

    @Test
    fun speakerOnWiFiStartsWithTheSystemTypeList() {
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply {
            uuid = "uuid:bar-2"
            IP = "127.0.0.1"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:aa"
        }))
        val bar = DeviceStore.baseDevices.filterIsInstance<OneDevice>().single { it.wifiDevice?.deviceItem?.uuid == "uuid:bar-2" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(host.portalActivity(MultichannelActivity::class.java, bar))

        val page = Robolectric.buildActivity(MultichannelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.Create_a_System), page.listTitle.value)
        assertTrue(page.supportFragmentManager.fragments.any { it is MultichannelTypeListFragment })
    }
}
