/*
 * Contract for an async task's result; isMain() defaults to true, which LoadingCallback reads as
 * "deliver on the UI thread".
 */
package com.zentalia.callback;

/**
 * 加载中UI的TaskCallback类
 * @param <T> 类型泛型
 */
public interface TaskCallback<T> {


    void onSuccess(T t);


    void onCompleted();


    void onFailure(Throwable e);

    default boolean isMain(){
        return true;
    }

}
