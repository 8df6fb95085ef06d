/*
 * Shows a web page in a WebView under a title bar. A caller passes the address and title as intent
 * extras through launchQuickStartGuideWebActivity, and onCreate reads them back. JavaScript is on,
 * and a progress bar shows from page start to page finish. onBackIconPressed steps back through
 * the WebView history and closes the activity only when no history is left.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityQuickStartGuideWebBinding
import com.galsaza.action.log.print_log.LogsUtil

/**
 * Shows a web page (the quick start guide, product support …) in the app, with a title bar and a
 * back button. The page address comes in the extra "quick_start_guide_url", the title in "title".
 */
class QuickStartGuideWebActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "QuickStartGuideWebActivity"
        private const val EXTRA_URL = "quick_start_guide_url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun launchQuickStartGuideWebActivity(activity: Activity, url: String, title: String) {
            val intent = Intent(activity, QuickStartGuideWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
        }

        /**
         * Same as launchQuickStartGuideWebActivity, under a shorter name.
         */
        @JvmStatic
        fun start(activity: Activity, url: String, title: String) =
            launchQuickStartGuideWebActivity(activity, url, title)
    }

    private lateinit var binding: ActivityQuickStartGuideWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_start_guide_web)
        binding.activity = this
        // A missing title becomes empty, which lets onReceivedTitle fill in the page's own title
        // later.
        binding.tvTitleLabel.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val url = intent.getStringExtra(EXTRA_URL)
        LogsUtil.d(TAG, "url: $url")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A page title is shown only when the caller gave none.
                if (binding.tvTitleLabel.text.isNullOrEmpty()) binding.tvTitleLabel.text = title
            }
        }
        // With a null or blank address nothing is loaded. The progress bar is hidden here because
        // no page start or finish callback will come.
        if (url.isNullOrBlank()) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Goes back one page while the WebView has history. After following two links, the icon must
     * be pressed three times to close the page.
     */
    fun onBackIconPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }
}
