/*
 * Runs the home screen and the screens reached from it under Robolectric, tapping through
 * settings, account, customer service, the My Products panels and the date picker. Helpers build
 * each screen through its ActivityController and record it in screens; @After pauses and stops
 * those screens, clears found BLE speakers and stops the scan the home screen began. opens()
 * asserts which activity a tap started and builds that activity from the very intent, so extras
 * reach it. Tests that change static state such as ConfigurationImpl's model lists, the account
 * caches or the locale restore it in finally blocks. Background work is awaited by loops that
 * sleep in real time and idle the main looper, each under a deadline.
 */
package com.quavorio.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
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
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import com.galsaza.utils.AppPermissionUtils
import com.quavorio.bar.app.databinding.ActivityRedirectAppBinding
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.permission.PermissionAboveSDialog
import com.quavorio.permission.PermissionGrantFragmentDialog
import com.quavorio.product.list.MyProductsFragment
import com.quavorio.product.list.RedirectAppActivity
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import org.robolectric.shadows.ShadowDialog
import com.galsaza.view.account.AccountManager
import com.galsaza.view.account.AccountSignedInFragment
import com.galsaza.view.account.ProductRegisteredFragment
import com.galsaza.view.account.RegisterProductManager
import com.galsaza.view.account.RegisteredOrNotProduct
import com.galsaza.app.StartApp
import com.galsaza.view.account.AccountViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.IOException
import com.quavorio.bar.app.databinding.ActivityCustomerServiceBinding
import com.quavorio.bar.app.databinding.ItemPhoneNumberBinding
import com.quavorio.customer.service.SelectPhoneNumberDialog
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.PhoneService
import com.ralteto.one.configuration.model.PhoneServiceNumber
import com.galsaza.view.account.RegisterMyProductFragment
import com.galsaza.view.account.OtherRegisterProductFragment
import android.text.Spanned
import android.text.style.ClickableSpan
import com.quavorio.bar.app.databinding.FragRegisterMyProductBinding
import android.view.View
import org.junit.After
import org.robolectric.android.controller.ActivityController
import com.galsaza.view.account.BottomAlertDialogFragment
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.quavorio.bar.app.databinding.FragAccountSignedInBinding
import com.quavorio.bean.AccountToken
import com.quavorio.bean.Customer
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale
import com.galsaza.view.account.SignInOrSignUpFragment
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail
import com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment
import com.zentalia.privacy.FragPrivacyDetailsTxT
import com.zentalia.privacy.PrivacyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.Manifest
import android.widget.TextView
import com.quavorio.discover.bean.V5Device
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.webview.AddNewProductHybridActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import java.time.Duration
import android.os.Bundle
import com.galsaza.view.account.DatePickerDialogFragment
import com.quavorio.widget.wheel.HMWheelDatePicker
import com.quavorio.widget.wheel.HMWheelMonthPicker
import com.quavorio.widget.wheel.HMWheelYearPicker
import java.util.Calendar
import java.util.Date

/**
 * Tests share process-wide state (DeviceStore, LocalCacheAdapter's memory cache,
 * ConfigurationImpl, AccountManager), so several tests clear or restore it themselves instead of
 * relying on test order.
 */
@RunWith(RobolectricTestRunner::class)
class HomePagesActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs the main-looper tasks that are due now. Posted UI work such as fragment transactions
     * and LiveData updates does not run until a test calls this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The home screen with its settings tab tapped. */
    private fun homeOnSettings(): Pair<HomePagesActivity, ActivityHomePagesBinding> {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // so @After can pause and stop it.
        val activity = Robolectric.buildActivity(HomePagesActivity::class.java).setup().also { screens += it }.get()
        // The first child of the content view is the root the layout was bound to; the !! fails
        // the test if it was not inflated through data binding.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityHomePagesBinding>(root)!!
        // The click alone only queues the pager change; idle() lets the settings page attach
        // before callers look for it.
        binding.tabSettings.performClick()
        idle()
        return activity to binding
    }

    /**
     * single() fails if the settings page is missing or attached more than once.
     */
    private fun settingsPage() =
        homeOnSettings().first.supportFragmentManager.fragments.filterIsInstance<AppSettingsFragment>().single()

    /** Runs [tap], checks that it started [screen] and starts that screen with the app's intent. */
    private fun <T : Activity> opens(screen: Class<T>, tap: () -> Unit): T {
        tap()
        // Taking the next started intent also removes it from the queue, so each call to opens()
        // checks only the start caused by its own tap.
        val next: Intent? = shadowOf(app).nextStartedActivity
        // A tap that started nothing gives null here and fails as a class-name mismatch.
        assertEquals(screen.name, next?.component?.className)
        // The new screen is built from the started intent itself and idled once so its first
        // posted work has run.
        return Robolectric.buildActivity(screen, next).setup().also { screens += it }.get().also { idle() }
    }

    /** The screens a test opened, paused after it so that none keeps listening to the devices in later tests. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun pauseScreens() {
        // Reverse order stops the newest screen first. runCatching lets cleanup carry on when a
        // screen is already finishing, as the signed-out account screen is.
        screens.reversed().forEach { runCatching { it.pause().stop() } }
        DeviceStore.clearBLEOnly() // the speaker a test found goes offline
        DeviceScanner.stopScan(app, true) // and the scan the home screen started stops
    }

    /** The page of type [T] that this screen shows, with its view. */
    private inline fun <reified T : Fragment> Activity.page(): T =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()
            .also { assertNotNull(it.view) }

    @Test
    fun tabsSwitchBetweenSettingsAndProducts() {
        val (activity, binding) = homeOnSettings()
        // activity.tab must follow the tab tap, not just the pager position.
        assertEquals(HomeTabAdapter.TAB_SETTINGS, activity.tab?.value)
        assertEquals(HomeTabAdapter.TAB_SETTINGS, binding.pager.currentItem)
        assertTrue(binding.tabSettings.isSelected)
        binding.tabHome.performClick()
        idle()
        assertEquals(HomeTabAdapter.TAB_HOME, binding.pager.currentItem)
        assertTrue(binding.tabHome.isSelected && !binding.tabSettings.isSelected)
        // a swipe of the pager selects its tab too
        binding.pager.currentItem = HomeTabAdapter.TAB_SETTINGS
        idle()
        // The reverse direction: a pager change has to update activity.tab as well as the pager
        // position.
        assertEquals(HomeTabAdapter.TAB_SETTINGS, activity.tab?.value)
    }

    @Test
    fun languageChoiceReloadsHomeInThatLanguage() {
        // Both the stored choice and the JVM default are saved, since picking a language changes
        // them and later tests expect the default language.
        val stored = LocaleLanConfigUtil.getLocaleLan()
        val locale = Locale.getDefault()
        try {
            // Built here rather than through homeOnSettings because the controller itself is
            // needed later for newIntent().
            val home = Robolectric.buildActivity(HomePagesActivity::class.java).setup().also { screens += it }
            DataBindingUtil.getBinding<ActivityHomePagesBinding>(
                home.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.tabSettings.performClick()
            idle()
            val page = home.get().supportFragmentManager.fragments.filterIsInstance<AppSettingsFragment>().single()
            val language = opens(LanguageActivity::class.java, page::onClickLanguage)
            val rows = language.findViewById<RecyclerView>(R.id.recycle_view)
            // A row can only be clicked once bound; scrolling and idling 100 ms of looper time
            // lets the RecyclerView lay it out, otherwise findViewHolderForAdapterPosition returns
            // null.
            rows.scrollToPosition(1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the list's second row: French
            idle()
            // Leaving the language screen is expected to start the home screen again, which the
            // next lines take from the queue.
            language.backPressed()
            val back = shadowOf(app).nextStartedActivity
            assertEquals(HomePagesActivity::class.java.name, back?.component?.className)
            val before = home.get()
            // Delivers that intent to the running home screen as a new intent would reach a real
            // activity.
            home.newIntent(back)
            idle()
            // A different instance shows that home was recreated to apply the locale, not only
            // handed the intent.
            assertTrue(home.get() !== before)
            assertEquals("fr", home.get().resources.configuration.locales[0].language)
        } finally {
            // Restoring in finally keeps a failed assertion from leaving French in place for the
            // other tests.
            LocaleLanConfigUtil.setLocaleLan(stored)
            Locale.setDefault(locale)
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    fun signedInAccountOpensFromItsCacheAndSignsOutWithoutTheCloud() {
        // what the last sign-in cached
        AccountManager.cacheAccount(AccountToken("c1", "access", "refresh", refreshTokenExpiresIn = "86400"),
            Customer(email = "someone@mail.test", firstName = "Ada", lastName = "Lee"))
        val page = settingsPage()
        page.onClickCount()
        // the token refresh finds no account cloud: a failure that is no rejection keeps the session
        var next: Intent? = null
        // The sign-in check runs off the main thread, so the loop sleeps in real time and idles
        // the looper to deliver its result, for up to 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
            // The loop stops on the first started intent, so the consumed intent is the one
            // checked below.
            next = shadowOf(app).nextStartedActivity
        }
        // The extra picks which account page the screen shows; "Account" is the page for a
        // signed-in user.
        assertEquals("Account", next?.getStringExtra("FRAGMENT_TAG"))
        val account = Robolectric.buildActivity(AccountActivity::class.java, next).setup().also { screens += it }.get().also { idle() }
        val signedIn = account.page<AccountSignedInFragment>()
        // The full name joins the cached first and last names with a space.
        assertEquals("Ada Lee", DataBindingUtil.getBinding<FragAccountSignedInBinding>(signedIn.requireView())!!.tvFullName.text)

        // the registered products: none cached, and the cloud's list does not come, so their section hides
        signedIn.clickRegisterMyProduct()
        idle()
        val registered = DataBindingUtil.getBinding<FragRegisterMyProductBinding>(
            account.page<RegisterMyProductFragment>().requireView())!!.rvRegistered
        val listEnd = System.currentTimeMillis() + 20_000
        // The section hides only after the cloud request fails, so the loop waits for GONE rather
        // than checking once.
        while (registered.visibility != View.GONE && System.currentTimeMillis() < listEnd) {
            Thread.sleep(100)
            idle()
        }
        assertEquals(View.GONE, registered.visibility)
        // its line about the other registered products carries a link over "Click here" that opens them
        val other = DataBindingUtil.getBinding<FragRegisterMyProductBinding>(
            account.page<RegisterMyProductFragment>().requireView())!!.tvOtherRegisteredProduct
        val line = other.text as Spanned
        // single() requires exactly one link span in the line.
        val link = line.getSpans(0, line.length, ClickableSpan::class.java).single()
        assertEquals("Click here", line.subSequence(line.getSpanStart(link), line.getSpanEnd(link)).toString())
        // Calls the span's handler directly, as a tap on the linked words would.
        link.onClick(other)
        idle()
        // Fails unless exactly one OtherRegisterProductFragment is attached and has its view.
        account.page<OtherRegisterProductFragment>()

        signedIn.clickSignOut()
        idle()
        (account.supportFragmentManager.findFragmentByTag("BottomAlertDialogFragment") as BottomAlertDialogFragment).clickPositive()
        val stop = System.currentTimeMillis() + 20_000
        // Sign-out finishes the screen only after its background work ends, so this waits up to 20
        // s.
        while (!account.isFinishing && System.currentTimeMillis() < stop) {
            Thread.sleep(100)
            idle()
        }
        assertTrue(account.isFinishing)
        // Signing out must have cleared the cached customer even though no account cloud answered.
        assertNull(AccountManager.getLoginCustomer())
    }

    @Test
    fun registeredProductWithoutItsDatesShowsItsDetailsInWords() {
        AccountManager.cacheAccount(AccountToken("c1", "access", "refresh", refreshTokenExpiresIn = "86400"),
            Customer(email = "someone@mail.test", firstName = "Ada", lastName = "Lee"))
        // One registered product with an id, a name and a serial number but neither registration
        // nor purchase date.
        RegisterProductManager.cacheAllRegisteredProductList(arrayListOf(
            RegisteredOrNotProduct().apply { id = "R-1"; deviceName = "Speaker One"; snNumber = "SN1" }))
        val models = ConfigurationImpl.configsSupportModels
        // The product list is replaced and put back in finally; the product is found by the name
        // it shares with this model.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("21a5" to Model("Speaker One")))
        try {
            // Opens the account screen straight on its signed-in page, since the cached account
            // counts as signed in.
            val account = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)
                .putExtra(AccountActivity.FRAGMENT_TAG, "Account")).setup().also { screens += it }.get().also { idle() }
            account.page<AccountSignedInFragment>().clickRegisterMyProduct()
            idle()
            val rows = DataBindingUtil.getBinding<FragRegisterMyProductBinding>(account.page<RegisterMyProductFragment>().requireView())!!.rvRegistered
            // Row 0 is the only cached product; its click opens the detail page.
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle()
            val detail = account.page<ProductRegisteredFragment>().requireView()
            // The missing dates show differently: nothing follows the registration-date label,
            // while the purchase date shows the pattern "yyyy-MM-dd" in its place.
            assertEquals(listOf(app.getString(R.string.content_Back), "Speaker One", "SN1", app.getString(R.string.registration_id), "R-1",
                app.getString(R.string.registration_date), app.getString(R.string.date_of_purchase), "yyyy-MM-dd",
                app.getString(R.string.newStructure_REMOVE)), StartApp.texts(detail))
        } finally {
            ConfigurationImpl.configsSupportModels = models
            // Both caches are cleared so later tests start signed out with no registered products.
            RegisterProductManager.clearCacheData()
            AccountManager.clearAccountCacheData()
        }
    }

    @Test
    fun settingsItemsOpenTheirScreens() {
        val page = settingsPage()
        opens(LanguageActivity::class.java, page::onClickLanguage)
        // Expects no signed-in account, since the tests that cache one clear it or sign out.
        opens(AccountActivity::class.java, page::onClickCount).page<SignInOrSignUpFragment>()
        val legal = opens(ContainerActivity::class.java, page::onClickLegal).page<LegalSettingFragment>()
        assertEquals(app.getString(R.string.settings_legal), legal.requireView().findViewById<TextView>(R.id.tv_title_label).text.toString())
        // outside Chinese the record number's row is hidden, and its text and arrow with it
        assertFalse(legal.requireView().findViewById<View>(R.id.tv_record_number).isShown)
        // Product registration opens a help page in the container screen, not the account screen.
        opens(ContainerActivity::class.java, page::onClickProductRegistration).page<FragSettingFAQDetail>()
        opens(CustomerServiceActivity::class.java, page::onCustomerService)
    }

    @Test
    fun legalItemsOpenTheirTexts() {
        /** Opens the legal screen from the settings page and taps its row [i]. */
        fun tapLegalRow(i: Int) = opens(ContainerActivity::class.java, settingsPage()::onClickLegal).also {
            val rows = it.page<LegalSettingFragment>().requireView().findViewById<RecyclerView>(R.id.recycle_view)
            // Scrolling and idling 100 ms of looper time lets the row be bound before its view
            // holder is looked up.
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            idle()
        }
        // the texts as the legal download unpacks them (its host is not reachable here)
        File(app.getExternalFilesDir(null) ?: app.filesDir, "legal").apply { mkdirs() }.run {
            File(this, "eula_en.txt").writeText("End user terms")
            // The privacy file holds a URL, so its row opens a web page rather than a text.
            File(this, "privacy_en.txt").writeText("https://legal.test/privacy.html")
        }
        // Row 0 shows the user terms written just above.
        assertEquals("End user terms", tapLegalRow(0).page<FragPrivacyDetailsTxT>().content.value)
        // the licences text the app ships names the libraries it uses, in a scroll box that scrolls
        val licences = tapLegalRow(2).page<FragPrivacyDetailsTxT>()
        assertTrue(licences.content.value!!.contains("androidx.recyclerview:recyclerview:1.3.2"))
        val text = licences.requireView().findViewById<TextView>(R.id.tv_info2)
        val scroll = licences.requireView().findViewById<NestedScrollView>(R.id.sv_scrollbox)
        assertTrue(text.text.contains("androidx.recyclerview:recyclerview:1.3.2"))
        // Walks up the TextView's ancestors to prove it sits inside the scroll box.
        assertTrue(generateSequence(text.parent) { it.parent }.contains(scroll))
        // A positive direction means scrolling down is possible, so the text is taller than the
        // box.
        assertTrue(scroll.canScrollVertically(1))
        // The inner opens() consumes the container screen's start, then the tap on row 1 starts
        // PrivacyWebActivity, which the outer call checks.
        opens(PrivacyWebActivity::class.java) { tapLegalRow(1) }
    }

    @Test
    fun customerServiceOpensDiagnosisReport() {
        val service = opens(CustomerServiceActivity::class.java, settingsPage()::onCustomerService)
        opens(DiagnosisReportActivity::class.java, service::onDiagnosisReport)
    }

    @Test
    fun callUsOffersTheSupportNumbersToDial() {
        val service = opens(CustomerServiceActivity::class.java, settingsPage()::onCustomerService)
        val model = DataBindingUtil.getBinding<ActivityCustomerServiceBinding>(
            service.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.viewModel!!
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for the phone description to load before the call button is tried.
        while (model.phoneUsDesc.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
        }
        // the support cloud's channels did not come: there is no number to call
        service.onCallUs()
        // With no number known, tapping call starts no dialer.
        assertNull(shadowOf(app).nextStartedActivity)

        // the channels as the support cloud answers them: one number with two extensions
        model.customerServiceConfig = CustomerServiceConfig("en",
            PhoneService(true, listOf(PhoneServiceNumber("+15550100", listOf("1", "2")))))
        service.onCallUs()
        idle()
        val rows = (ShadowDialog.getLatestDialog() as SelectPhoneNumberDialog).findViewById<RecyclerView>(R.id.recycle_view)
        // The dialog lists the number once per extension, so row 1 is the one with extension "2".
        rows.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        DataBindingUtil.getBinding<ItemPhoneNumberBinding>(rows.findViewHolderForAdapterPosition(1)!!.itemView)!!
            .tvPhoneNumber.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        // The comma joins the number to the extension in the dial string; ACTION_DIAL only fills
        // the dialer and places no call.
        assertEquals("tel:+15550100,2", dial?.data?.toString())
    }

    @Test
    fun signInAsksTheAccountCloudAndShowsItsFailure() {
        val signIn = opens(AccountActivity::class.java, settingsPage()::onClickCount).page<SignInOrSignUpFragment>()
        val binding = DataBindingUtil.getBinding<FragSignInOrSignUpBinding>(signIn.requireView())!!
        // an address without a domain is no address to ask about
        binding.customTextInputLayout.text = "ada@example"
        assertTrue(!binding.btnContinue.isEnabled)
        binding.customTextInputLayout.text = "ada@example.org"
        assertTrue(binding.btnContinue.isEnabled)
        binding.btnContinue.performClick()
        // The button is disabled while the existence check runs, so it cannot be sent twice.
        assertTrue(!binding.btnContinue.isEnabled)
        // the account cloud's host is fixed in the app and not reachable here: the check fails in the network
        val check = ViewModelProvider(signIn)[AccountViewModel::class.java].accountExistenceLiveData
        val end = System.currentTimeMillis() + 20_000
        // The toast marks the end of the failed request, so the loop waits for it for up to 20 s.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
        }
        // The message passed to assertTrue prints the value, so a failure shows what came back
        // instead of the IOException.
        assertTrue(check.value.toString(), check.value?.error is IOException)
        assertNotNull(ShadowToast.getLatestToast())
        // The button is enabled again after a failure so the user can retry.
        assertTrue(binding.btnContinue.isEnabled)
    }

    /** The home screen on its products tab. */
    private fun products(): Pair<HomePagesActivity, MyProductsFragment> {
        // Home opens on the products tab, so no tab tap is needed before the page is looked up.
        val activity = Robolectric.buildActivity(HomePagesActivity::class.java).setup().also { screens += it }.get()
        idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MyProductsFragment>().single()
    }

    @Test
    fun grantAsksForTheAppsPermissionsAndClosesOnceGiven() {
        val (activity, products) = products()
        // The grant button opens the permission choice dialog, which then opens a second dialog
        // for the chosen permission.
        products.onGrantClick()
        idle()
        val choices = ShadowDialog.getLatestDialog() as PermissionAboveSDialog
        choices.onAllowPermissionClick(PermissionAboveSDialog.Permission.LOCATION)
        idle()
        (ShadowDialog.getLatestDialog() as PermissionGrantFragmentDialog).onAllowClick()
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // The request must ask for every permission in AppPermissionUtils.permissions, in that
        // order.
        assertEquals(AppPermissionUtils.permissions.toList(), asked.requestedPermissions.toList())
        // The shadow grant comes first, so the page sees the permissions as held when it handles
        // the result.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // The choice dialog closes once all permissions come back granted.
        assertTrue(!choices.isShowing)
    }

    /** The titles of My Products' state panels (permission, GPS, discovering, Bluetooth, internet) that show. */
    private fun HomePagesActivity.shownStates() = listOf(R.id.tv_turn_on_permission_title, R.id.tv_turn_on_gps_title,
        R.id.tv_discovering_product, R.id.tv_turn_on_bt_title, R.id.tv_turn_on_internet_title)
        .filter { findViewById<View>(it).isShown }.map { resources.getResourceEntryName(it) }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun listedSpeakerShowsItsCardAboveTheTabsAndNoStatePanel() {
        shadowOf(app).grantPermissions(*AppPermissionUtils.permissions)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val listed = ConfigurationImpl.configsSupportModels
        try {
            ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box")))
            val (activity, _) = products()
            val found = V5BTDevice("a1b2", "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
                DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:A1")
            // The first notify creates the store's V5Device that markAuthed needs. The second
            // sends the same device again after it has been marked.
            DeviceStore.onBLEDeviceNotify(found)
            runBlocking { LocalCacheAdapter.markAuthed(DeviceStore.baseDevices.filterIsInstance<V5Device>().single { it.bleAddress == "00:11:22:33:44:A1" }) }
            DeviceStore.onBLEDeviceNotify(found)
            // Up to 40 rounds of 250 ms of looper time, stopping as soon as the card shows the
            // speaker's name.
            for (i in 0 until 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                if (activity.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "Band Box") break
                Thread.sleep(25)
            }
            // With all permissions, Bluetooth on and a listed speaker found, no state panel may
            // show.
            assertEquals(listOf<String>(), activity.shownStates())
            // the card: the list's row that holds the speaker's name, within the list and above the tabs
            var card: View = activity.findViewById(R.id.tv_device_name)
            // Walks up from the name to the view whose parent is the list, which is the card's
            // row.
            while (card.parent !is RecyclerView) card = card.parent as View
            val list = card.parent as View
            // The y position of the view in the window, so views with different parents can be
            // compared.
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            val tabs = activity.findViewById<View>(R.id.layout_tabs)
            assertTrue("card ${top(card)}+${card.height}, list ${top(list)}+${list.height}, tabs ${top(tabs)}",
                top(card) >= top(list) && top(card) + card.height <= top(tabs) && card.height < list.height)
        } finally {
            ConfigurationImpl.configsSupportModels = listed
        }
    }

    @Test
    fun withoutLocationPermissionOnlyTheGrantPanelShows() {
        // a known speaker, found or remembered by an earlier test too, wins over the missing permission
        DeviceStore.clear()
        LocalCacheAdapter._sMemoryDevicesCache.clear()
        shadowOf(app).grantPermissions(*AppPermissionUtils.permissions)
        // Granting everything, then denying location, leaves location as the only permission
        // missing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val listed = ConfigurationImpl.configsSupportModels
        try {
            ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box")))
            val activity = products().first
            // the page settles its state once the device list is mapped, or 3 s after it resumed
            for (i in 0 until 50) {
                // Exactly the permission panel and nothing else, so panels that also show fail
                // this check.
                if (activity.shownStates() == listOf("tv_turn_on_permission_title")) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            assertEquals(listOf("tv_turn_on_permission_title"), activity.shownStates())
        } finally {
            ConfigurationImpl.configsSupportModels = listed
        }
    }

    @Test
    fun whileDiscoveringCantFindProductShowsWholeAboveTheTabsAndOpensTheAddProductPage() {
        // No known speaker, all permissions and Bluetooth on, so the page settles on discovering.
        DeviceStore.clear()
        LocalCacheAdapter._sMemoryDevicesCache.clear()
        shadowOf(app).grantPermissions(*AppPermissionUtils.permissions)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = products().first
        for (i in 0 until 50) {
            if (activity.shownStates() == listOf("tv_discovering_product")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // The way out shows after ten seconds of discovering.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(listOf("tv_discovering_product"), activity.shownStates())
        val panel = activity.findViewById<View>(R.id.tv_discovering_product).parent as ViewGroup
        // The button is the last child of the panel that holds the discovering title.
        val button = panel.getChildAt(panel.childCount - 1) as TextView
        assertEquals(activity.getString(R.string.cant_find_product), button.text.toString())
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The height must reach 48 dp in pixels, for example 96 px at density 2, and the button
        // must end above the tabs.
        assertTrue("button ${top(button)}+${button.height}, tabs ${top(activity.findViewById(R.id.layout_tabs))}",
            button.height >= 48 * app.resources.displayMetrics.density && top(button) + button.height <= top(activity.findViewById(R.id.layout_tabs)))
        // The add-product page's package, where the package loader leaves it unzipped.
        val context = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("weakContext")
            .apply { isAccessible = true }.get(null) as java.lang.ref.WeakReference<*>
        // A minimal index.html is enough for the package to count as present, so the tap opens the
        // page.
        File((context.get() as android.content.Context).filesDir, "deviceControl/add_product").apply { mkdirs() }.resolve("index.html").writeText("<html/>")
        button.performClick()
        assertEquals(AddNewProductHybridActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun speakerOfAnotherAppShowsRedirectCardOnceTheConfigListsIt() {
        shadowOf(app).grantPermissions(*AppPermissionUtils.permissions)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val listed = ConfigurationImpl.configsSupportModels
        // Both static lists are saved, since this test replaces each and puts them back in
        // finally.
        val redirections = ConfigurationImpl.redirectionSupportModels
        try {
            // the product list the configuration host answered; its redirection list did not come (no host here)
            ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box")))
            val (_, products) = products()
            // The pid "20c6" is missing from the product list, so the speaker can only show
            // through the redirection list.
            val found = V5BTDevice("c3d4", "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
                DeviceMiscInfo(isConnectable = true), "20c6", "01", "0ECB", "Go Speaker", "00:11:22:33:44:C3")
            DeviceStore.onBLEDeviceNotify(found)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Before the redirection list exists the card stays hidden; != true accepts both null
            // and false.
            assertTrue(products.isRedirectionLayoutVisible.value != true)

            // the redirection list as the configuration host answers it
            ConfigurationImpl.redirectionSupportModels = AppSupportedModels(
                hashMapOf("20c6" to Model("Go Speaker", category = "portable", redirectionApp = "Portable")))
            // The same device is notified again so the page re-checks it against the new
            // redirection list.
            DeviceStore.onBLEDeviceNotify(found)
            // Up to 200 rounds of 250 ms of looper time, since the page decides asynchronously.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                if (products.isRedirectionLayoutVisible.value == true) break
                Thread.sleep(50)
            }
            assertTrue(products.isRedirectionLayoutVisible.value == true)
            // opens() checks that the redirect tap starts RedirectAppActivity and builds it from
            // that intent.
            val redirect = opens(RedirectAppActivity::class.java, products::onRedirect)
            // the other app is not installed: the button offers its download, which opens the download page
            val button = DataBindingUtil.getBinding<ActivityRedirectAppBinding>(
                redirect.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.btnOpenApp
            assertEquals(redirect.getString(R.string.newStructure_redirection_download), button.text.toString())
            // With the other app not installed, launching starts an ACTION_VIEW intent for its
            // download page.
            redirect.onLaunchApp()
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity?.action)
        } finally {
            ConfigurationImpl.configsSupportModels = listed
            ConfigurationImpl.redirectionSupportModels = redirections
        }
    }

    /** A Wi-Fi speaker's address, for the diagnosis report's case. */
    @get:org.junit.Rule
    val speakerAddress = com.quavorio.SpeakerAddress()

    @Test
    fun diagnosisReportListsASpeakerFoundMeanwhileAndSendsItsTriggerToIt() {
        val service = opens(CustomerServiceActivity::class.java, settingsPage()::onCustomerService)
        val report = opens(DiagnosisReportActivity::class.java, service::onDiagnosisReport)
        // The page lists no speaker at first; the user leaves it, a speaker is found, and the user comes back.
        com.quavorio.waitFor { report.productBeans.value != null }
        // screens.last() is the report screen, since opens() added it last.
        screens.last().pause()
        speakerAddress.found(com.galsaza.model.DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:d1" },
            """{"diagnosis_report":{"support":"true"}}""")
        // Resuming is where the page must pick up the speaker found while it was paused.
        screens.last().resume()
        val rows = DataBindingUtil.getBinding<com.quavorio.bar.app.databinding.ActivityDiagnosisReportBinding>(
            report.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.recyclerViewSpeakers
        // Up to 100 rounds of 100 ms of looper time for the first row to be bound.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (rows.findViewHolderForAdapterPosition(0) != null) break
            Thread.sleep(50)
        }
        val generate = DataBindingUtil.getBinding<com.quavorio.bar.app.databinding.LayoutItemDiagnosisReportBinding>(
            rows.findViewHolderForAdapterPosition(0)!!.itemView)!!.clickAreaToGenerateReportId
        assertEquals(View.VISIBLE, generate.visibility)
        generate.performClick()
        // Clicking generate must send the trigger to the speaker found while the page was paused.
        assertNotNull(speakerAddress.await("triggerDiagnosis"))
    }

    @Test
    fun purchaseDatePickerWithAStoredDateOffersEveryDateUpToToday() {
        // A bare FragmentActivity hosts the dialog, so no app screen interferes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        val picker = DatePickerDialogFragment().apply {
            // A stored purchase date is given, which the wheels start from.
            arguments = Bundle().apply { putString(DatePickerDialogFragment.DATE_FORMAT_STRING, "2020-01-15") }
        }
        picker.show(activity.supportFragmentManager, object : DatePickerDialogFragment.DateSelectedListener {
            override fun onSelected(date: Date) {}
        })
        idle()
        val today = Calendar.getInstance()
        val root = picker.requireView()
        // The last year on offer is the current year.
        assertEquals(today.get(Calendar.YEAR), root.findViewById<HMWheelYearPicker>(R.id.wheel_date_picker_year).data.last())
        root.findViewById<HMWheelDatePicker>(R.id.hmWheelDatePicker).setSelectedYear(today.get(Calendar.YEAR))
        // Calendar.MONTH counts from zero, hence the +1; in March MONTH is 2 and the months on
        // offer are 1 to 3.
        assertEquals((1..today.get(Calendar.MONTH) + 1).toList(),
            root.findViewById<HMWheelMonthPicker>(R.id.wheel_date_picker_month).data)
    }
}
