/*
 * Shows a bottom dialog holding a fixed help page in a WebView, with a dot loading animation shown
 * while the page loads. onCreateView inflates the layout and calls initView, which hides the
 * WebView, starts the animation, then calls initWebView to set up the settings, attach a client
 * and load the page. The client's onPageFinished stops the animation. Any link the page follows is
 * sent out as a VIEW intent instead of loading inside the dialog. Tapping the outside area or the
 * back text dismisses the dialog.
 */
package com.galsaza.view.oobe

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.quavorio.widget.DotLoadingImageView
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.redirect.RedirectActivity

class LearnMoreDialogFragment : BaseBottomDialogFragment() {
    /**
     * Inflated layout, set in onCreateView; initView looks up every child through it, so initView
     * must run after inflation.
     */
    private var rootView: View? = null

    private var touchOutsideView: View? = null
    private var tvBack: TextView? = null
    private var webView: WebView? = null
    private var loadingView: DotLoadingImageView? = null
    /**
     * Address to load; stays empty until initWebView assigns the fixed page address just before
     * loadUrl.
     */
    private var linkUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_learn_more, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        initView()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; replaces the window background
        // with the translucent colour resource.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.bg_regular_opacity_80)))
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        webView = rootView?.findViewById(R.id.web_view)
        tvBack = rootView?.findViewById(R.id.tv_back)
        loadingView = rootView?.findViewById(R.id.loading_view)
        touchOutsideView?.setOnClickListener(this)
        tvBack?.setOnClickListener(this)
        // The WebView starts hidden with the loader running; initWebView shows the WebView again
        // right away, but the loader stays until onPageFinished.
        webView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.start()

        initWebView()
    }

    private fun initWebView() {
        val faqURL = "https://storage.example/Testing/FAQ/voiceassitant_faq/learn-more.html"
        linkUrl = faqURL
        // Transparent, so the dialog colour shows through until the page paints.
        webView?.setBackgroundColor(0)
        val webSettings = webView?.settings
        webSettings?.let {
            it.setJavaScriptCanOpenWindowsAutomatically(true)
            it.useWideViewPort = true
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            it.displayZoomControls = false
            it.javaScriptEnabled = true
            it.allowFileAccess = true
            it.builtInZoomControls = true
            it.setSupportZoom(false)
            it.loadWithOverviewMode = true
            it.displayZoomControls = true
            it.builtInZoomControls = true
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.blockNetworkImage = false

            it.textZoom = 100
            it.domStorageEnabled = true
            it.databaseEnabled = true
            it.allowFileAccessFromFileURLs = true
            it.loadsImagesAutomatically = true
            it.defaultTextEncodingName = "utf-8"
            // With no cache, every opening of the dialog fetches the page from the network again.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            it.allowFileAccess = true
        }

        webView?.visibility = View.VISIBLE

        webView?.setWebViewClient(object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the request instead of going on with the load.
                handler?.cancel()
            }

            // Links are handed to an external viewer instead of loading in place
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // If request is null, the safe call yields null and toString gives the text
                // "null", which is still parsed into a URI below.
                val requestUrl = request?.url.toString()
                // This halts the navigation inside the WebView; returning true at the end also
                // tells the WebView not to load the URL itself.
                view?.stopLoading()
                LogsUtil.d(TAG, "shouldOverrideUrlLoading requestUrl: $requestUrl")
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val contentUrl = Uri.parse(requestUrl)
                intent.data = contentUrl
                // This throws ActivityNotFoundException when no installed app handles a VIEW
                // intent for this URI; the link is then ignored.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LogsUtil.d(TAG, "no activity for requestUrl: $requestUrl")
                }

                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogsUtil.d(RedirectActivity.TAG, "onPageStarted url $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The qualified this reaches the fragment's loadingView rather than a member of
                // the anonymous client.
                this@LearnMoreDialogFragment.loadingView?.visibility = View.GONE
                this@LearnMoreDialogFragment.loadingView?.stop()
            }
        })

        // The client is attached before this call, so onPageFinished for this load reaches it and
        // hides the loader.
        webView?.loadUrl(linkUrl)
        LogsUtil.d(TAG, "loadUrl: $linkUrl")
        webView?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both ids close the dialog and any other id is ignored; dismissAllowingStateLoss does
            // not throw if the fragment state has already been saved.
            R.id.view_touch_outside, R.id.tv_back -> dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Log tag for this class. It is declared var, so other code can reassign it.
         */
        var TAG = LearnMoreDialogFragment::class.java.simpleName
    }
}
