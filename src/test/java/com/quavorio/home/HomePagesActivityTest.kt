package com.quavorio.home

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.bar.app.databinding.ActivityHomePagesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePagesActivityTest {

    @Test
    fun settingsTabShowsSettingsPage() {
        val activity = Robolectric.buildActivity(HomePagesActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityHomePagesBinding>(root)!!
        binding.tabSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeTabAdapter.TAB_SETTINGS, activity.tab?.value)
        assertEquals(HomeTabAdapter.TAB_SETTINGS, binding.pager.currentItem)
        assertTrue(binding.tabSettings.isSelected)
    }
}
