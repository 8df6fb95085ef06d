package com.quavorio.music.player

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.portalActivity
import com.quavorio.SpeakerAddress
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Now playing: the full player, opened the way a mini player's tap opens it, shows the song the
 * speaker reports in its metadata updates, and its bars hand the speaker what a finger sets on them.
 */
@RunWith(RobolectricTestRunner::class)
class FullPlayerNowPlayingTest {

    /** The speaker's HTTPS address, for the one whose bars are dragged. */
    @get:Rule
    val speakerAddress = SpeakerAddress()

    @After
    fun forgetTheSpeaker() {
        DeviceStore.onWiFiDevicesNotify(emptyList())
        DlnaServiceProviderPool.me().removeDlnaHelper(SPEAKER)
    }

    private companion object {
        const val SPEAKER = "uuid:dragged-speaker"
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

    /** A finger drawn along the page from a quarter to three quarters of its width, at the height of [bar]. */
    private fun Activity.dragAcross(bar: View) {
        val page = IntArray(2).also { findViewById<View>(android.R.id.content).getLocationInWindow(it) }
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val width = findViewById<View>(android.R.id.content).width
        val y = at[1] + bar.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, page[0] + x, y, 0))
        touch(MotionEvent.ACTION_DOWN, width / 4f)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, width / 4f + width / 2f * step / 10)
        touch(MotionEvent.ACTION_UP, width * 3 / 4f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun dragsAlongTheVolumeAndPositionBarsSetTheSpeakersVolumeAndPositionByTheDraggedAmount() {
        val volumes = mutableListOf<Int>()
        val seeks = mutableListOf<Int>()
        val item = DeviceItem().apply {
            uuid = SPEAKER
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:79"
            devInfoExt.setDlnaPlayMedium("SONGLIST-NETWORK")
            devInfoExt.setDlnaTrackSource("Tidal")
            devInfoExt.setDlnaTotalTime(200)
            devInfoExt.albumInfo.title = "Song A"
        }
        DlnaServiceProviderPool.me().addDlnaHelper(SPEAKER, object : DlnaServiceProvider(DeviceItem().apply { uuid = SPEAKER }) {
            override fun makeDlnaSetVolume(desiredVolume: Int) { volumes += desiredVolume }
            override fun makeDlnaSeek(newpos: Int) { seeks += newpos }
        })
        val speaker = speakerAddress.found(item)
        val products = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(products.portalActivity(FullPlayerActivity::class.java, speaker))
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The finger stops at three quarters of the row: about 72 % along the volume bar (it starts after its icon),
        // about 79 % along the position bar, 158 s of the 200 s song.
        player.dragAcross(player.findViewById(R.id.sb_volume))
        assertTrue("$volumes", volumes.last() in 70..74)
        player.dragAcross(player.findViewById(R.id.seekbar))
        assertTrue("$seeks", seeks.single() in 155..161)
    }

    @Test
    fun fullPlayerShowsTheNextSongThatComesWithANewCover() {
        val item = DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:7a"; devStatus.mac = "00:11:22:33:44:7b" }
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        val products = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(products.portalActivity(FullPlayerActivity::class.java, speaker))
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()

        item.devInfoExt.setDlnaPlayMedium("BLUETOOTH")
        DeviceStore.onWiFiMetaNotify(listOf(item)) // the speaker switched to Bluetooth
        item.devInfoExt.albumInfo.title = "Song B"
        item.devInfoExt.albumInfo.albumArtURI = "file:///covers/song-b.jpg"
        DeviceStore.onWiFiMetaNotify(listOf(item)) // and its next song came, with a cover of its own
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = player.supportFragmentManager.fragments.filterIsInstance<FullPlayerFragment>().single()
        assertEquals("Song B", fragment.title.value)
    }
}
