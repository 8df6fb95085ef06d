package com.galsaza.action.lpmslib

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.dlg.MessageDialog
import com.google.gson.JsonParser
import com.quavorio.bar.app.R
import com.quavorio.music.service.MusicServiceDoubleConfirmDialog
import com.quavorio.music.service.MusicServiceListDialog
import com.quavorio.wordsOverThePage
import com.quavorio.webview.DeviceControlHybridActivity
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.lpmstidal.auth.TidalTokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in to a music service from a speaker's dashboard: the speaker reports no account, the service's sign-in
 * page opens, the user enters the account, and the app hands it to the speaker (UserLogin of its PlayQueue service)
 * or to the service's web sign-in. Neither the speaker's UPnP service nor the services' hosts are here: each page
 * takes its own path for the failure. The password coding of the app's native library (not in the tree) is its
 * stand-in's (stubs/com/galsaza/ndk), which hands the password on as typed.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceSignInTest : MusicServiceDashboard() {

    @Test
    fun qobuzSignInGoesToTheSpeakerAndStaysOnTheSignInPageWhenItFails() {
        val login = openService("Qobuz", """{"msg":"not login"}""").page()
        assertEquals("FragQobuzLogin", login.javaClass.simpleName)
        login.type(R.id.veditname, "ann@example.com")
        login.type(R.id.veditpwd, "secret")
        // Email, then the password with the eye (show/hide) beside it on its row, then LOGIN.
        val (name, pwd, eye, confirm) = listOf(R.id.veditname, R.id.veditpwd, R.id.pw_visibility, R.id.vconfirm)
            .map { login.requireView().findViewById<View>(it) }
        assertTrue(name.bottom <= pwd.top && pwd.bottom <= confirm.top)
        assertTrue(eye.top < pwd.bottom && pwd.top < eye.bottom && eye.left >= pwd.right)
        login.eyeShowsAndHides(R.id.veditpwd, R.id.pw_visibility)
        login.tap(R.id.vconfirm)

        assertEquals(listOf(listOf("Qobuz", "ann@example.com", "secret", "")), logins)
        assertTrue(login.isResumed)
    }

    @Test
    fun qobuzRefusesAnEmptyNameWithAHintOfOneButton() {
        val login = openService("Qobuz", """{"msg":"not login"}""").page()
        login.tap(R.id.vconfirm)

        val hint = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(hint.isShowing && logins.isEmpty())
        assertTrue(hint.vBtn.isShown)
        assertFalse(hint.vCancel.isShown || hint.vOption.isShown)
    }

    @Test
    fun napsterSignInGoesToTheSpeakerAndStaysOnTheSignInPageWhenItFails() {
        val login = openService("Napster", """{"msg":"not login"}""").page()
        assertEquals("FragRhapsodyLogin", login.javaClass.simpleName)
        login.type(R.id.et_username, "ann")
        login.type(R.id.et_passwd, "secret")
        login.eyeShowsAndHides(R.id.et_passwd, R.id.pw_visibility)
        login.tap(R.id.vconfirm)

        assertEquals(listOf(listOf("Rhapsody", "ann", "secret", "")), logins)
        assertTrue(login.isResumed)
    }

    @Test
    fun iHeartRadioSignInOpensFromItsIndexAndToastsTheSpeakersFailure() {
        val index = openService("iHeartRadio", """{"msg":"not login"}""").page()
        assertEquals("NFragTabIndexPage", index.javaClass.simpleName)
        index.tap(R.id.btn_log_in)
        val login = index.top()
        assertEquals("NFragTabLoginRequestPage", login.javaClass.simpleName)

        // An address without "@" is refused on the page, before anything is sent.
        login.type(R.id.iheart_accont_edit, "ann")
        login.type(R.id.iheart_password_edit, "secret")
        login.eyeShowsAndHides(R.id.iheart_password_edit, R.id.pw_visibility)
        login.tap(R.id.btn_iheart_login)
        assertTrue(logins.isEmpty())

        login.type(R.id.iheart_accont_edit, "ann@example.com")
        // The app shows no toast in its first two seconds (its own clock), as no user signs in that fast.
        Thread.sleep(2000)
        login.tap(R.id.btn_iheart_login)
        assertEquals("iHeartRadio", logins.single()[0])
        assertEquals("ann@example.com", logins.single()[1])
        assertEquals("User Login Failed.", toast())
        assertTrue(login.isResumed)
    }

    @Test
    fun calmRadioSignInGoesToTheSpeakerAndStaysOnTheSignInPage() {
        val login = openService("CalmRadio", """{"msg":"not login"}""").page()
        assertEquals("FragCalmRadioLogin", login.javaClass.simpleName)
        login.type(R.id.calm_radio_user_et, "ann")
        login.type(R.id.calm_radio_pw_et, "secret")
        login.eyeShowsAndHides(R.id.calm_radio_pw_et, R.id.calm_radio_pw_visibility)
        login.tap(R.id.calm_radio_login)

        // The password goes to the speaker coded with its uuid.
        assertEquals(listOf(listOf("CalmRadio", "ann", stored("secret"), "")), logins)
        assertTrue(login.isResumed)
    }

    @Test
    fun tidalSignInLoadsTheServicesPageAndHandsItsCodeToTheSpeaker() {
        val login = openService("TIDAL", """{"msg":"not login"}""").page()
        assertEquals("FragTidalLogin", login.javaClass.simpleName)
        val web = login.requireView().findViewById<WebView>(R.id.id_webView)
        val signInUrl = shadowOf(web).lastLoadedUrl
        assertTrue(signInUrl, signInUrl.contains("authorize?") && signInUrl.contains("response_type=code"))

        // The service's page, once the account is entered there, sends the browser to the app's redirect with a code;
        // the app hands the code to the speaker (its HTTP API's tidallogin command), which does not answer here.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, LPMSTidalManager.getInstance().redirectUrl + "?code=c0de")
        assertTrue(address.await("tidallogin:oauthcode=") != null)
        idle()
        assertEquals(string(R.string.new_tidal_Login_failed), toast())
        assertEquals(signInUrl, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun tidalOpensItsIndexForTheSpeakersAccountThoughItsTokenDoesNotDecode() {
        // The speaker's token is not coded with its key here: it decodes to no value, and the index opens all the same.
        val index = openService("TIDAL", """{"access_token":"tok","user":{"userId":7,"countryCode":"US"}}""").page()
        assertEquals("FragTidalIndex", index.javaClass.simpleName)
        TidalTokenManager.clearTidalUserInfo()
    }

    @Test
    fun amazonMusicSignInLoadsTheServicesPageAndAsksTheServiceForTokens() {
        val login = openService("Amazon", """{"token":"null"}""").page()
        assertEquals("FragAMLogin", login.javaClass.simpleName)
        val web = login.requireView().findViewById<WebView>(R.id.amazon_music_login_wv)
        val signInUrl = shadowOf(web).lastLoadedUrl
        assertTrue(signInUrl, signInUrl.contains("response_type=code"))

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://redirect.example/?code=c0de&scope=amazon_music")
        idle()
        assertTrue(requests.any { it.method == "POST" && it.url.toString().startsWith("https://api.amazon.com/auth/o2/token") })
        assertTrue(login.isResumed)
    }

    /** The typed password starts masked; a tap on the eye shows it, a second hides it again. */
    private fun Fragment.eyeShowsAndHides(field: Int, eye: Int) {
        val pwd = requireView().findViewById<EditText>(field)
        assertTrue(pwd.transformationMethod is PasswordTransformationMethod)
        tap(eye)
        assertTrue(pwd.transformationMethod is HideReturnsTransformationMethod)
        tap(eye)
        assertTrue(pwd.transformationMethod is PasswordTransformationMethod)
    }

    /** Taps the first service of the speaker's list of services, on top of the dashboard. */
    private fun tapFirstServiceOfTheList() {
        val list = ShadowDialog.getLatestDialog()
        assertTrue(list is MusicServiceListDialog && list.isShowing)
        list.findViewById<RecyclerView>(R.id.recycle_view).getChildAt(0).performClick()
        idle()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aServiceAddedFromTheSpeakersListAsksBeforeItIsRemovedWithTwoWordedButtonsNamingTheSpeaker() {
        item.Name = "Living Room"
        // The dashboard's entry with no service opens the speaker's list, where the user adds its first service ...
        val dashboard: DeviceControlHybridActivity = openService(null, """{"msg":"not login"}""")
        tapFirstServiceOfTheList()
        // ... and, later on the dashboard (past the app's 800 ms window for "enter" requests, on the wall clock), opens
        // the list again and taps that service to remove it (which signs it out on the speaker): the app asks first.
        Class.forName("com.quavorio.webview.models.IHybridViewModel\$Companion").getDeclaredField("lastTimeOfEnterNativePage")
            .apply { isAccessible = true }.setLong(null, 0L)
        dashboard.onCustomEvent("enterMusicService", JsonParser.parseString("{}").asJsonObject) { _, _, _ -> }
        idle()
        tapFirstServiceOfTheList()

        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm is MusicServiceDoubleConfirmDialog && confirm.isShowing)
        val views = confirm.findViewById<ViewGroup>(android.R.id.content).all()
        val (remove, cancel) = views.filterIsInstance<ComponentButton>().map { it.getBtnText() }
        listOf(remove, cancel).forEach { assertTrue(it, it.isNotBlank() && !it.equals("Text", ignoreCase = true)) }
        assertNotEquals(remove, cancel)
        assertTrue(views.filterIsInstance<TextView>().any { it.text.contains("Living Room") })
        // Its words lie on its own sheet, not over the list of services below it.
        assertEquals(emptyList<String>(), confirm.window!!.decorView.wordsOverThePage())
    }
}
