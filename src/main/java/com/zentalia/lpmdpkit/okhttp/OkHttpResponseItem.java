package com.zentalia.lpmdpkit.okhttp;

import okhttp3.Headers;

/**
 * One HTTP answer as HttpRequestUtils hands it on: body text and bytes, status, headers and the
 * URL that was asked.
 */
public class OkHttpResponseItem {
    public String body = "";
    public int code = 200;
    public byte[] bytes;
    public Headers headers;
    public String url;
}
