package com.quavorio.home

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.databinding.ActivityHomePagesBinding
import com.quavorio.language.LanguageActivity
import com.quavorio.product.setting.AppSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePagesActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The home screen with its settings tab tapped. */
    private fun homeOnSettings(): Pair<HomePagesActivity, ActivityHomePagesBinding> {
        val activity = Robolectric.buildActivity(HomePagesActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityHomePagesBinding>(root)!!
        binding.tabSettings.performClick()
        idle()
        return activity to binding
    }

    /** Runs [tap], checks that it started [screen] and starts that screen with the app's intent. */
    private fun <T : Activity> opens(screen: Class<T>, tap: () -> Unit): T {
        tap()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, next?.component?.className)
        return Robolectric.buildActivity(screen, next).setup().get().also { idle() }
    }

    @Test
    fun settingsTabShowsSettingsPage() {
        val (activity, binding) = homeOnSettings()
        assertEquals(HomeTabAdapter.TAB_SETTINGS, activity.tab?.value)
        assertEquals(HomeTabAdapter.TAB_SETTINGS, binding.pager.currentItem)
        assertTrue(binding.tabSettings.isSelected)
    }

    @Test
    fun settingsItemsOpenTheirScreens() {
        val page = homeOnSettings().first.supportFragmentManager.fragments.filterIsInstance<AppSettingsFragment>().single()
        opens(LanguageActivity::class.java, page::onClickLanguage)
    }
}
