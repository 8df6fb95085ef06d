/*
 * Runs the Qobuz login and hands the resulting auth code to device login. initUtils chooses the
 * login path: Chrome custom tabs through LPMSQobuzAction when Chrome is supported and
 * DataUtils.isAuth2 is set, or the embedded WebView otherwise. Both paths report to mCallback. On
 * success, mCallback runs gotoDeviceLogin and posts the follow-up UI work to mHandler on the main
 * looper. That work either returns to the caller through mChangeLoginCallback or opens
 * FragQobuzMainContent. The back and refresh buttons, and onDestroy's WebView teardown, complete
 * the page's lifecycle.
 */
package com.galsaza.view.pagesmsccontent.qobuz

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.baseui.LPMSWebChromeClient
import com.zentalia.callback.LPMSChangeLoginCallback
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.lpmdpkit.utils.LPCustomTabsUtil
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.qobuz.DataUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzWebViewClient
import com.galsaza.utils.statusbar.StatusBarUtils

/**
 * Qobuz login browser page
 */
open class FragQobuzLoginWeb : FragQobuzBase() {

    /**
     * Handler on the main looper, used to run navigation and toasts from the device login
     * callbacks.
     */
    protected val mHandler = Handler(Looper.getMainLooper())
    private var mBack: ImageView? = null

    private var mRefresh: ImageView? = null

    private var mLoginUrl: String? = null

    private var mWvPb: ProgressBar? = null

    private var mIdWebView: WebView? = null

    private var mIdFlWv: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView must run after inflation and before bindSlots and initUtils, because both read
        // the views it looks up.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_login_web, null)
        }
        mLoginUrl = DataUtils.getLoginUrl()
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        mIdFlWv = cview.findViewById<LinearLayout>(R.id.qobuz_web_continer)
        mBack = cview.findViewById<ImageView>(R.id.qobuz_web_back)
        mRefresh = cview.findViewById<ImageView>(R.id.qobuz_web_refresh)
        mWvPb = cview.findViewById<ProgressBar>(R.id.qobuz_web_pb)
        mIdWebView = cview.findViewById<WebView>(R.id.qobuz_webView)
    }

    /**
     * When a callback is set, the page acts as a re-login step. It reports back and pops instead
     * of opening the main content.
     */
    fun setChangeLoginCallback(callback: LPMSChangeLoginCallback) {
        mChangeLoginCallback = callback
    }

    override fun bindSlots() {
        mBack?.setOnClickListener {
            // With a change-login callback, leaving the page reports an error, so the caller
            // learns that the login was abandoned.
            if (mChangeLoginCallback != null) {
                FragmentTabUtils.popBack(this)
                mChangeLoginCallback?.onError(Exception("go back"))
            } else {
                goBack()
            }
        }
        mRefresh?.setOnClickListener {
            // Refresh repeats the whole login start. It rereads the URL and either relaunches the
            // custom tab or reloads the WebView.
            initUtils()
        }
    }

    override fun initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        mLoginUrl = DataUtils.getLoginUrl()
        // The custom-tab path needs both conditions. If either is false, the WebView loads
        // mLoginUrl, or an empty string when it is null.
        if (LPCustomTabsUtil.isChromeSupported(LPMSConfig.sContext) && DataUtils.isAuth2){
            LPMSQobuzAction.login(activity, mLoginUrl, mCallback)
        }else{
            QobuzWebViewClient.initWebView(mIdWebView, mCallback)
            mIdWebView?.setWebChromeClient(LPMSWebChromeClient(mWvPb))
            mIdWebView?.loadUrl(mLoginUrl.orEmpty())
        }
    }

    /**
     * Initialized with the instance, so it already exists when onCreateView reaches initUtils.
     */
    private val mCallback = object : QobuzWebViewClient.LPQobuzAuthCallback {
        override fun onSuccess(authCode: String?) {
            // A wait dialog covers the device login. Both device login outcomes close it.
            LPMSCommonUtils.showWaitDlg(activity, 10000)
            LPMSConfig.sLPMSHelper.gotoDeviceLogin(
                QobuzRequestAction.getAccount(),
                authCode, object : LPMSDeviceLoginCallback {
                    override fun onSuccess(info: String, uuid: String) {

                        LPMSCommonUtils.closeProgDlg(activity)
                        mHandler.post {
                            // A caller-supplied callback gets the success after this page pops.
                            // Otherwise the main Qobuz content page is opened through
                            // addFragmentWithPop.
                            if (mChangeLoginCallback != null) {
                                FragmentTabUtils.popBack(this@FragQobuzLoginWeb)
                                mChangeLoginCallback?.onSuccess()
                            } else {
                                FragmentTabUtils.addFragmentWithPop(this@FragQobuzLoginWeb, FragQobuzMainContent(), true, 1)
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                        LPMSCommonUtils.closeProgDlg(activity)
                        e.printStackTrace()
                        // The failure toast is posted to the main looper handler.
                        mHandler.post {
                            LPMSUtil.showToast(
                                context,
                                LPMSConfig.getSafeString(R.string.qobuz_Login_failed)
                            )
                        }
                    }
                })
        }

        // An auth failure is only printed and logged, and the page stays open for another try.
        // Cancel does nothing.
        override fun onError(e: Exception?) {
            e?.printStackTrace()
            LogsUtil.d("MUZO-UI", "Qobuz login error = ${e?.message}")
        }

        override fun onCancel() {

        }
    }

    override fun onDestroy() {
        // The WebView is removed from its container before destroy(), so it is no longer attached
        // when it is destroyed.
        mIdFlWv?.removeView(mIdWebView)
        mIdWebView?.destroy()
        super.onDestroy()
    }
}
