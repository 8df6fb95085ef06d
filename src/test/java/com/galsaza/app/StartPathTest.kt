/*
 * Runs the splash screen under Robolectric and checks which activity it starts next.
 * nextAfterSplash builds and sets up Splash2Activity, advances the main looper by three seconds of
 * virtual time so the splash's posted work runs, then takes the next started activity from the
 * application's shadow. Each test calls it once; the second test first records acceptance of the
 * legal version, which changes where the splash leads.
 */
package com.galsaza.app

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quavorio.home.HomePagesActivity
import com.quavorio.legallib.LegalManager
import com.galsaza.view.pagesmsccontent.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: the splash leads to the privacy consent until the legal version is accepted, then
 * to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun nextAfterSplash(): Intent {
        Robolectric.buildActivity(Splash2Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun splashOpensPrivacyConsentFirst() {
        val next = nextAfterSplash()
        assertEquals(ContainerActivity::class.java.name, next.component?.className)
        // Other screens also open as ContainerActivity, so the FRAGMENT_TAG extra is what
        // identifies this start as the privacy consent.
        assertEquals("privacy_details", next.getStringExtra("FRAGMENT_TAG"))
    }

    @Test
    fun splashOpensHomeOnceLegalTermsAccepted() {
        LegalManager.acceptNewVersion(app)
        assertEquals(HomePagesActivity::class.java.name, nextAfterSplash().component?.className)
    }
}
