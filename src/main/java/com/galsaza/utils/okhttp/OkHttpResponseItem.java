/*
 * Plain holder for one response's text body, status code, raw bytes and headers; body starts empty
 * and code starts at 200 until set.
 */
package com.galsaza.utils.okhttp;

import okhttp3.Headers;

public class OkHttpResponseItem {
    public String body = "";
    public int code = 200;
    public byte[] bytes;
    public Headers headers;
}
