/*
 * ResultCallback whose success and failure handlers do nothing, so it suits requests whose result
 * is not used.
 */
package com.galsaza.utils.okhttp;

@SuppressWarnings("rawtypes")
public class IOkHttpRequestCallback extends HttpRequestUtils.ResultCallback {

    @Override
    public void onFailure(Exception e) {
        // NOP
    }

    @Override
    public void onSuccess(Object response) {
        // NOP
    }
}
