/*
 * Callback whose onSuccess and onFailure both do nothing, so an anonymous subclass overrides only
 * the outcomes it needs.
 */
package com.galsaza.action.ota2.request;

import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

public class IOkHttpRequestCallback extends HttpRequestUtils.ResultCallback<OkHttpResponseItem> {

    @Override
    public void onSuccess(OkHttpResponseItem responseItem) {

    }

    @Override
    public void onFailure(Exception e) {

    }

}
