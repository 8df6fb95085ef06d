/*
 * Receives a redirect URI from a custom tab. When the URI holds the service marker and a code
 * query parameter, it passes that code to the callback set with setCallback. Any other URI is
 * ignored.
 */
package com.zentalia.lpmstidal.auth;

import android.net.Uri;

import com.zentalia.lpmdpkit.LPCustomTabsCallbackProtocol;
import com.zentalia.lpmstidal.callback.LPTidalAuthCallback;

import java.util.Set;

public class LPTidalCustomTabsCallbackProtocol implements LPCustomTabsCallbackProtocol {

    @Override
    public void handlerCallback(Uri uri) {
        if (null == uri || !uri.toString().contains("service=tidal")) {
            return;
        }
        Set<String> parames = uri.getQueryParameterNames();
        for (String key : parames) {
            if (key.equals(CODE)) {
                if (mCallback != null) {
                    mCallback.onSuccess(uri.getQueryParameter(CODE));
                }
                // Stops at the first code key. If no callback has been set, the code is dropped.
                break;
            }
        }
    }

    private static final String CODE = "code";
    private LPTidalAuthCallback mCallback = null;
    public void setCallback(LPTidalAuthCallback callback) {
        this.mCallback = callback;
    }
}
