/*
 * Drives the FAQ and add-product hybrid pages under Robolectric: each page is started through its
 * own static launcher from a blank caller activity, and then built from the intent that launcher
 * started. Answers are read back from the last script the shadow web view evaluated, unwrapped
 * from the HMJSBridge call and unescaped with HybridTools. The tests cover the pop request, the
 * queued-event fetch through CustomJSBridge, view-model notifications, FaqViewModel's storage, the
 * install and nearby queries, and link routing. The teardown destroys pages newest first and then
 * stops the device scan through the caller.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceScanner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.lang.ref.WeakReference
import android.content.Intent

/**
 * A hybrid page: its requests come in through the bridge, reach the page's activity and are
 * answered with a callback script run in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class HybridPageBridgeTest {

    /**
     * Built lazily, the first time a page is opened, and reused as the launcher's context for
     * every page in the test.
     */
    private val caller: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Every built page is recorded so the teardown can destroy it.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    /** Closes the pages; the add-product page started the app's device scan, which stops. */
    @After
    fun closePages() {
        // runCatching keeps one failing teardown from leaving later pages open; reversed closes
        // the newest first.
        pages.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        DeviceScanner.stopScan(caller, true)
    }

    /** Opens the page with the intent the app's own launcher builds. */
    private fun <T : Activity> open(klz: Class<T>, launch: (Activity) -> Unit): T {
        // The launcher calls startActivity on the caller, and the shadow records the intent
        // instead of starting anything.
        launch(caller)
        // nextStartedActivity is null if the launcher started nothing, so building the page fails
        // right here.
        return Robolectric.buildActivity(klz, shadowOf(caller).nextStartedActivity).setup().also { pages += it }.get()
    }

    private fun openFaq() = open(AuracastFaqWebActivity::class.java) {
        AuracastFaqWebActivity.portal(it, "https://faq.example/auracast")
    }

    private fun CommonHybridActivity.webView() =
        findViewById<ViewGroup>(R.id.webview_container).getChildAt(0) as CommonWebView

    /** The answer as the page reads it: the JSON inside HMJSBridge._handleMessageFromNative("..."). */
    private fun CommonWebView.lastAnswer(): JSONObject {
        val script = shadowOf(this).lastEvaluatedJavascript
        // For a script HMJSBridge._handleMessageFromNative("{\"responseID\":\"cb\"}"), stripping
        // the wrapper leaves the escaped text {\"responseID\":\"cb\"}, which removeEscapeCharacter
        // turns back into parseable JSON.
        val quoted = script.removePrefix("HMJSBridge._handleMessageFromNative(\"").removeSuffix("\")")
        return JSONObject(with(HybridTools) { quoted.removeEscapeCharacter() })
    }

    @Test
    fun pageLoadsTheBundledUrlAndItsPopRequestIsAnsweredBeforeThePageCloses() {
        val activity = openFaq()
        val webView = activity.webView()
        // The page loads the URL its launcher put in the intent.
        assertEquals("https://faq.example/auracast", shadowOf(webView).lastLoadedUrl)

        webView.onPopPage("cb_pop")
        // The answer is posted to the main looper, so the idle must come before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val answer = webView.lastAnswer()
        assertEquals("cb_pop", answer.getString("responseID"))
        assertEquals("0", answer.getJSONObject("responseData").getString("code"))
        // The page closes only after the pop answer was sent.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun queuedPageEventsAreFetchedParsedAndRouted() {
        val webView = openFaq().webView()
        // What evaluateJavascript hands back for HMJSBridge._fetchQueue(): a quoted, escaped JSON list.
        val queue = """[{"handlerName":"navigateTo","callbackID":"cb_nav","data":{"pageTitle":"t","pageName":"p","isPush":"1"}}]"""
        // Each quote is escaped and the whole list is wrapped in quotes, the string form
        // evaluateJavascript returns for a JSON value.
        val returned = "\"" + queue.replace("\"", "\\\"") + "\""
        // Both lambdas hand back the same quoted queue, so the bridge gets it by whichever path it
        // fetches, then parses it and routes navigateTo to the page.
        CustomJSBridge(null, webView, { returned }) { _, cb -> cb?.onReceiveValue(returned) }
            .sendDataToAndroid(null)
        shadowOf(Looper.getMainLooper()).idle()

        val answer = webView.lastAnswer()
        assertEquals("cb_nav", answer.getString("responseID"))
        // The routed navigateTo is answered under its callback ID with code 0.
        assertEquals("0", answer.getJSONObject("responseData").getString("code"))
    }

    @Test
    fun notificationsFromViewModelsReachThePageAsNotificationCalls() {
        val activity = openFaq()
        // A notification goes out at once with no callback ID; the page reads it as a notification
        // call that carries the event name and params.
        activity.notifyObj("OTAStatus", JSONObject().put("available", true))

        val answer = activity.webView().lastAnswer()
        assertEquals("notification", answer.getString("handlerName"))
        assertEquals("OTAStatus", answer.getJSONObject("data").getString("eventName"))
        assertTrue(answer.getJSONObject("data").getJSONObject("params").getBoolean("available"))
    }

    @Test
    fun pageStorageKeepsValuesAndRefusesRequestsWithoutKey() {
        val activity = openFaq()
        // A fresh view model, called directly rather than through the activity.
        val model = FaqViewModel()
        val answers = mutableListOf<Pair<String?, JSONObject?>>()
        // runBlocking keeps the three calls in order, so answers[0..2] are the set, the get and
        // the keyless set.
        kotlinx.coroutines.runBlocking {
            model.onCustomEvent(activity, "setStorage", JsonParser.parseString("""{"key":"k1","value":"v1"}""").asJsonObject) { c, _, d -> answers += c to d }
            model.onCustomEvent(activity, "getStorage", JsonParser.parseString("""{"key":"k1"}""").asJsonObject) { c, _, d -> answers += c to d }
            model.onCustomEvent(activity, "setStorage", JsonParser.parseString("""{"value":"v2"}""").asJsonObject) { c, _, d -> answers += c to d }
        }
        assertEquals("0", answers[0].first)
        assertEquals("v1", answers[1].second?.getString("value"))
        // A set with no key is refused with code -1.
        assertEquals("-1", answers[2].first)
    }

    /**
     * The configuration loader keeps the context of the process's first Application; Robolectric
     * makes one per test, each with its own files folder.
     */
    private fun configurationFilesDir(): File {
        val field = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("weakContext")
        // The files folder comes from the context the loader kept, which may belong to an earlier
        // test's Application rather than this one's.
        return ((field.apply { isAccessible = true }.get(null) as WeakReference<*>).get() as Context).filesDir
    }

    @Test
    fun addProductPageOpensFromItsDownloadedPackageAndAnswersInstallQueries() {
        // What the package loader leaves after it unzipped add_product.zip, where the loader looks.
        File(configurationFilesDir(), "deviceControl/add_product").apply { mkdirs() }.resolve("index.html").writeText("<html/>")
        val page = open(AddNewProductHybridActivity::class.java) {
            assertTrue(AddNewProductHybridActivity.launchAddProduct(it))
        }
        // The page is opened from the unzipped folder with a query string appended to index.html.
        assertTrue(shadowOf(page.webView()).lastLoadedUrl.contains("/deviceControl/add_product/index.html?"))

        val answers = mutableListOf<Pair<String?, JSONObject?>>()
        page.onCustomEvent("getAppInstallStatus", JsonParser.parseString("""{"appName":"AppSettings"}""").asJsonObject) { c, _, d -> answers += c to d }
        // An empty request, with no appName, is answered with -1.
        page.onCustomEvent("getAppInstallStatus", JsonObject()) { c, _, d -> answers += c to d }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", answers[0].first)
        // AppSettings is reported as installed under Robolectric.
        assertTrue(answers[0].second!!.getBoolean("isInstalled"))
        assertEquals("-1", answers[1].first)
    }

    @Test
    fun linkToAnOutsideSiteOpensInTheBrowserNotInTheBridgedView() {
        val activity = openFaq()
        val webView = activity.webView()
        val client = shadowOf(webView).webViewClient

        // A link on the page's own host loads inside the web view.
        client.shouldOverrideUrlLoading(webView, "https://faq.example/auracast/more")
        assertEquals("https://faq.example/auracast/more", shadowOf(webView).lastLoadedUrl)

        client.shouldOverrideUrlLoading(webView, "https://outside.example/page")
        // An outside link leaves the loaded URL unchanged and is sent to the system as a view
        // intent.
        assertEquals("https://faq.example/auracast/more", shadowOf(webView).lastLoadedUrl)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://outside.example/page", opened.dataString)
    }

    @Test
    fun addProductPageAnswersNearbyProductsBeforeAnyIsFound() {
        // The package is written again because each test may get its own files folder.
        File(configurationFilesDir(), "deviceControl/add_product").apply { mkdirs() }.resolve("index.html").writeText("<html/>")
        val page = open(AddNewProductHybridActivity::class.java) {
            assertTrue(AddNewProductHybridActivity.launchAddProduct(it))
        }
        val answers = mutableListOf<Pair<String?, JSONObject?>>()
        page.onCustomEvent("getNearbyProducts", JsonObject()) { c, _, d -> answers += c to d }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", answers.single().first)
        // getJSONArray throws when the key is missing, so this checks that nearbyList is present
        // even before any product is found.
        answers.single().second!!.getJSONArray("nearbyList")
    }
}
