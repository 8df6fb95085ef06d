/*
 * The URL is the Amazon OAuth endpoint with four query parameters that ask for an authorization
 * code. The client id and redirect are read from the view on each getLoadUrl call, so a change on
 * the view shows up on the next call.
 */
package com.zentalia.amazonmusic_library.presenter.account;

import android.content.Context;
import android.net.Uri;

import com.zentalia.amazonmusic_library.view.account.iView.IAMLogin;

/**
 * Builds the Amazon sign-in page address for the login page's client and redirect.
 */
public class AMLoginPresenter {

    private static final String AMAZON_OA_URL = "https://www.amazon.com/ap/oa";

    private final IAMLogin mLoginView;

    public AMLoginPresenter(Context context, IAMLogin loginView) {
        mLoginView = loginView;
    }

    public String getLoadUrl() {
        // appendQueryParameter encodes each value, so the space in the scope is sent encoded.
        return Uri.parse(AMAZON_OA_URL).buildUpon()
                .appendQueryParameter("client_id", mLoginView.getClientId())
                .appendQueryParameter("scope", "amazon_music:access profile")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", mLoginView.getRedirectUrl())
                .build().toString();
    }
}
