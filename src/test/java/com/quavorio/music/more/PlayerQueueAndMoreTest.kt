package com.quavorio.music.more

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.galsaza.model.DeviceItem
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentOnePlayerBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.music.player.FullPlayerFragment
import com.quavorio.portalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The full player's queue and "more" buttons for a speaker playing from a music service: the
 * queue is browsed and the service account looked up through the speaker's UPnP services, which
 * no speaker offers here.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerQueueAndMoreTest {

    @After
    fun forgetTheSpeaker() {
        DeviceStore.onWiFiDevicesNotify(emptyList())
    }

    private fun fullPlayer(): FragmentOnePlayerBinding {
        val item = DeviceItem().apply {
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:aa"
            devInfoExt.setDlnaTrackSource("Tidal")
            devInfoExt.albumInfo.title = "Song A"
        }
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        val products = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(products.portalActivity(FullPlayerActivity::class.java, speaker))
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = player.supportFragmentManager.fragments.filterIsInstance<FullPlayerFragment>().single()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun queueLeavesLoadingWithNoSongsWhenNoSpeakerServesIt() {
        fullPlayer().icQueue.performClick()
        val queue = ShadowDialog.getLatestDialog() as QueueDialog
        waitFor { queue.viewStyle.value == QueueDialog.EnumViewStyle.COMMON }
        assertTrue(queue.isShowing)
        assertEquals(QueueDialog.EnumViewStyle.COMMON, queue.viewStyle.value)
        assertNull(queue.songList.value)
    }

    @Test
    fun moreShowsTheTrackAndReportsTheUnreachableServiceAccount() {
        fullPlayer().ivMore.performClick()
        val more = ShadowDialog.getLatestDialog() as MoreDialog
        assertTrue(more.isShowing)
        assertEquals("Song A", more.songName.value)
        waitFor { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast()!!.view!!
        assertEquals(
            more.context.getString(R.string.newStructure_Fail_connecting_to_server_Unable_to_connect_to_serve),
            toast.findViewById<TextView>(R.id.tv_content).text.toString()
        )
    }
}
