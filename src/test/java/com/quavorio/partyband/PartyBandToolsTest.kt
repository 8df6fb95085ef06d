package com.quavorio.partyband

import android.app.Activity
import android.os.Looper
import android.view.View
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.partyband.drummetronome.DrumMetronomeActivity
import com.quavorio.partyband.guitarpreset.GuitarPresetActivity
import com.quavorio.partyband.looper.LooperActivity
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The party band's tools, each opened with the intent its device page builds. */
@RunWith(RobolectricTestRunner::class)
class PartyBandToolsTest {

    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val device: V5Device by lazy {
        DeviceStore.onBLEDeviceNotify(
            V5BTDevice("e5f6", "1.0.0", BatteryInfo(false, 60), PartyMethodInfo(), PartyInfo(),
                DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:E5")
        )
        DeviceStore.baseDevices.filterIsInstance<V5Device>().single { it.bleAddress == "00:11:22:33:44:E5" }
    }

    @After
    fun forgetTheDevice() = DeviceStore.clearBLEOnly()

    private fun <T : Activity> open(type: Class<T>, launch: () -> Unit): T {
        launch()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun metronomeShowsBeatsAndKeepsTempoInRange() {
        val page = open(DrumMetronomeActivity::class.java) { DrumMetronomeActivity.launch(host, 2, device.uuid!!) }
        assertEquals(View.VISIBLE, page.binding.rgMetronome.visibility)
        assertEquals(View.GONE, page.binding.btnDrum44.visibility)
        page.binding.ivSub.performClick()
        assertEquals(30, page.vm.bpm.value)
    }

    @Test
    fun looperOpensForTheDevice() {
        val page = open(LooperActivity::class.java) { LooperActivity.launch(host, device.uuid!!) }
        assertFalse(page.isFinishing)
    }

    @Test
    fun guitarPresetsOpenForTheChannel() {
        val page = open(GuitarPresetActivity::class.java) { GuitarPresetActivity.launch(host, device, V5ChannelNumber.CH1) }
        assertFalse(page.isFinishing)
    }
}
