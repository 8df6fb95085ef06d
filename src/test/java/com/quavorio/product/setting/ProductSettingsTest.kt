/*
 * Opens product settings screens the way the device page does, through each screen's static portal
 * from a plain host activity, and follows the started intent with follow. One test covers a
 * scanned V5 party band: its rows and the rename screen it leads to. Another covers the byte limit
 * the rename field enforces. The last covers a Wi-Fi speaker supplied by the SpeakerAddress rule,
 * whose feedback-tone row is checked by the positions of its views. Rows are found by adapter view
 * type and scrolled into place before their holders are read, since off-screen rows have none.
 */
package com.quavorio.product.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.quavorio.SpeakerAddress
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityRenameDeviceBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsFeedbackTonesBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsRenameBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.product.setting.activity.OnePortableProductSettingsActivity
import com.quavorio.product.setting.activity.PartyBandProductSettingsActivity
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Product settings as the device page opens them, and the rename screen they lead to. */
@RunWith(RobolectricTestRunner::class)
class ProductSettingsTest {

    /**
     * The annotation targets the getter because JUnit needs a public field or method for a rule;
     * its found(...) provides the Wi-Fi speaker in the last test.
     */
    @get:Rule
    val address = SpeakerAddress()

    /**
     * Reports a V5 BT device with pid "2111" and returns the store's V5Device at that address;
     * single throws if there is none or more than one.
     */
    private fun partyBand(): V5Device {
        DeviceStore.onBLEDeviceNotify(
            V5BTDevice("c3d4", "1.0.0", BatteryInfo(false, 50), PartyMethodInfo(), PartyInfo(),
                DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:66")
        )
        return DeviceStore.baseDevices.filterIsInstance<V5Device>().single { it.bleAddress == "00:11:22:33:44:66" }
    }

    /**
     * Takes the next intent started from `from`, checks that it targets `type`, and fully sets up
     * that activity with it. Declaring next as a non-null Intent makes a missing start fail right
     * here.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun settingsOfAPartyBandListItsItemsAndRenameOpensWithTheName() {
        val device = partyBand()
        // A bare Activity is enough as the host, because the portals only start the next screen
        // from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The portal reports true when it started a settings screen; follow then checks which one.
        assertTrue(BaseProductSettingsActivity.portal(host, device, 233))
        val settings = follow(host, PartyBandProductSettingsActivity::class.java)
        // Lets the adapter bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = settings.findViewById<RecyclerView>(R.id.recycle_view)
        // Reads only the children already laid out; rows without a tv_title are dropped, and at
        // least three titled rows must remain.
        val titles = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString()
        }
        assertTrue(titles.toString(), titles.size >= 3)
        // Searches the adapter's whole item range rather than the laid-out children, taking the
        // first position whose view type equals GS_RENAME's ordinal; first throws if there is
        // none.
        val renameAt = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == EnumListItem.GS_RENAME.ordinal }
        // The scroll only takes effect after layout runs, hence the 100 ms idle; without it
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(renameAt)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val renameRow = list.findViewHolderForAdapterPosition(renameAt)!!.itemView
        // Confirms the row really is the rename item by its binding class, not just by its
        // position.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(renameRow) is ItemProductSettingGsRenameBinding)
        renameRow.performClick()

        val rename = follow(settings, RenameDeviceActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The rename screen starts with the name the store reported for the device.
        assertEquals("Band Box", rename.deviceName.value)
        assertTrue(rename.findViewById<View>(R.id.tv_title) != null)
    }

    @Test
    fun aNameWithFewLettersButTooManyBytesIsRefusedOnTheRenameScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(RenameDeviceActivity.portal(host, partyBand()))
        val rename = follow(host, RenameDeviceActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // findBinding walks up from any view inside the layout; tv_title serves as the anchor.
        val field = DataBindingUtil.findBinding<ActivityRenameDeviceBinding>(rename.findViewById(R.id.tv_title))!!.etDeviceName

        // 14 accented letters are 28 UTF-8 bytes, over the box's 26
        field.setText("\u00e9".repeat(14))
        // The whole input is refused: the field keeps the old name instead of a shortened version
        // of the new one.
        assertEquals("Band Box", field.text.toString())
        // != true also covers a value that was never set.
        assertTrue(rename.showSaveBtn.value != true)
    }

    @Test
    fun aWiFiSpeakersFeedbackToneRowShowsItsTitleBesideItsSwitch() {
        // The rule turns this item, with its BT_MAC and a config declaring feedback-tone support,
        // into a speaker.
        val item = DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:68" }
        val speaker = address.found(item, """{"feedback_tone_config":{"support":"true"}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(BaseProductSettingsActivity.portal(host, speaker, 233))
        val settings = follow(host, OnePortableProductSettingsActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        val list = settings.findViewById<RecyclerView>(R.id.recycle_view)
        val at = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == EnumListItem.GS_FEEDBACK_TONES.ordinal }
        list.scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = DataBindingUtil.getBinding<ItemProductSettingGsFeedbackTonesBinding>(list.findViewHolderForAdapterPosition(at)!!.itemView)!!
        assertEquals(settings.getString(R.string.feedback_tone), row.tvTitle.text.toString())
        // isShown and a positive width rule out a title that is hidden or collapsed to zero.
        assertTrue(row.tvTitle.isShown && row.tvTitle.width > 0)
        // Beside: the title and the switch share the row's height, the title before the switch.
        assertTrue(row.tvTitle.top < row.switcher.bottom && row.switcher.top < row.tvTitle.bottom)
        // The title's right edge lies at or before the switch's left edge, so the two do not
        // overlap.
        assertTrue(row.tvTitle.right <= row.switcher.left)
    }
}
