/*
 * Stand-in for Login with Amazon (closed SDK, not served): the screen an authorization runs for,
 * and the listener told how it ended.
 */
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class RequestContext {

    private AuthorizeListener authorizeListener;

    private RequestContext() {
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.authorizeListener = listener;
    }

    public AuthorizeListener getAuthorizeListener() {
        return authorizeListener;
    }

    /** The SDK delivers pending results here once the browser sign-in returns; there are none. */
    public void onResume() {
    }
}
