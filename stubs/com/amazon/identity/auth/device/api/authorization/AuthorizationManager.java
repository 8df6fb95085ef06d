/*
 * Stand-in for Login with Amazon (closed SDK, not served). The sign-in service is not rebuilt: every
 * authorize call ends, on the main thread, with an error to the listener of its request context.
 */
package com.amazon.identity.auth.device.api.authorization;

import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;

public class AuthorizationManager {

    public static void authorize(AuthorizeRequest request) {
        final AuthorizeListener listener = request.getRequestContext() == null
                ? null : request.getRequestContext().getAuthorizeListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new AuthError("Login with Amazon is not available: not signed in")));
        }
    }
}
