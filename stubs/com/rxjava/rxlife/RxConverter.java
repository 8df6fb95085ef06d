/*
 * Stand-in for RxLife (com.rxjava.rxlife, library not served): the converter RxLife.as(owner) hands
 * to Observable/Flowable/Single.as(...).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Unlike the library's converter, this one has no Maybe or Completable form.
 */
public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>,
        FlowableConverter<T, FlowableLife<T>>, SingleConverter<T, SingleLife<T>> {

    private final LifecycleOwner owner;
    private final boolean onMain;

    RxConverter(LifecycleOwner owner, boolean onMain) {
        this.owner = owner;
        this.onMain = onMain;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, owner);
    }

    @Override
    public FlowableLife<T> apply(Flowable<T> upstream) {
        return new FlowableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, owner);
    }

    @Override
    public SingleLife<T> apply(Single<T> upstream) {
        return new SingleLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, owner);
    }
}
