package com.zentalia.amazonmusic_library.model;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the Prime Music models: requests run on the io scheduler and answer on the main
 * thread; texts come from the given context.
 */
public class BaseModel {

    private final Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }

    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected String getResString(int resId) {
        return mContext != null ? mContext.getString(resId) : "";
    }
}
