package com.quavorio.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHomePagesBinding
import com.quavorio.bar.app.databinding.FragSignInOrSignUpBinding
import com.quavorio.customer.service.CustomerServiceActivity
import com.quavorio.customer.service.DiagnosisReportActivity
import com.quavorio.language.LanguageActivity
import com.quavorio.product.setting.AppSettingsFragment
import com.galsaza.view.account.AccountActivity
import com.galsaza.view.account.SignInOrSignUpFragment
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail
import com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment
import com.zentalia.privacy.FragPrivacyDetailsTxT
import com.zentalia.privacy.PrivacyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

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

    private fun settingsPage() =
        homeOnSettings().first.supportFragmentManager.fragments.filterIsInstance<AppSettingsFragment>().single()

    /** Runs [tap], checks that it started [screen] and starts that screen with the app's intent. */
    private fun <T : Activity> opens(screen: Class<T>, tap: () -> Unit): T {
        tap()
        val next: Intent? = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, next?.component?.className)
        return Robolectric.buildActivity(screen, next).setup().get().also { idle() }
    }

    /** The page of type [T] that this screen shows, with its view. */
    private inline fun <reified T : Fragment> Activity.page(): T =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()
            .also { assertNotNull(it.view) }

    @Test
    fun settingsTabShowsSettingsPage() {
        val (activity, binding) = homeOnSettings()
        assertEquals(HomeTabAdapter.TAB_SETTINGS, activity.tab?.value)
        assertEquals(HomeTabAdapter.TAB_SETTINGS, binding.pager.currentItem)
        assertTrue(binding.tabSettings.isSelected)
    }

    @Test
    fun settingsItemsOpenTheirScreens() {
        val page = settingsPage()
        opens(LanguageActivity::class.java, page::onClickLanguage)
        opens(AccountActivity::class.java, page::onClickCount).page<SignInOrSignUpFragment>()
        opens(ContainerActivity::class.java, page::onClickLegal).page<LegalSettingFragment>()
        opens(ContainerActivity::class.java, page::onClickProductRegistration).page<FragSettingFAQDetail>()
        opens(CustomerServiceActivity::class.java, page::onCustomerService)
    }

    @Test
    fun legalItemsOpenTheirTexts() {
        /** Opens the legal screen from the settings page and taps its row [i]. */
        fun tapLegalRow(i: Int) = opens(ContainerActivity::class.java, settingsPage()::onClickLegal).also {
            val rows = it.page<LegalSettingFragment>().requireView().findViewById<RecyclerView>(R.id.recycle_view)
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            idle()
        }
        // the texts as the legal download unpacks them (its host is not reachable here)
        File(app.getExternalFilesDir(null) ?: app.filesDir, "legal").apply { mkdirs() }.run {
            File(this, "eula_en.txt").writeText("End user terms")
            File(this, "privacy_en.txt").writeText("https://legal.test/privacy.html")
        }
        assertEquals("End user terms", tapLegalRow(0).page<FragPrivacyDetailsTxT>().content.value)
        opens(PrivacyWebActivity::class.java) { tapLegalRow(1) }
    }

    @Test
    fun customerServiceOpensDiagnosisReport() {
        val service = opens(CustomerServiceActivity::class.java, settingsPage()::onCustomerService)
        opens(DiagnosisReportActivity::class.java, service::onDiagnosisReport)
    }

    @Test
    fun signInAsksTheAccountCloudAndShowsItsFailure() {
        val signIn = opens(AccountActivity::class.java, settingsPage()::onClickCount).page<SignInOrSignUpFragment>()
        val binding = DataBindingUtil.getBinding<FragSignInOrSignUpBinding>(signIn.requireView())!!
        binding.customTextInputLayout.text = "someone@mail.test"
        assertTrue(binding.btnContinue.isEnabled)
        signIn.clickContinue()
        assertTrue(!binding.btnContinue.isEnabled)
        val end = System.currentTimeMillis() + 20_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
        }
        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(binding.btnContinue.isEnabled)
    }
}
