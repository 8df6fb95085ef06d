/*
 * Watches the URLs loaded in the login WebView. A registration URL triggers onRegistration. A
 * redirect that carries code and scope parameters is intercepted and its code is traded through
 * AMTokenManager.getAMTokenByCode. A URL containing the error marker cancels the flow. Any other
 * URL loads normally.
 */
package com.zentalia.linkplayamazonmusicsdk.auth;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback;
import com.zentalia.linkplayamazonmusicsdk.utils.AMConstants;
import com.zentalia.lpmdpkit.utils.LPLogUtil;

public class LoginWebViewClient extends WebViewClient {
    private static final String TAG = "LoginWebViewClient";
    private LPAMAuthCallback lpamAuthCallback;


    public LoginWebViewClient(LPAMAuthCallback lpamAuthCallback) {
        this.lpamAuthCallback = lpamAuthCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LPLogUtil.d("LPMSAmazonMusic", "shouldOverrideUrlLoading url=" + url);
        // Registration is only reported; loading continues unless the URL also matches one of the
        // later branches.
        if (lpamAuthCallback != null && !TextUtils.isEmpty(url) && url.contains("register?")) {
            lpamAuthCallback.onRegistration();
        }
        String USER_DATA_EVENT = AMConstants.STRCODE + "=";
        String USER_DATA_PROPERTY = "&" + AMConstants.STRSCOPE + "=";
        // Both markers must be present, with scope after an ampersand. The loop returns only at a
        // key equal to the code name, so a matched URL without that exact key falls through to
        // normal loading.
        if (url.contains(USER_DATA_EVENT) && url.contains(USER_DATA_PROPERTY)) {
            Uri uri = Uri.parse(url);
            for (String key : uri.getQueryParameterNames()) {
                if (key.equals(AMConstants.STRCODE)) {
                    String code = uri.getQueryParameter(AMConstants.STRCODE);
                    AMTokenManager.getAMTokenByCode(code, lpamAuthCallback);
                    return true;
                }
            }
        } else if (url.contains(AMConstants.STRERROR)) {
            lpamAuthCallback.onCancel();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
