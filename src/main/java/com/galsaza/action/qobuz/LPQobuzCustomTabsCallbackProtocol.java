/*
 * Receives the redirect URI from a custom-tab sign-in. When the URI carries service=qobuz and a
 * code query parameter, it passes that parameter's value to the registered auth callback.
 */
package com.galsaza.action.qobuz;

import android.net.Uri;

import com.zentalia.lpmdpkit.LPCustomTabsCallbackProtocol;

import java.util.Set;

public class LPQobuzCustomTabsCallbackProtocol implements LPCustomTabsCallbackProtocol {

    private static final String CODE = "code";

    private QobuzWebViewClient.LPQobuzAuthCallback mCallback = null;

    @Override
    public void handlerCallback(Uri url) {
        // Nothing is reported for URIs without the marker or without a code parameter, or when no
        // callback has been set.
        if (url != null && url.toString().contains("service=qobuz")) {
            Set<String> names = url.getQueryParameterNames();
            for (String name : names) {
                if (name.equals(CODE)) {
                    if (mCallback != null) {
                        mCallback.onSuccess(url.getQueryParameter(CODE));
                    }
                    return;
                }
            }
        }
    }

    public void setCallback(QobuzWebViewClient.LPQobuzAuthCallback callback) {
        mCallback = callback;
    }
}
