package com.quavorio.smartmic

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The microphone dongle's update, entered the way the product info screen enters it.
 */
@RunWith(RobolectricTestRunner::class)
class EasySingMicOtaActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun updateWaitsForTheDongleToBePluggedIn() {
        val info = GeneralMicInfo(easySingDonglePid = "1a2b", easySingDongleVid = "0c0d", easySingDongleColorId = "01",
            remoteOTAConfig = RemoteOTAConfig().apply { version = "1.0.5"; localPath = "/data/mic.bin" })
        assertTrue(EasySingMicOTAActivity.enterEasySingMicOTAActivity(info).success)
        val activity = Robolectric.buildActivity(EasySingMicOTAActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // No USB device answers to the dongle's ids: the update stays disabled behind the tip.
        assertEquals(app.getString(R.string.ptb_plug_dongle), activity.findViewById<TextView>(R.id.tv_not_satisfied_warning_txt).text)
        assertFalse(activity.findViewById<View>(R.id.btn_update).isEnabled)
        // The update button's action leads the nav host to the update screen; without a dongle it goes on to the
        // failure screen, whose "update later" ends the update.
        activity.findViewById<View>(R.id.btn_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.easySingOTAUpgradeFailedFragment, host.navController.currentDestination?.id)
        activity.findViewById<View>(R.id.btn_update_later).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(EasySingMicOTAActivity.enterEasySingMicOTAActivity(GeneralMicInfo(easySingDonglePid = "1a2b")).success)
    }
}
