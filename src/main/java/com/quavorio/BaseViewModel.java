/*
 * Base view model holding the context and device given by init, plus a container of Rx
 * subscriptions. Subclasses register subscriptions with add, and release disposes them all; once
 * the container is disposed, it disposes anything added later at once.
 */
package com.quavorio;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.quavorio.bean.AuthDevice;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected Context mContext;

    protected AuthDevice mAuthDevice;

    public BaseViewModel() {
    }

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void release() {
        compositeDisposable.dispose();
    }

    public void init(Context context, AuthDevice authDevice) {
        this.mContext = context;
        this.mAuthDevice = authDevice;
    }
}
