/*
 * Runs the stereo pairing flow of two party boxes under Robolectric. Each test puts boxes into
 * DeviceStore through partyBox, lets MyProductsFragmentStereoGuideListener start the pairing
 * activity from a plain host activity, and builds BTStereoPairActivity from the intent it started.
 * It then clicks rows and buttons and checks the fragments shown and the state of
 * BTStereoPairViewModel. The main looper is idled after every start or click so that posted
 * fragment transactions and list updates have run before the asserts read them.
 */
package com.quavorio.btstereopair

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioChannel
import com.galsaza.view.component.ComponentButton
import com.quavorio.product.list.MyProductsFragmentStereoGuideListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.fragment.app.FragmentFactory

/**
 * Stereo pairing of two party boxes, opened from the stereo guide of My Products.
 */
@RunWith(RobolectricTestRunner::class)
class BTStereoPairActivityTest {

    /**
     * Uses the given address as both the BLE and the classic MAC and hands the device to
     * DeviceStore as a BLE scan result would. It then reads back the PartyBoxDevice the store made
     * under its UUID. Either !! fails the test if the builder sets no UUID or the store keeps no
     * box for it.
     */
    private fun partyBox(mac: String, pid: String = "2b01", connectable: Int = 0, groupId: String? = null): PartyBoxDevice {
        val bt = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = mac, macAddress = mac, pid = pid,
            connectable = connectable, groupId = groupId, deviceName = "Box $mac").build()
        DeviceStore.onBLEDeviceNotify(bt)
        return DeviceStore.findPartyBox(bt.UUID!!)!!
    }

    @Test
    fun selectionOffersOnlyFreeBoxesOfTheSameModel() {
        // Of the four other boxes, only this one shares the primary's defaults: pid 2b01,
        // connectable 0 and no group id. The three after it each differ in one of these, and the
        // scan list asserted below expects all three left out.
        val primary = partyBox("00:11:22:33:44:01")
        val partner = partyBox("00:11:22:33:44:02")
        partyBox("00:11:22:33:44:03", groupId = "1234abcd")
        partyBox("00:11:22:33:44:04", connectable = 1)
        partyBox("00:11:22:33:44:05", pid = "2b02")

        // onContinueClick only starts an activity on the host. nextStartedActivity takes that
        // intent, so the pairing activity gets the same extras the real flow sends.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProductsFragmentStereoGuideListener(host).onContinueClick(primary)
        val activity = Robolectric.buildActivity(BTStereoPairActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.any { it is BTStereoPairSelectBLEFragment })
        val viewModel = ViewModelProvider(activity)[BTStereoPairViewModel::class.java]
        assertEquals(primary, viewModel.getPrimaryDevice())
        assertEquals(listOf(partner), viewModel.scanDevices.value)

        // the partner's row, tapped, is the box chosen
        val rows = activity.findViewById<RecyclerView>(R.id.recycle_view)
        // Rows may arrive late. This waits up to 100 rounds, each sleeping 20 ms of real time and
        // advancing the looper 50 ms, and stops once a row exists. If none shows, getChildAt(0) is
        // null and the click throws.
        repeat(100) { if (rows.childCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        // Row 0 is the partner, the only box in the scan list.
        rows.getChildAt(0).performClick()
        assertEquals(partner, viewModel.selectedDevice.value)
    }

    @Test
    fun channelStepNamesItsLeftAndRightChoices() {
        // There is a single partner, so tapping row 0 and then btn_next leads to the placement
        // step.
        val primary = partyBox("00:11:22:33:44:01")
        partyBox("00:11:22:33:44:02")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProductsFragmentStereoGuideListener(host).onContinueClick(primary)
        val activity = Robolectric.buildActivity(BTStereoPairActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.findViewById<RecyclerView>(R.id.recycle_view)
        repeat(100) { if (rows.childCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        rows.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the placement step's button ("I've placed them") leads to the left / right choice
        val placement = activity.supportFragmentManager.fragments.filterIsInstance<BTStereoPairPlacementFragment>().single()
        // The first ComponentButton found depth-first in the placement view is taken as its
        // continue button. The !! fails the test if there is none.
        buttonIn(placement.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val channel = activity.supportFragmentManager.fragments.filterIsInstance<BTStereoPairCalibratingFragment>().single()
        // The first two children of item_root_layout are read as the left and right choices. They
        // must both hold text, differ, and the first must read left_str. Tapping it must set the
        // channel to STEREO_LEFT.
        val choices = channel.requireView().findViewById<ViewGroup>(R.id.item_root_layout)
        val left = choices.getChildAt(0) as TextView
        val right = choices.getChildAt(1) as TextView
        assertTrue(left.text.isNotBlank() && right.text.isNotBlank())
        assertNotEquals(left.text.toString(), right.text.toString())
        assertEquals(activity.getString(R.string.left_str), left.text.toString())
        left.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioChannel.STEREO_LEFT, ViewModelProvider(activity)[BTStereoPairViewModel::class.java].channelLiveData.value)
    }

    /**
     * Returns the view itself if it is a ComponentButton, otherwise the first match among its
     * children, searched in child order, or null.
     */
    private fun buttonIn(view: View): ComponentButton? {
        if (view is ComponentButton) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) buttonIn(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun pairingPagesCanBeRecreatedBySystem() {
        // FragmentFactory builds each class through its no-argument constructor, as the system
        // does when it restores fragments. The class name is the failure message.
        for (type in listOf(BTStereoPairCalibratingFragment::class.java, BTStereoPairGroupingFragment::class.java,
                BTStereoPairPlacementFragment::class.java, BTStereoPairRenameFragment::class.java)) {
            assertTrue(type.name, type.isInstance(FragmentFactory().instantiate(type.classLoader!!, type.name)))
        }
    }

    @Test
    fun selectionPageComesBackAfterRotationAndStillLeadsToPlacement() {
        val primary = partyBox("00:11:22:33:44:01")
        val partner = partyBox("00:11:22:33:44:02")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProductsFragmentStereoGuideListener(host).onContinueClick(primary)
        val controller = Robolectric.buildActivity(BTStereoPairActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup()
        shadowOf(Looper.getMainLooper()).idle()

        // the system re-creates the page, as on a rotation: the selection page comes back by itself
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is BTStereoPairSelectBLEFragment })

        // and its next button still leads on to the placement step
        val rows = activity.findViewById<RecyclerView>(R.id.recycle_view)
        repeat(100) { if (rows.childCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        rows.getChildAt(0).performClick()
        // The view model is read from the new activity. Its selection must still become the
        // partner when the restored list's row is tapped.
        assertEquals(partner, ViewModelProvider(activity)[BTStereoPairViewModel::class.java].selectedDevice.value)
        activity.findViewById<View>(R.id.btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is BTStereoPairPlacementFragment })
    }
}
