/*
 * Sets up a WebView for the authorization login page and watches its navigations. A redirect
 * carrying an authorization code goes to the callback as a success, and an access-denied redirect
 * as a cancel. All other pages load normally, and their page events are only logged.
 */
package com.zentalia.lpmstidal.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.callback.LPTidalAuthCallback;

import java.util.Set;

public class TidalWebViewClient {
    /**
     * With no WebView, reports an error through the callback and returns. Otherwise it enables
     * JavaScript and DOM storage, fits the page to the viewport, allows pinch zoom without
     * on-screen controls, and installs the interceptor.
     */
    public static void initWebView(Context lpvrContext, WebView webView, LPTidalAuthCallback lpTidalAuthCallback) {
        // webView is null.
        if (webView == null) {
            if (lpTidalAuthCallback != null) {
                lpTidalAuthCallback.onError(new Exception("WebView is null"));
            }
            return;
        }
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        LpvrWebViewClient mWebViewClient = new LpvrWebViewClient(lpvrContext, lpTidalAuthCallback);
        webView.setWebViewClient(mWebViewClient);

    }

    private static final class LpvrWebViewClient extends WebViewClient {

        private LPTidalAuthCallback mCallback;
        private Context mContext;

        String strCode = "code";
        String strScope = "scope";

        boolean bHasCode = false;

        LpvrWebViewClient(Context context, LPTidalAuthCallback callback) {
            this.mCallback = callback;
            this.mContext = context;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LPLogUtil.i("LPMSTidal", "onPageStarted === " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LPLogUtil.i("LPMSTidal", "onPageFinished === " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LPLogUtil.i("LPMSTidal", "onReceivedError === " + errorCode
                    + description + "   failingUrl === " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The query is cleared before logging, so a received code does not appear in the log.
            LPLogUtil.i("LPMSTidal", "shouldOverrideUrlLoading === " + Uri.parse(url).buildUpon().clearQuery().build());
            // The match is a plain substring test. It needs code to be the first query parameter,
            // directly after the configured redirect URL. Returning true stops the WebView from
            // loading the redirect page.
            if (url.contains(LPMSTidalManager.getInstance().getRedirectUrl() + "?" + strCode + "=")) {
                Uri uri = Uri.parse(url);
                Set<String> parames = uri.getQueryParameterNames();
                for (String key : parames) {
                    if (key.equals(strCode)) {
                        String code = uri.getQueryParameter(strCode);
                        Log.e("webview", "code received");
                        if (mCallback != null) {
                            mCallback.onSuccess(code);
                        }
                        return true;
                    }
                }
            } else if (url.contains("error_description=Access+not+permitted.&error=access_denied")) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
