/*
 * Covers three device-setting screens under Robolectric. The guide page is started through its
 * static helper. The Bluetooth permission dialog's Allow button is clicked with an older SDK
 * level. A network status adapter row is rebound. The adapter tests bind one view holder to two
 * items in turn, as recycling does, so whatever the first bind set must be undone by the second.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import org.robolectric.util.ReflectionHelpers
import android.view.View
import android.os.Looper
import android.widget.FrameLayout

/**
 * A support or quick start guide link opens in the app's web page with its title; back leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class QuickStartGuideWebActivityTest {

    @Test
    fun showsTheGivenTitleAndBackCloses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(host, "about:blank", "Product Support")
        // The intent the helper started is read back and used to build the activity, so the page
        // runs as the helper launches it.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val activity = Robolectric.buildActivity(QuickStartGuideWebActivity::class.java, intent).setup().get()
        assertEquals("Product Support", activity.findViewById<TextView>(R.id.tv_title_label).text.toString())
        activity.onBackIconPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turnOnOpensTheBluetoothPromptBeforeAndroid12() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DevBluetoothPermissionDialog(activity).apply { show() }
        // Runs the main looper so the dialog finishes showing before its root view is used.
        shadowOf(Looper.getMainLooper()).idle()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to R (API 30) only for the click and restored in finally, so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            dialog.rootView!!.findViewById<Button>(R.id.btn_allow).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun recycledNetworkRowShowsItsSubtitleAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = DevNetworkStatusUIAdapter()
        adapter.setCurrList(arrayListOf(
            DevOptionItem().apply { id = IDS.ID_3; title = "MAC Address"; subTitle = "" },
            DevOptionItem().apply { id = IDS.ID_2; title = "IP Address"; subTitle = "127.0.0.1" }))
        // One holder, created for row 0's view type, is bound to row 0 and then to row 1, as a
        // recycled view would be.
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        val subTitle = holder.itemView.findViewById<TextView>(R.id.tv_sub_title)
        // After row 0's empty subtitle, row 1's bind has to set both the text and the visibility
        // back.
        assertEquals("127.0.0.1", subTitle.text.toString())
        assertEquals(View.VISIBLE, subTitle.visibility)
    }

    @Test
    fun recycledClickableRowDropsItsClickListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = DevNetworkStatusUIAdapter()
        adapter.setCurrList(arrayListOf(
            DevOptionItem().apply { id = IDS.ID_4; title = "Change Network"; bClickItem = true },
            DevOptionItem().apply { id = IDS.ID_2; title = "IP Address"; subTitle = "127.0.0.1" }))
        val clicks = mutableListOf<Int>()
        adapter.setIOnItemClickListener(object : DevNetworkStatusUIAdapter.IOnItemClickListener {
            override fun onItemClick(position: Int, item: DevOptionItem) { clicks.add(position) }
        })
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Row 1 sets no bClickItem, so the listener left by row 0's bind must be gone and the
        // click records nothing.
        holder.itemView.performClick()
        assertTrue(clicks.isEmpty())
    }
}
