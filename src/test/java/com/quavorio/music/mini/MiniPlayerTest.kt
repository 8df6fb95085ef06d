/*
 * Checks under Robolectric that My Products, with Bluetooth enabled and scan permissions granted,
 * shows a mini player carrying the song of a found Wi-Fi speaker whose model the configuration
 * knows. A tap on the bar holding that song must start FullPlayerActivity. The test changes the
 * global model list and starts a home screen whose scan keeps running. For that reason the @After
 * method closes the screen, stops the scan and restores the saved model list.
 */
package com.quavorio.music.mini

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.graphics.Rect
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsaza.model.DeviceItem
import com.quavorio.SpeakerAddress
import com.quavorio.discover.DeviceScanner
import com.quavorio.home.HomePagesActivity
import com.quavorio.music.player.FullPlayerActivity
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** My Products shows a mini player for a found Wi-Fi speaker's song; a tap on it opens the full player. */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {

    /**
     * This endpoint serves the speaker that the home screen finds.
     */
    @get:Rule
    val speakerAddress = SpeakerAddress()

    private val products: AppSupportedModels? = ConfigurationImpl.configsSupportModels

    private var homeScreen: ActivityController<HomePagesActivity>? = null

    /** Closes the home screen and stops the scan it started (its Wi-Fi loop would take later tests' speakers offline). */
    @After
    fun forgetTheModel() {
        // The safe calls make each step run only while the controller exists.
        homeScreen?.pause()?.stop()?.destroy()
        DeviceScanner.stopScan(ApplicationProvider.getApplicationContext(), true)
        ConfigurationImpl.configsSupportModels = products
    }

    /**
     * This searches depth first and returns the first shown TextView whose text equals the given
     * string exactly, or null.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && this.text?.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun miniPlayerShowsTheSpeakersSongAndOpensTheFullPlayer() {
        // Granting these permissions and enabling the adapter lets the home screen start scanning
        // instead of stopping at a prompt.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // What the product list of the configuration cloud answers.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("21a6" to Model("Speaker Two")))
        // The controller is stored so @After can pause, stop and destroy the screen.
        val home = Robolectric.buildActivity(HomePagesActivity::class.java).setup().also { homeScreen = it }.get()
        // The project matches the configured model's name, and the title "Song B" is what the mini
        // player should show.
        speakerAddress.found(DeviceItem().apply {
            project = "Speaker Two"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:cc"
            devStatus.mac = "00:11:22:33:44:cd"
            devInfoExt.setDlnaTrackSource("Tidal")
            devInfoExt.albumInfo.title = "Song B"
        })
        var song: TextView? = null
        // Each round advances the looper 250 ms, so up to 80 rounds allow 20 s of posted work
        // before giving up.
        for (i in 0 until 80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            song = home.window.decorView.find("Song B")
            if (song != null) break
            Thread.sleep(25)
        }
        assertNotNull(song)
        // getGlobalVisibleRect returns true only when part of the view is actually on screen.
        assertTrue(song!!.getGlobalVisibleRect(Rect()))

        // This drains the activities started so far, so the check below sees only the one the tap
        // starts.
        while (shadowOf(home).nextStartedActivity != null) Unit // what the home screen opened before
        // The player's tap area is the bar that holds the song.
        var bar: View = song
        // This walks up the parents until it reaches a view with a click listener. It throws a
        // ClassCastException if it reaches a parent that is not a View.
        while (!bar.hasOnClickListeners()) bar = bar.parent as View
        bar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap must start FullPlayerActivity from the home screen.
        assertEquals(FullPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
