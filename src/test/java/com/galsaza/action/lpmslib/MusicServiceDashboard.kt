package com.galsaza.action.lpmslib

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.WAUpnpDeviceManager
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.utils.okhttp.OkHttpUtils
import com.google.gson.JsonParser
import com.quavorio.bar.app.R
import com.quavorio.SpeakerAddress
import com.quavorio.discover.DeviceStore
import com.quavorio.webview.DeviceControlHybridActivity
import com.zentalia.linkplayamazonmusicsdk.utils.AMHttpUtils
import com.zentalia.linkplaytuneinsdk.utils.HttpUtils
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmscalmradio.utils.CalmRadioHttpUtils
import com.zentalia.lpmstidal.utils.ClientUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyMappingQueueConstants
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The way the music service jobs are entered: a Wi-Fi speaker's dashboard, its "enterMusicService" request for one
 * service, the speaker's answer to who is signed in there, and the page the app opens. The speaker's UPnP render is
 * not found here, so each other action the app asks of it fails the app's own way; the services' hosts are not
 * reachable either (no network): the requests the app sends them are recorded on the way out, and answered only
 * where a case serves an answer.
 */
abstract class MusicServiceDashboard {

    protected val item = DeviceItem().apply {
        uuid = "uuid:music-services"
        pendSlave = "master"
        project = "Bar 700"
        devStatus.upnp_uuid = uuid
        devStatus.uuid = "FF31F09E1A5A4C0E8A2F0C0C0C0C0CE1"
        devStatus.streamAll = Int.MAX_VALUE
        devStatus.tidal_version = "2.0"
        deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:e1"
    }

    /** The speaker's HTTPS address: a socket on this machine that records what the app sends and answers nothing. */
    @get:Rule
    val address = SpeakerAddress()

    /** Each UserLogin the app asks of the speaker: source, account name, password (or code), region. */
    protected val logins = mutableListOf<List<String?>>()

    /** Each play queue the app hands the speaker's UPnP queue service (PlayQueue's CreateQueue). */
    protected val queues = mutableListOf<String>()

    /** The track each of those queues starts at, as the app hands it the speaker (1 for the first). */
    protected val queueStarts = mutableListOf<Int>()

    /**
     * The preset keys the speaker reports (its GetKeyMapping answer, item i as Key i+1); a speaker that reports them
     * holds its queues too. None: the speaker's key list and queue service are not here.
     */
    protected var keys: List<KeyItem>? = null

    /** Each key list the app writes to the speaker (SetKeyMapping). */
    protected val keyLists = mutableListOf<String>()

    /** Each queue the app backs up on the speaker for a preset key (PlayQueue's BackUpQueue). */
    protected val backups = mutableListOf<String>()

    /** What a case has the services' hosts answer: a request whose URL holds a key gets its JSON. */
    protected val served = mutableMapOf<String, String>()

    /** Each request the app sends to a service's host. */
    protected val requests: MutableList<Request> = java.util.Collections.synchronizedList(mutableListOf())

    private val clients by lazy {
        ClientUtil.getInstance().http1_1Client
        listOf(OkHttpUtils.getInstance(), HttpUtils.getInstance(), CalmRadioHttpUtils.getInstance(), AMHttpUtils.getInstance(), ClientUtil.getInstance())
            .flatMap { owner -> generateSequence<Class<*>>(owner.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { it.type == OkHttpClient::class.java }.onEach { it.isAccessible = true }.map { Triple(owner, it, it.get(owner)) } }
    }

    private inner class Speaker(private val signedIn: String) : DlnaServiceProvider(item) {
        override fun makeDlnaGetUserInfo(source: String, listener: IDlnaQueryListener) = listener.onSuccess(mapOf("Result" to signedIn))
        override fun makeDlnaGetUserInfo(source: String, useToken: Boolean, listener: IDlnaQueryListener) = listener.onSuccess(mapOf("Result" to signedIn))
        override fun makeDlnaGetUserInfo(source: String, version: String, listener: IDlnaQueryListener) = listener.onSuccess(mapOf("Result" to signedIn))
        override fun makeDlnaUserLogin(source: String, email: String?, password: String?, region: String?, listener: IDlnaQueryListener) {
            logins += listOf(source, email, password, region)
            super.makeDlnaUserLogin(source, email, password, region, listener)
        }
        override fun makeDlnaPlaySegement(queue: String, appended: String, name: String, index: Int) {
            queues += queue
            queueStarts += index
            super.makeDlnaPlaySegement(queue, appended, name, index)
        }
        override fun makeDlnaGetKeyMapping(listener: IDlnaQueryListener) = keys
            ?.let { listener.onSuccess(mapOf("QueueContext" to KeyMappingQueueConstants.getSetKeyMappingQueueContext(it))) }
            ?: super.makeDlnaGetKeyMapping(listener)
        override fun makeDlnaBackUpQueue(queue: String, listener: IDlnaQueryListener) {
            backups += queue
            if (keys != null) listener.onSuccess(emptyMap<Any, Any>()) else super.makeDlnaBackUpQueue(queue, listener)
        }
        override fun makeDlnaDeleteQueue(name: String, listener: IDlnaQueryListener) =
            if (keys != null) listener.onSuccess(emptyMap<Any, Any>()) else super.makeDlnaDeleteQueue(name, listener)
        override fun makeDlnaSetKeyMapping(keyItems: List<KeyItem>, listener: IDlnaQueryListener) {
            keyLists += KeyMappingQueueConstants.getSetKeyMappingQueueContext(keyItems)
            if (keys != null) listener.onSuccess(emptyMap<Any, Any>()) else super.makeDlnaSetKeyMapping(keyItems, listener)
        }
        override fun makeDlnaUserLogin(source: String, region: String?, code: String?, listener: IDlnaQueryListener) {
            logins += listOf(source, "", code, region)
            super.makeDlnaUserLogin(source, region, code, listener)
        }
    }

    private var productList: AppSupportedModels? = null

    /** The dashboard a case opened, closed after it. */
    private var dashboard: ActivityController<DeviceControlHybridActivity>? = null

    @Before
    fun recordRequests() {
        // The product list the configuration host serves: the speaker's model is one the app supports.
        productList = ConfigurationImpl.configsSupportModels
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("1f2e" to Model(modelName = "Bar 700", category = "one_platform")))
        val record = Interceptor { chain ->
            requests += chain.request()
            served.entries.firstOrNull { chain.request().url.toString().contains(it.key) }?.let {
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(it.value.toResponseBody("application/json".toMediaType())).build()
            } ?: chain.proceed(chain.request())
        }
        clients.forEach { (owner, field, made) -> field.set(owner, (made as OkHttpClient?)?.newBuilder()?.addInterceptor(record)?.build()) }
        Class.forName("com.quavorio.webview.models.IHybridViewModel\$Companion").getDeclaredField("lastTimeOfEnterNativePage")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun forgetTheSpeaker() {
        dashboard?.pause()?.stop()?.destroy()
        clients.forEach { (owner, field, made) -> field.set(owner, made) }
        ConfigurationImpl.configsSupportModels = productList
        WAUpnpDeviceManager.me().removeDeviceItemWithNoUiNotify(item.uuid)
        DeviceStore.onWiFiDevicesNotify(emptyList())
        DlnaServiceProviderPool.me().removeDlnaHelper(item.uuid)
    }

    /**
     * Opens the speaker's dashboard and its music service [id] (no [id]: the speaker's list of services); the speaker
     * answers the sign-in check with [signedIn].
     */
    protected fun openService(id: String?, signedIn: String): DeviceControlHybridActivity {
        DlnaServiceProviderPool.me().addDlnaHelper(item.uuid, Speaker(signedIn))
        val speaker = address.found(item)
        // The speaker as the UPnP discovery finds it, so that the app's Wi-Fi scans keep it online.
        WAUpnpDeviceManager.me().addDeviceItemByUuid(item.uuid, item)
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", speaker.uuid)
        val activity = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().also { dashboard = it }.get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        activity.onCustomEvent("enterMusicService", JsonParser.parseString(id?.let { """{"id":"$it"}""" } ?: "{}").asJsonObject) { _, _, _ -> }
        idle()
        return activity
    }

    /** Runs the main looper for a second of the app's time, while its background calls (the web requests) come back. */
    protected fun idle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** The page on top: the last fragment that shows a view. */
    protected fun DeviceControlHybridActivity.page(): Fragment = supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }
        ?: throw AssertionError("no page over the dashboard: ${supportFragmentManager.fragments}")

    /** The page on top of the dashboard this page was opened in. */
    protected fun Fragment.top(): Fragment = (requireActivity() as DeviceControlHybridActivity).page()

    protected fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    /** Taps the view [id] a few seconds after the last step, at a user's pace. */
    protected fun Fragment.tap(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** The popup window the app showed last (a more menu, a sort). */
    protected fun popup() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow

    /** Where the view lies in its window. */
    protected fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    protected fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    protected fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** [value] as the speaker holds it: coded with its uuid, as the app codes what it hands the speaker. */
    protected fun stored(value: String): String = LPMSUtil.uuidEncrypt(item.devStatus.uuid, value, ApplicationProvider.getApplicationContext())

    protected fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.vtitle)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()
}
