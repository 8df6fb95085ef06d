/*
 * Builds RatingInAppDefaultImpl directly from JSON config strings to check per-pid trigger
 * counting, the silence after the user rates, and that empty or malformed config disables it. The
 * last test uses the app-wide RatingInAppMgr only after the main looper has run.
 */
package com.quavorio.rating

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavorio.rating.impl.RatingInAppDefaultImpl
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.UserAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingInAppDefaultImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun asksAfterEnoughTriggersAndNotAgainWithinTheInterval() {
        // With trigger_times 2, the second dashboard event for "2062" makes the guide IN_APP,
        // while "20c0", missing from pids, stays NONE.
        val rating = RatingInAppDefaultImpl(app, """{"enable":true,"pids":["2062"],"trigger_times":2,"interval_days":30}""")
        rating.logTriggerEvent("2062", "dashboard")
        assertEquals(RatingGuideType.RATING_NONE, rating.getGuideType("2062"))
        rating.logTriggerEvent("2062", "dashboard")
        assertEquals(RatingGuideType.RATING_IN_APP, rating.getGuideType("2062"))
        assertEquals(RatingGuideType.RATING_NONE, rating.getGuideType("20c0"))
        // Once the user has rated, two more triggers still give NONE within the 30-day interval.
        rating.logUserAction(UserAction.ACTION_RATE_US)
        rating.logTriggerEvent("2062", "dashboard")
        rating.logTriggerEvent("2062", "dashboard")
        assertEquals(RatingGuideType.RATING_NONE, rating.getGuideType("2062"))
    }

    @Test
    fun missingOrBrokenRemoteConfigTurnsRatingOff() {
        // Both an empty string and unparsable JSON leave rating disabled.
        assertFalse(RatingInAppDefaultImpl(app, "").isEnabled("2062"))
        assertFalse(RatingInAppDefaultImpl(app, "{not json").isEnabled("2062"))
    }

    @Test
    fun unreachableRemoteConfigAtStartLeavesRatingOff() {
        // the start asked the remote config for the rating rules; its failure arrives on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        val rating = RatingInAppMgr.getInstance()
        rating.logTriggerEvent("2062", "dashboard")
        // No storage exists, so the trigger event is kept nowhere.
        assertNull(rating.getRatingEventStorage())
        // the dashboard asks for a review only for another guide than this one
        assertEquals(RatingGuideType.RATING_NONE, rating.getGuideType("2062"))
    }
}
