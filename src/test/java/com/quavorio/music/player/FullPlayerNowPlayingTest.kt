package com.quavorio.music.player

import android.app.Activity
import android.os.Looper
import com.galsaza.model.DeviceItem
import com.quavorio.discover.DeviceStore
import com.quavorio.portalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Now playing: the full player, opened the way a mini player's tap opens it, shows the song the
 * speaker reports in its metadata updates.
 */
@RunWith(RobolectricTestRunner::class)
class FullPlayerNowPlayingTest {

    @After
    fun forgetTheSpeaker() {
        DeviceStore.onWiFiDevicesNotify(emptyList())
    }

    @Test
    fun fullPlayerShowsTheSongTheSpeakerReports() {
        val item = DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:77"; devStatus.mac = "00:11:22:33:44:78" }
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        val products = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(products.portalActivity(FullPlayerActivity::class.java, speaker))
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()

        item.devInfoExt.setDlnaPlayMedium("BLUETOOTH")
        DeviceStore.onWiFiMetaNotify(listOf(item)) // the speaker switched to Bluetooth
        item.devInfoExt.albumInfo.title = "Song A"
        DeviceStore.onWiFiMetaNotify(listOf(item)) // and its next song came, without a cover
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = player.supportFragmentManager.fragments.filterIsInstance<FullPlayerFragment>().single()
        assertEquals("Song A", fragment.title.value)
    }
}
