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

/**
 * A support or quick start guide link opens in the app's web page with its title; back leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class QuickStartGuideWebActivityTest {

    @Test
    fun showsTheGivenTitleAndBackCloses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(host, "about:blank", "Product Support")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val activity = Robolectric.buildActivity(QuickStartGuideWebActivity::class.java, intent).setup().get()
        assertEquals("Product Support", activity.findViewById<TextView>(R.id.tv_title_label).text.toString())
        activity.onBackIconPressed()
        assertTrue(activity.isFinishing)
    }
}
