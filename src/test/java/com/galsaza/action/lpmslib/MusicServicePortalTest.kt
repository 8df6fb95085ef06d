/*
 * Opens each music service through MusicServiceSDKHelper in a Robolectric activity and checks
 * which fragment class ends up in music_service_container. Before each case, the OkHttpClient
 * fields of the five HTTP utility singletons are swapped by reflection for copies whose
 * interceptor sends every request to a local server that answers 404. open() registers a Speaker
 * under the device uuid in DlnaServiceProviderPool, so the helper's GetUserInfo query is answered
 * from a per-case map. Teardown destroys the activities, puts the original clients back, stops the
 * server and unregisters the speaker.
 */
package com.galsaza.action.lpmslib

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.dlna.IDlnaQueryListener
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.OneDevice
import com.quavorio.music.service.MusicServiceSDKHelper
import com.galsaza.utils.okhttp.OkHttpUtils
import com.sun.net.httpserver.HttpServer
import com.zentalia.linkplayamazonmusicsdk.utils.AMHttpUtils
import com.zentalia.linkplaytuneinsdk.utils.HttpUtils
import com.zentalia.lpmscalmradio.utils.CalmRadioHttpUtils
import com.zentalia.lpmstidal.utils.ClientUtil
import java.net.InetSocketAddress
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * A device dashboard opens a music service: the page's helper asks the speaker who is signed in
 * (GetUserInfo of the PlayQueue service) and opens the service's main page or its sign-in page in
 * the dashboard's music_service_container.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServicePortalTest {

    /** A speaker that offers every stream and Tidal's second sign-in version. */
    private val item = DeviceItem().apply {
        uuid = "uuid:speaker-1"
        devStatus.uuid = "speaker-1"
        devStatus.streamAll = Int.MAX_VALUE
        devStatus.tidal_version = "2.0"
    }

    /** The services' hosts: a host on this machine that has none of the pages asked for. */
    private val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A length of -1 sends headers with no body, and close() ends the exchange, so every path
        // gets an empty 404.
        createContext("/") { it.sendResponseHeaders(404, -1); it.close() }
        // Port 0 lets the system pick a free port, which routeToHost reads back from host.address.
        start()
    }

    /** The services' web clients as the app made them, each pointed at [host] while a case runs. */
    private val clients = listOf(OkHttpUtils.getInstance(), HttpUtils.getInstance(), CalmRadioHttpUtils.getInstance(), AMHttpUtils.getInstance(), ClientUtil.getInstance())
        .flatMap { owner -> generateSequence<Class<*>>(owner.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { it.type == OkHttpClient::class.java }.onEach { it.isAccessible = true }.map { Triple(owner, it, it.get(owner)) } }

    /** Each request keeps its path and goes to this machine. */
    @Before
    fun routeToHost() {
        val local = Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(host.address.port).build()
            // Only the scheme, host and port are replaced, so path and query reach the local
            // server unchanged. https becomes http because the server speaks plain HTTP.
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        // Each case builds from the value captured at construction, not from the field's current
        // value, so interceptors never pile up across cases. A field that held null gets a new
        // OkHttpClient so its requests are rerouted too.
        clients.forEach { (owner, field, made) -> field.set(owner, ((made as OkHttpClient?) ?: OkHttpClient()).newBuilder().addInterceptor(local).build()) }
    }

    /** The screens a case opened, closed after it. */
    private val screens = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun stopHost() {
        // JUnit makes a new instance per test, so this list holds only the current case's
        // activities, taken down in lifecycle order.
        screens.forEach { it.pause().stop().destroy() }
        // Restoring the captured clients keeps later tests in the same process off the
        // interceptor.
        clients.forEach { (owner, field, made) -> field.set(owner, made) }
        host.stop(0)
        // The pool outlives the test instance, so a Speaker left registered would answer for the
        // next test class.
        DlnaServiceProviderPool.me().removeDlnaHelper(item.uuid)
    }

    /** The speaker: answers GetUserInfo for a source with the reply given for it, else fails. */
    private inner class Speaker(val replies: Map<String, String>) : DlnaServiceProvider(item) {
        /**
         * All three overloads reply alike, so the token flag or version the helper passes never
         * changes the outcome.
         */
        override fun makeDlnaGetUserInfo(source: String, listener: IDlnaQueryListener) = answer(source, listener)
        override fun makeDlnaGetUserInfo(source: String, useToken: Boolean, listener: IDlnaQueryListener) = answer(source, listener)
        override fun makeDlnaGetUserInfo(source: String, version: String, listener: IDlnaQueryListener) = answer(source, listener)
        private fun answer(source: String, listener: IDlnaQueryListener) {
            // A known source succeeds with the raw JSON under "Result". Any other source fails,
            // which the empty-map case relies on for its toast.
            replies[source]?.let { listener.onSuccess(mapOf("Result" to it)) } ?: listener.onFailure(Exception("UserLoginTask Error"))
        }
    }

    /** Opens a service from a dashboard whose speaker gives [replies]; returns the page shown. */
    private fun open(replies: Map<String, String>, portal: MusicServiceSDKHelper.(AppCompatActivity) -> Unit): Fragment? {
        // Removing first lets a second open() in one case, as in the Qobuz test, replace the
        // earlier speaker.
        DlnaServiceProviderPool.me().removeDlnaHelper(item.uuid)
        DlnaServiceProviderPool.me().addDlnaHelper(item.uuid, Speaker(replies))
        // The controller is recorded before setup so teardown still destroys it if a later step
        // throws.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { screens += it }
        // The theme is set before setup() so onCreate already runs under the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.music_service_container })
        // The supplied OneDevice wraps item, whose uuid matches the key the Speaker was registered
        // under.
        MusicServiceSDKHelper("MusicServicePortalTest", MainScope()) { OneDevice(null, item, null) }.portal(activity)
        // Each idle runs what is queued, and queued work may post more, so twenty rounds let
        // chained callbacks settle; work posted after the last round is not run.
        for (i in 0 until 20) shadowOf(Looper.getMainLooper()).idle()
        // Null when the helper attached no fragment, as happens when GetUserInfo fails.
        return activity.supportFragmentManager.findFragmentById(R.id.music_service_container)
    }

    /**
     * Comparing simple class names avoids referencing the fragment classes themselves.
     */
    private fun page(replies: Map<String, String>, portal: MusicServiceSDKHelper.(AppCompatActivity) -> Unit) =
        open(replies, portal)?.javaClass?.simpleName

    @Test
    fun qobuzOpensItsMainPageForASignedInAccountAndItsSignInPageOtherwise() {
        val user = """{"user":{"id":"7","username":"ann"},"user_auth_token":"tok"}"""
        assertEquals("FragQobuzMainContent", page(mapOf("Qobuz" to user)) { portalQOBuz(it) })
        assertEquals("FragQobuzLogin", page(mapOf("Qobuz" to """{"msg":"not login"}""")) { portalQOBuz(it) })
    }

    @Test
    fun aSpeakerThatDoesNotAnswerLeavesTheDashboardWithAToast() {
        // An empty map makes every GetUserInfo call fail.
        assertNull(open(emptyMap()) { portalQOBuz(it) })
        // The expected text comes from com.galsaza.R, not the app's R imported above.
        assertEquals(ApplicationProvider.getApplicationContext<Context>().getString(com.galsaza.R.string.content_Fail),
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun napsterOpensItsMainPage() {
        val user = """{"msg":"Auto_Define","user_name":"ann","access_token":"tok"}"""
        assertEquals("FragRhapsodyMainContent", page(mapOf("Rhapsody" to user)) { portalNapster(it) })
    }

    @Test
    fun iHeartRadioOpensItsMainPage() {
        val user = """{"msg":"Auto_Define","name":"ann","profileId":"1","sessionId":"s"}"""
        assertEquals("NFragPrivateMainContent", page(mapOf("iHeartRadio" to user)) { portalIHeart(it) })
    }

    @Test
    fun tuneInOpensItsIndex() {
        // The helper queries the source "newTuneIn", not a name matching portalTuneIn.
        assertEquals("FragTuneInIndex", page(mapOf("newTuneIn" to """{"username":"ann"}""")) { portalTuneIn(it) })
    }

    @Test
    fun tidalOpensItsSignInPageWithoutAToken() {
        assertEquals("FragTidalLogin", page(mapOf("Tidal" to """{"msg":"not login"}""")) { portalTidal(it) })
    }

    @Test
    fun amazonMusicOpensItsSignInPageWithoutAToken() {
        // The token is the four-letter string "null", not a JSON null.
        assertEquals("FragAMLogin", page(mapOf("Prime" to """{"token":"null"}""")) { portalAmazonPrime(it) })
    }

    @Test
    fun calmRadioOpensItsSignInPageWithoutAToken() {
        assertEquals("FragCalmRadioLogin", page(mapOf("CalmRadio" to """{"msg":"not login"}""")) { portalCalmRadio(it) })
    }
}
