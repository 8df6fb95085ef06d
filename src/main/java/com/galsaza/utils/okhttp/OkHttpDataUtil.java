/*
 * Holds the timeouts, in seconds, that EncryptedHttpsBase gives its main client, and builds the
 * default request headers, either as a map or as a list of HttpRequestUtils.Param pairs.
 */
package com.galsaza.utils.okhttp;

import com.galsaza.utils.HttpHeaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OkHttpDataUtil {

    public final static int ReadTimeOut = 30;
    public final static int WriteTimeOut = 10;
    public final static int ConnectTimeOut = 15;

    /**
     * Builds a new list from getHeaderMap on each call; entries follow HashMap iteration, so their
     * order is not fixed.
     */
    public static List<HttpRequestUtils.Param> getHeaders() {
        List<HttpRequestUtils.Param> listHeaders = new ArrayList<HttpRequestUtils.Param>();
        HashMap<String, String> headers = getHeaderMap();
        Set<String> keySet = headers.keySet();
        for (String key : keySet) {
            listHeaders.add(new HttpRequestUtils.Param(key, headers.get(key)));
        }
        return listHeaders;
    }

    /**
     * Returns a fresh map on each call, so a caller can add or remove entries without affecting
     * other callers.
     */
    public static HashMap<String, String> getHeaderMap() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("http.protocol.allow-circular-redirects", "false");
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", HttpHeaderUtil.makeAcceptLanguage());
        return headers;
    }
}
