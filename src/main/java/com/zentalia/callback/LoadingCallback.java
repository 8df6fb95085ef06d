/*
 * Abstract TaskCallback whose onCompleted does nothing, plus static helpers that deliver a success
 * value or a failure to any TaskCallback. Delivery runs on the UI thread when isMain() returns
 * true, which is the default, and on the calling thread otherwise. onCompleted always follows the
 * result immediately on the same thread.
 */
package com.zentalia.callback;

import com.zentalia.utils.LPMSCommonUtils;

/**
 * 加载中UI的TaskCallback抽象类
 * @param <T> 类型泛型
 */
public abstract class LoadingCallback<T> implements TaskCallback<T>{
    @Override
    public void onCompleted() {
    }

    public static <T> void doSuccess(TaskCallback<T> callback,T value){
        // A null callback is ignored, so callers can pass one without checking it first.
        if(callback == null) return;
        if(callback.isMain()){
            LPMSCommonUtils.runOnUiThread(()->{
                callback.onSuccess(value);
                callback.onCompleted();
            });
        }else {
            callback.onSuccess(value);
            callback.onCompleted();
        }
    }

    public static <T> void doFailure(TaskCallback<T> callback, Throwable failure){
        if(callback == null) return;
        if(callback.isMain()){
            LPMSCommonUtils.runOnUiThread(()->{
                callback.onFailure(failure);
                callback.onCompleted();
            });
        }else {
            callback.onFailure(failure);
            callback.onCompleted();
        }
    }

}
