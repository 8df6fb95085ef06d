/*
 * Sends TuneIn HTTP requests through the inherited HttpRequestUtils get, delete and post methods,
 * adding request headers first. Each token-aware method asks LPTuneInTokenManager for an access
 * token asynchronously and sends the request from inside that callback. With a token, the headers
 * are a Bearer Authorization header followed by Accept-Language. If getting the token fails, the
 * same request is still sent with only Accept-Language. The caller's ResultCallback is passed
 * straight through, so it learns nothing about the token step.
 */
package com.zentalia.linkplaytuneinsdk.utils;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInAccessTokenCallback;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.utils.UserPhoneInfo;

import java.util.ArrayList;
import java.util.List;

public class HttpUtils extends HttpRequestUtils {
    /**
     * Lazily created single instance, guarded by the synchronized getInstance.
     */
    private static HttpUtils instance;

    private HttpUtils() {
    }

    public synchronized static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * The request goes out only when the token callback fires, so this method returns before the
     * GET starts.
     */
    public void getWithHeaders(final String url, ResultCallback callback) {
        LPTuneInTokenManager.getAccessToken(new LPTuneInAccessTokenCallback() {
            @Override
            public void onSuccess(String token) {
                // Headers are rebuilt for each request, and the language is read from
                // LPMSTuneInManager's language context at send time.
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Authorization", "Bearer " + token);
                headers.add(param);
                param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                getRequest(headers, url, callback);
            }

            // A failed token lookup does not abort the call: the GET is sent without
            // Authorization, and the caller sees only the server's response.
            @Override
            public void onError(Exception e) {
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                getRequest(headers, url, callback);
            }
        });
    }

    /**
     * Skips the token step entirely and always sends Accept-Language "en", so the request is
     * unauthenticated and not localized.
     */
    public void getWithHeadersUS(final String url, ResultCallback callback) {
        List<Param> headers = new ArrayList<>();
        Param param = new Param("Accept-Language", "en");
        headers.add(param);
        getRequest(headers, url, callback);
    }

    /**
     * Same token-then-send flow as getWithHeaders, but as a DELETE; note that delRequest takes url
     * and callback before headers.
     */
    public void deleteWithHeaders(final String url, ResultCallback callback) {
        LPTuneInTokenManager.getAccessToken(new LPTuneInAccessTokenCallback() {
            @Override
            public void onSuccess(String token) {
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Authorization", "Bearer " + token);
                headers.add(param);
                param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                delRequest(url, callback, headers);
            }

            @Override
            public void onError(Exception e) {
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                delRequest(url, callback, headers);
            }
        });
    }

    /**
     * The params list is captured and sent unchanged as the POST body parameters once the token
     * lookup finishes, whether it succeeds or fails.
     */
    public void postWithHeaders(final String url, final List<Param> params, ResultCallback callback) {
        LPTuneInTokenManager.getAccessToken(new LPTuneInAccessTokenCallback() {
            @Override
            public void onSuccess(String token) {
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Authorization", "Bearer " + token);
                headers.add(param);
                param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                postRequest(url, callback, headers, params);
            }

            @Override
            public void onError(Exception e) {
                List<Param> headers = new ArrayList<>();
                Param param = new Param("Accept-Language", UserPhoneInfo.getAcceptLanguage(LPMSTuneInManager.getInstance().getLanguageContext()));
                headers.add(param);
                postRequest(url, callback, headers, params);
            }
        });
    }
}
