/*
 * Sends authorized HTTP requests through one shared client. Each public method first asks
 * AMTokenManager for an access token, then builds a header list inside that callback and passes it
 * to an inherited request method. The list holds a bearer token and Accept-Language and, for the
 * GET and JSON POST methods, audio DRM and capability headers chosen by LPMSAmazonMusicManager's
 * HD and Atmos flags. An empty token or a token error reaches the caller as a response with code
 * 403. The client's interceptor follows 301 and 307 redirects to amazon.com hosts itself and
 * writes the new host into the static AmazonMusicUrlUtils.BASE_URL.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAmazonMusicAccessTokenCallback;
import com.galsaza.utils.HttpHeaderUtil;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class AMHttpUtils extends HttpRequestUtils {
    /**
     * Created lazily by getInstance and never reset, so every caller shares one client and one
     * interceptor.
     */
    private static AMHttpUtils instance = null;

    /**
     * A static synchronized method already holds the class lock, so the inner block takes the same
     * monitor again. The instance is created at most once.
     */
    public static synchronized AMHttpUtils getInstance() {
        AMHttpUtils aMHttpUtils;
        synchronized (AMHttpUtils.class) {
            if (instance == null) {
                instance = new AMHttpUtils();
            }
            aMHttpUtils = instance;
        }
        return aMHttpUtils;
    }

    /**
     * Timeouts are 30 s for read, 10 s for write and 15 s for connect. Automatic redirects are
     * turned off so the interceptor below sees each 3xx response.
     */
    private AMHttpUtils() {
        // Redirects to an amazon.com host are followed by hand: the target is upgraded to https and its host becomes the new base URL.
        this.mOkHttpClient = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS).followRedirects(false).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Only 301 and 307 are handled; 302, 308 and every other status, success or error,
                // pass through unchanged.
                if (response.code() != 301 && response.code() != 307) {
                    return response;
                }
                String location = response.headers().get("Location");
                if (TextUtils.isEmpty(location)) {
                    return response;
                }
                if (!location.startsWith("https") && location.startsWith("http")) {
                    location = "https" + location.substring("http".length());
                }
                // resolve returns null when the location cannot form a URL, and the redirect
                // response itself is then returned.
                HttpUrl target = chain.request().url().resolve(location);
                if (target == null) {
                    return response;
                }
                String host = target.host();
                // Accepts "amazon.com" and subdomains such as "music.amazon.com". A host like
                // "notamazon.com" is rejected because the suffix check requires the leading dot.
                if (!"amazon.com".equals(host) && !host.endsWith(".amazon.com")) {
                    return response;
                }
                AmazonMusicUrlUtils.BASE_URL = target.scheme() + "://" + host + "/";
                // Closing releases the redirect response's body and connection before the
                // follow-up request is sent.
                response.close();
                // newBuilder keeps the original method, headers and body, so a POST stays a POST.
                // The follow-up response is returned as is, so a second redirect is not followed.
                return chain.proceed(chain.request().newBuilder().url(target).build());
            }
        }).build();
    }

    /**
     * Fetches a token first, then sends the GET from the token callback. With HD on, adds the DRM
     * type header and a capability list that includes THREE_DIMENSIONAL only when Atmos is also
     * on. Atmos alone adds nothing.
     */
    public void getWithHeaders(final String url, final HttpRequestUtils.ResultCallback resultCallback) {
        AMTokenManager.getAccessToken(new LPAmazonMusicAccessTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                if (!TextUtils.isEmpty(accessToken)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new HttpRequestUtils.Param("Authorization", "Bearer " + accessToken));
                    arrayList.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
                    if (LPMSAmazonMusicManager.getInstance().isOpenHD()) {
                        arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-DrmType", "WIDEVINE"));
                        if (LPMSAmazonMusicManager.getInstance().isOpenAtmos()) {
                            arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES, THREE_DIMENSIONAL"));
                        } else {
                            arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES"));
                        }
                    }
                    AMHttpUtils.this.getRequest(arrayList, url, resultCallback);
                    return;
                }
                // An empty token is passed to this callback's own onError, so it gets the same 403
                // handling as a token failure.
                onError(new Exception("access token is null"));
            }

            @Override
            public void onError(Exception exception) {
                // Failures reach the caller through onSuccess with code 403 and no other fields
                // set here, so callers must check the code. The exception itself is dropped.
                OkHttpResponseItem okHttpResponseItem = new OkHttpResponseItem();
                okHttpResponseItem.code = 403;
                HttpRequestUtils.ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onSuccess(okHttpResponseItem);
                }
            }
        });
    }

    /**
     * Sends only the bearer and Accept-Language headers, with no Content-Type or audio headers.
     * params goes to postRequest as a separate argument from the headers.
     */
    public void postWithHeaders(final String url, final List<HttpRequestUtils.Param> params, final HttpRequestUtils.ResultCallback resultCallback) {
        AMTokenManager.getAccessToken(new LPAmazonMusicAccessTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                if (!TextUtils.isEmpty(accessToken)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new HttpRequestUtils.Param("Authorization", "Bearer " + accessToken));
                    arrayList.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
                    AMHttpUtils.this.postRequest(url, resultCallback, arrayList, params);
                    return;
                }
                onError(new Exception("access token is null"));
            }

            @Override
            public void onError(Exception exception) {
                OkHttpResponseItem okHttpResponseItem = new OkHttpResponseItem();
                okHttpResponseItem.code = 403;
                HttpRequestUtils.ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onSuccess(okHttpResponseItem);
                }
            }
        });
    }

    /**
     * Sends params as a raw string body labeled application/json, with the same HD and Atmos
     * header rules as getWithHeaders.
     */
    public void postWithHeaders(final String url, final String params, final HttpRequestUtils.ResultCallback resultCallback) {
        AMTokenManager.getAccessToken(new LPAmazonMusicAccessTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                if (!TextUtils.isEmpty(accessToken)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new HttpRequestUtils.Param("Content-Type", "application/json"));
                    arrayList.add(new HttpRequestUtils.Param("Authorization", "Bearer " + accessToken));
                    arrayList.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
                    if (LPMSAmazonMusicManager.getInstance().isOpenHD()) {
                        arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-DrmType", "WIDEVINE"));
                        if (LPMSAmazonMusicManager.getInstance().isOpenAtmos()) {
                            arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES, THREE_DIMENSIONAL"));
                        } else {
                            arrayList.add(new HttpRequestUtils.Param("X-Amzn-Audio-Device-Capability", "STD_RES, HI_FI, HI_RES"));
                        }
                    }
                    AMHttpUtils.this.post(url, resultCallback, arrayList, params);
                    return;
                }
                onError(new Exception("access token is null"));
            }

            @Override
            public void onError(Exception exception) {
                // Reports failure the same way as the other two methods, as a 403 through
                // onSuccess. A null callback makes the failure silent.
                OkHttpResponseItem okHttpResponseItem = new OkHttpResponseItem();
                okHttpResponseItem.code = 403;
                HttpRequestUtils.ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onSuccess(okHttpResponseItem);
                }
            }
        });
    }
}
