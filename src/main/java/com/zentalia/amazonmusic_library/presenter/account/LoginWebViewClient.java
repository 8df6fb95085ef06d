/*
 * Only navigations whose URL starts with the redirect URL are taken over; any other page loads
 * normally. A redirect is consumed whether or not it carries a code. The exchange runs on the io
 * scheduler, and the view is told the result on the main thread.
 */
package com.zentalia.amazonmusic_library.presenter.account;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.model.account.AMTokenModel;
import com.zentalia.amazonmusic_library.utils.RetrofitServiceManager;
import com.zentalia.amazonmusic_library.view.account.iView.IAMLogin;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Watches the sign-in page for the redirect: a code is exchanged for tokens at Amazon's token
 * endpoint and reported to the login page; a refusal or a failed exchange is reported as failed.
 */
public class LoginWebViewClient extends WebViewClient {

    private final String mClientId;
    private final String mClientSecret;
    private final String mRedirectUrl;
    private final IAMLogin mLoginView;

    public LoginWebViewClient(Activity activity, String clientId, String clientSecret, String redirectUrl, IAMLogin loginView) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mRedirectUrl = redirectUrl;
        mLoginView = loginView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL, or any address not starting with the redirect, goes to the default handling.
        if (url == null || !url.startsWith(mRedirectUrl)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // For example, a redirect ending in ?code=abc gives "abc". A redirect without a code
        // parameter is reported as failed at once, with no request.
        String code = Uri.parse(url).getQueryParameter("code");
        if (code == null) {
            mLoginView.loginOrGetTokenFail();
            return true;
        }
        // The token endpoint takes form-encoded fields, so this content type goes with the
        // request. The five fields are those of an authorization-code grant.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("client_id", mClientId);
        params.put("client_secret", mClientSecret);
        params.put("redirect_uri", mRedirectUrl);
        // The answer is read straight into an AMTokenBean. A failed request, or an answer that
        // can't be read, reaches onError and is reported as a failed login.
        RetrofitServiceManager.getInstance(headers, "https://api.amazon.com/auth/o2/token/").create(AMTokenModel.class)
                .getAmazonTokenByCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AMTokenBean>() {
                    @Override
                    public void onNext(AMTokenBean amTokenBean) {
                        mLoginView.loginAndGetTokenSuccess(amTokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoginView.loginOrGetTokenFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Returning true keeps the WebView from loading the redirect address itself.
        return true;
    }
}
