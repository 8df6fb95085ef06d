package com.zentalia.linkplaytuneinsdk.auth;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.lpmdpkit.utils.LPLogUtil;

import java.util.Set;

public class WebViewCClient extends WebViewClient {
    private final TuneInWebCallback mCallback;
    String strError = "error=access_denied";
    String strCode = "code";


    public WebViewCClient(TuneInWebCallback callback) {
        this.mCallback = callback;
    }

    /**
     * shouldOverrideUrlLoading 方法的含义是拦截 url 做跳转的
     */

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LPLogUtil.d("LPMSTuneIn", "web url = " + url);
        if (url.contains("tunein://")) {
            return true;
        } else if (url.contains("muzoplayer://")) {
            if (url.contains("premium=true")) {
                mCallback.onSuccess();
            } else {
                mCallback.onError();
            }
            return true;
        } else if (url.contains(strCode + "=")) {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                if (name.equals(strCode)) {
                    LPTuneInTokenManager.getTokenByCode(uri.getQueryParameter(strCode), mCallback);
                    return true;
                }
            }
        } else if (url.contains(strError)) {
            mCallback.onCancel();
            return true;
        }
        // Other URLs are left to the default WebViewClient decision instead of being loaded by
        // hand.
        return super.shouldOverrideUrlLoading(view, url);
    }


}
