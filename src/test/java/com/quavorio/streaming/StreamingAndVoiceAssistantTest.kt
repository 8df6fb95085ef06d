package com.quavorio.streaming

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.FragStreamingService
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AlexaStatusItem
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AmazonAlexaStatusPageAdapter
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AmazonAlexaLoginStatusUtil
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.FragAlexaManageDevice
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.FragAmazonAlexaStatus
import com.galsaza.model.DataFragInfo
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.quavorio.bean.AuthDevice
import com.galsaza.model.DeviceItem
import com.galsaza.utils.ClickHelper
import com.quavorio.discover.bean.OneDevice
import com.galsaza.view.oobe.SetupGVANormalDialogFragment
import com.quavorio.SpeakerAddress
import com.quavorio.bar.app.R
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.product.setting.activity.OnePortableProductSettingsActivity
import com.quavorio.streaming.amazon.AmazonAlexaActivity
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment
import com.quavorio.streaming.amazon.AmazonAlexaSetupDialog
import com.quavorio.streaming.google.GoogleCastEnableDialog
import com.quavorio.streaming.roon.RoonReadyActivity
import com.quavorio.va.refactor.VAActivity
import com.quavorio.va.refactor.VAAlexaFragment
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.StreamService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.LinkedList

/**
 * The streaming and voice assistant items of a Wi-Fi speaker's settings, as the configuration
 * cloud lists them for its model and the speaker reports its features: each opens its page, and
 * the pages that ask the speaker take their own way when no answer comes.
 */
@RunWith(RobolectricTestRunner::class)
class StreamingAndVoiceAssistantTest {

    @get:Rule
    val speakerAddress = SpeakerAddress()

    private val pid = "21a5"
    private var products: AppSupportedModels? = null
    /** The screens a test opened, closed after it so that none lives on into later tests. */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun modelOfTheSpeaker() {
        // The last accepted click of an earlier class was taken on its own clock, which Robolectric
        // restarts for each test: it lies "ahead" and would make this class's first tap a fast click.
        ClickHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        products = ConfigurationImpl.configsSupportModels
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf(pid to Model("Speaker One")))
    }

    @After
    fun forgetTheModel() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        ConfigurationImpl.configsSupportModels = products
        AmazonAlexaLoginStatusUtil.clearAll()
        ConfigurationImpl.modelConfigMap.remove(AppConfigurationUtils.getRemoteConfigDevicePath(pid) + "model_config.json")
    }

    private fun foundSpeaker(vararg services: StreamService): OneDevice {
        ConfigurationImpl.modelConfigMap[AppConfigurationUtils.getRemoteConfigDevicePath(pid) + "model_config.json"] =
            ModelConfig(pid = pid, streamService = LinkedList(services.toList()))
        return speakerAddress.found(DeviceItem().apply { project = "Speaker One"; deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:bb" },
            """{"qobuz_connect":{"support":"true"},"tidal_connect":{"support":"true"},"roon_ready":{"support":"true"}}""")
    }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().also { screens += it }.get()

    /** Opens the settings of a speaker whose model offers [services]; its features add Qobuz, Tidal and Roon. */
    private fun settingsOf(vararg services: StreamService): BaseProductSettingsActivity {
        val speaker = foundSpeaker(*services)
        val dashboard = open(Activity::class.java)
        assertTrue(BaseProductSettingsActivity.portal(dashboard, speaker, 1))
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(OnePortableProductSettingsActivity::class.java.name, next.component?.className)
        return open(OnePortableProductSettingsActivity::class.java, next)
    }

    /** Taps the row of [item] once the list shows it; returns the screen it started, if any. */
    private fun BaseProductSettingsActivity.tap(item: EnumListItem): Intent? {
        val list = findViewById<RecyclerView>(R.id.recycle_view)
        var at: Int? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            at = (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == item.ordinal }
            if (at != null) break
            Thread.sleep(50)
        }
        assertNotNull("$item listed", at)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // the user taps a while later
        list.scrollToPosition(at!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Where [view] lies in its window. */
    private fun rectOf(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** A tap, down and up, on the middle of where [view] lies in this screen's window. */
    private fun Activity.touch(view: View) {
        val at = rectOf(view)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, at.exactCenterX(), at.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts that [view]'s shown text views read. */
    private fun shownTexts(view: View): List<String> = (view as? TextView)?.takeIf { it.isShown }?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * The Alexa status page of a found speaker, over its 3rd Party Service page. Stream_Service opens
     * the status page without a speaker to ask (no authDevice): it is opened here as the speaker's Wi-Fi
     * streaming page's Enable opens it (WifiStreamingFragment.onEnableClick), asking the speaker.
     */
    private fun alexaStatusOfASpeaker(): Pair<ContainerActivity, FragAmazonAlexaStatus> {
        val item = foundSpeaker(StreamService.AmazonAlexa).wifiDevice!!.deviceItem.apply { Name = "Kitchen" }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra("FRAGMENT_TAG", ContainerActivity.Stream_Service).putExtra("Device_UUID", item.uuid))
        AmazonAlexaLoginStatusUtil.clearAll()
        val status = FragAmazonAlexaStatus().apply {
            dataInfo = DataFragInfo().apply { deviceItem = item; frameId = R.id.activity_container; type = 2 }
            authDevice = AuthDevice(item)
        }
        FragTabUtils.addFrag(page, R.id.activity_container, status, true)
        shadowOf(Looper.getMainLooper()).idle()
        return page to status
    }

    @Test
    fun eachStreamingServiceOpensItsPage() {
        val settings = settingsOf(StreamService.AirPlay, StreamService.SpotifyConnect)
        mapOf(
            EnumListItem.WS_AIRPLAY to AirPlayActivity::class.java,
            EnumListItem.WS_QOBUZ to QobuzActivity::class.java,
            EnumListItem.WS_SPOTIFY_CONNECT to SpotifyActivity::class.java,
            EnumListItem.WS_TIDAL_CONNECT to TidalConnectActivity::class.java,
            EnumListItem.WS_ROON_READY to RoonReadyActivity::class.java,
        ).forEach { (item, page) ->
            val next = settings.tap(item)
            assertEquals(page.name, next?.component?.className)
            assertFalse(page.simpleName, open(page, next).isFinishing)
        }
    }

    @Test
    fun alexaCastAsksTheSpeakerForItsLoginAndOffersTheSetupWithoutAnAnswerWhoseSignInOpensTheAlexaLoginPage() {
        val next = settingsOf(StreamService.AmazonAlexa).tap(EnumListItem.WS_AMAZON_ALEXA)
        assertEquals(AmazonAlexaActivity::class.java.name, next?.component?.className)
        val alexa = open(AmazonAlexaActivity::class.java, next)
        assertNotNull(speakerAddress.await("alexaCBLStatus"))
        waitFor { ShadowDialog.getLatestDialog() is AmazonAlexaSetupDialog }
        assertTrue(ShadowDialog.getLatestDialog().let { it is AmazonAlexaSetupDialog && it.isShowing })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sign_in).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alexa.supportFragmentManager.fragments.any { it is AlexaLoginWebViewFragment && it.view != null })
    }

    @Test
    fun thirdPartyServicesShowsItsServicesWholeAndAlexaOpensItsStatusPageAskingToSignInWithoutTheButtonsNoCodeReads() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java).putExtra("FRAGMENT_TAG", ContainerActivity.Stream_Service))
        shadowOf(Looper.getMainLooper()).idle()
        // The group's title and at least three services lie whole where the list shows them, each with its name.
        val list = page.findViewById<RecyclerView>(R.id.recycle_view)
        val shown = Rect().also { list.getGlobalVisibleRect(it) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { shown.contains(rectOf(it)) }
        fun name(row: View) = row.findViewById<TextView>(R.id.tv_title).takeIf { it.isShown }?.text?.toString().orEmpty()
        assertTrue(rows.size >= 4 && rows.none { name(it).isBlank() })
        assertEquals(app.getString(R.string.jbl_Manage_streaming_services), name(rows.first()))
        // The user taps the row that reads Amazon Alexa where it lies.
        page.touch(rows.single { name(it) == app.getString(R.string.jbl_Amazon_Alexa) })
        // No speaker answers: the page asks to sign in.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val status = page.supportFragmentManager.fragments.filterIsInstance<FragAmazonAlexaStatus>().single().requireView()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(listOf(R.id.btn_restore, R.id.btn_ok, R.id.btn_cancel, R.id.iv_close).none { status.findViewById<View>(it).isShown })
        // One header: BACK and the title beside it at the top, over the content; no second (collapsing) header.
        assertFalse(status.findViewById<View>(R.id.collapsing_toolbar).isShown)
        val back = status.findViewById<View>(R.id.vback)
        val title = status.findViewById<TextView>(R.id.vtitle)
        assertTrue(back.isShown && title.isShown)
        assertEquals(app.getString(R.string.jbl_Amazon_Alexa), title.text.toString())
        assertEquals(rectOf(status).top, rectOf(back).top)
        assertTrue(rectOf(title).top >= rectOf(back).top && rectOf(title).top < rectOf(back).bottom && rectOf(title).left >= rectOf(back).right)
        assertTrue(rectOf(status.findViewById(R.id.sv_scrollbox)).top >= rectOf(back).bottom)
    }

    @Test
    fun alexaStatusOfASignedInSpeakerListsItsOptionsOneALineAndManageDevicesListsTheSpeakersAlexaKnows() {
        speakerAddress.replies["alexaCBLStatus"] = """{"state":2,"msg":""}"""
        val (page, status) = alexaStatusOfASpeaker()
        // The speaker is signed in to Alexa: the page lists its options.
        val options = status.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        waitFor { options.isShown }
        assertTrue(AmazonAlexaLoginStatusUtil.getLoginList().isNotEmpty() && options.isShown)
        // Its four options lie one under another, each just its title, shown, over its text; none reads Other.
        val rows = (0 until options.childCount).map { options.getChildAt(it) }
            .filter { options.getChildViewHolder(it) is AmazonAlexaStatusPageAdapter.ItemHolderView }
        assertEquals(4, rows.size)
        val dp = page.resources.displayMetrics.density
        assertTrue(rows.all { row ->
            val (title, text) = listOf(R.id.tv_title, R.id.tv_sub_title).map { row.findViewById<TextView>(it) }
            title.isShown && title.text.isNotBlank() && row.height <= title.height + text.height + 24 * dp
        })
        assertTrue(rows.zipWithNext().all { (above, below) -> rectOf(above).bottom <= rectOf(below).top })
        assertFalse(page.getString(R.string.ph_other_title) in shownTexts(options))
        // The sign-out row comes last and ends with its open-the-app row: nothing lies under it.
        val signOut = options.getChildAt(options.childCount - 1)
        assertTrue(options.getChildViewHolder(signOut) is AmazonAlexaStatusPageAdapter.LogoutHolderView)
        assertEquals(rectOf(signOut.findViewById(R.id.layout_open_amazon_alexa)).bottom, rectOf(signOut).bottom)
        // Music streaming with Alexa Cast, tapped where it lies, opens Amazon Music's help.
        page.touch(rows.first())
        assertEquals("music.amazon.com", shadowOf(page).nextStartedActivity?.data?.host)
        // Its first option, Manage Devices, as the page's click handler takes it (OPTION_1; the page's
        // own list builds no such row), tapped.
        status.mAdapter!!.currList.add(0, AlexaStatusItem().apply {
            title = ApplicationProvider.getApplicationContext<Application>().getString(R.string.jbl_Manage_Device)
            item_type = SETTING_ITEM_TYPE.OPTION_1
            bvisibleMore = true
        })
        status.mAdapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The speaker's row (body_layout, the row itself) is shown with its name, inside the list and the screen.
        val manage = page.supportFragmentManager.fragments.filterIsInstance<FragAlexaManageDevice>().single().requireView()
        val list = manage.findViewById<RecyclerView>(R.id.recycle_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.body_layout }
            .single { it.findViewById<TextView>(R.id.tv_title).text.toString() == "Kitchen" }
        assertTrue(row.isShown)
        assertTrue(rectOf(list).contains(rectOf(row)) && rectOf(page.window.decorView).contains(rectOf(row)))
    }

    @Test
    fun alexaStatusLiesAloneOverTheServicesPageAndLoginAlexaShowsTheSignInPageAloneOverIt() {
        val (page, status) = alexaStatusOfASpeaker()
        // The status page is opaque, lies over all of the 3rd Party Service page it was added over and is drawn after it.
        val statusPage = status.requireView()
        val services = page.supportFragmentManager.fragments.filterIsInstance<FragStreamingService>().single().requireView()
        val frame = page.findViewById<ViewGroup>(R.id.activity_container)
        assertEquals(255, (statusPage.background as? ColorDrawable)?.alpha)
        assertTrue(rectOf(statusPage).contains(rectOf(services)) && frame.indexOfChild(statusPage) > frame.indexOfChild(services))
        // The speaker does not answer: the page asks to sign in, and LOGIN ALEXA opens the sign-in page.
        assertNotNull(speakerAddress.await("alexaCBLStatus"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = page.supportFragmentManager.fragments.filterIsInstance<AlexaLoginWebViewFragment>().single().requireView()
        // It is opaque, lies over all of the status page (its BACK and title) and is drawn after it.
        val back = statusPage.findViewById<View>(R.id.vback)
        assertEquals(255, (signIn.background as? ColorDrawable)?.alpha)
        assertTrue(rectOf(signIn).contains(rectOf(statusPage)) && rectOf(signIn).contains(rectOf(back)))
        assertTrue(frame.indexOfChild(signIn) > frame.indexOfChild(statusPage))
        // A tap where the status page's BACK lies lands on the sign-in page, which stays.
        page.touch(back)
        assertTrue(page.supportFragmentManager.fragments.any { it is AlexaLoginWebViewFragment && it.isAdded })
    }

    @Test
    fun thirdPartyServiceDrawsItsTitleUnderTheBackRowAndItsListAboveThePlayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java).putExtra("FRAGMENT_TAG", ContainerActivity.Stream_Service))
        shadowOf(Looper.getMainLooper()).idle()
        val service = page.supportFragmentManager.fragments.filterIsInstance<FragStreamingService>().single().requireView()
        val header = service.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout)
        assertEquals(app.getString(R.string.jbl_3rd_Party_Service), header.title.toString())
        // The header can expand below the back row, and the title is placed there.
        assertTrue(header.minimumHeight < header.height)
        val text = CollapsingToolbarLayout::class.java.getDeclaredField("collapsingTextHelper").apply { isAccessible = true }.get(header) as CollapsingTextHelper
        assertFalse(text.expansionFraction.isNaN())
        val expanded = CollapsingTextHelper::class.java.getDeclaredField("expandedBounds").apply { isAccessible = true }.get(text) as Rect
        assertTrue(expanded.top >= service.findViewById<View>(R.id.iv_back).bottom && expanded.bottom <= header.height)
        // The title's room ends as far from the header's end as it begins from its start.
        assertEquals(header.width - expanded.left, expanded.right)
        // The list ends where the bottom player begins.
        val player = page.findViewById<View>(R.id.vminiheader2)
        assertTrue(player.isShown && player.height > 0)
        assertTrue(rectOf(service.findViewById(R.id.recycle_view)).bottom <= rectOf(player).top)
    }

    @Test
    fun googleCastAsksTheSpeakerAndOffersToEnableItWithoutAnAnswer() {
        val settings = settingsOf(StreamService.Chromecast)
        assertEquals(null, settings.tap(EnumListItem.WS_GOOGLE_CAST))
        assertNotNull(speakerAddress.await("getC4aPermissionStatus"))
        waitFor { ShadowDialog.getLatestDialog() is GoogleCastEnableDialog }
        assertTrue(ShadowDialog.getLatestDialog().let { it is GoogleCastEnableDialog && it.isShowing })
    }

    @Test
    fun googleAssistantSetupAsksTheSpeakerAndOffersTheSetupWithoutAnAnswer() {
        val next = settingsOf(StreamService.GoogleVA).tap(EnumListItem.VA_GOOGLE_ASSISTANT)
        assertEquals(VAActivity::class.java.name, next?.component?.className)
        val va = open(VAActivity::class.java, next)
        assertNotNull(speakerAddress.await("getC4aPermissionStatus"))
        waitFor { va.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.any { it is SetupGVANormalDialogFragment } }
        val setup = va.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<SetupGVANormalDialogFragment>().single().requireView()
        // The sheet reads from its title through the text to SET UP.
        fun top(id: Int) = IntArray(2).also { setup.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.tv_title) < top(R.id.tv_google_assistant_desc) && top(R.id.tv_google_assistant_desc) < top(R.id.btn_set_up))
    }

    @Test
    fun alexaAssistantSetupAsksTheSpeakerForItsLoginState() {
        val next = settingsOf(StreamService.AmazonAlexaVA).tap(EnumListItem.VA_AMAZON_ALEXA)
        assertEquals(VAActivity::class.java.name, next?.component?.className)
        val va = open(VAActivity::class.java, next)
        assertNotNull(speakerAddress.await("getLWAState"))
        assertTrue(va.supportFragmentManager.fragments.any { it is VAAlexaFragment })
        assertFalse(va.isFinishing)
    }
}
