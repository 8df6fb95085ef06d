/*
 * Mirrors WebView loading progress on an optional ProgressBar, hiding it when loading completes.
 */
package com.zentalia.baseui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 单独的web ChromeClient
 */
public class LPMSWebChromeClient extends WebChromeClient {

    private ProgressBar mProgressBar;

    public LPMSWebChromeClient(ProgressBar progressBar) {
        super();
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any other value makes a hidden bar visible again and sets its
        // progress, so a new page load shows it once more. A null bar is ignored.
        if (newProgress == 100) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (mProgressBar != null) {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
