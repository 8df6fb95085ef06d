/*
 * Handles a custom-tab redirect URI: when its text contains "service=tunein" and it has a query
 * parameter named exactly "code", the callback set through setCallback gets onLoading. The code is
 * then handed to LPTuneInTokenManager.getTokenByCode with that same callback, which may be null.
 */
package com.zentalia.linkplaytuneinsdk.auth;

import android.net.Uri;

import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.lpmdpkit.LPCustomTabsCallbackProtocol;

import java.util.Set;

public class LPTuneInCustomTabsCallbackProtocol implements LPCustomTabsCallbackProtocol {

    private static final String CODE = "code";
    private TuneInWebCallback mCallback = null;

    @Override
    public void handlerCallback(Uri uri) {
        if (uri != null && uri.toString().contains("service=tunein")) {
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                if (name.equals(CODE)) {
                    if (mCallback != null) {
                        mCallback.onLoading();
                    }
                    LPTuneInTokenManager.getTokenByCode(uri.getQueryParameter(CODE), mCallback);
                    break;
                }
            }
        }
    }

    public void setCallback(TuneInWebCallback callback) {
        mCallback = callback;
    }

}
