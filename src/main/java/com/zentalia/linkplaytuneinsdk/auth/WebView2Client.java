package com.zentalia.linkplaytuneinsdk.auth;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.lpmdpkit.utils.LPLogUtil;

import java.util.Set;

public class WebView2Client extends WebViewClient {
    private final WebView web2;
    private final TuneInWebCallback mCallback;
    String strError = "error=access_denied";
    String strCode = "code";

    public WebView2Client(WebView web2, TuneInWebCallback callback) {
        this.web2 = web2;
        this.mCallback = callback;
    }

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
        // Loading into web2 and returning true keeps navigation in the stored WebView rather than
        // the one passed in.
        web2.loadUrl(url);
        return true;
    }
}
