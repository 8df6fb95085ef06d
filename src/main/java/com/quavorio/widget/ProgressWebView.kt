package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.blankj.utilcode.util.SizeUtils

/**
 * A web view with a thin loading bar along its top edge, hidden once the page has loaded.
 */
class ProgressWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
    }

    init {
        addView(progressBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(2f), 0, 0))
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress >= 100) GONE else VISIBLE
                super.onProgressChanged(view, newProgress)
            }
        }
    }
}
