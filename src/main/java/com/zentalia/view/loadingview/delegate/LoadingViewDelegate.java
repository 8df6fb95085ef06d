/*
 * Wraps an ILoading view, which must also be a View. On attach it copies the builder's animation
 * speed and then its loading resource into that view.
 */
package com.zentalia.view.loadingview.delegate;

import android.view.View;

import com.zentalia.view.loadingview.ILoading;
import com.zentalia.view.loadingview.LoadingView;

public class LoadingViewDelegate extends ViewDelegate {
    private ILoading mLoadingView;

    public LoadingViewDelegate(ILoading view) {
        super((View) view);
        mLoadingView = view;
    }

    @Override
    protected void onAttach(LoadingView.Builder builder) {
        mLoadingView.setAnimationSpeed(builder.getAnimateSpeed());
        mLoadingView.setLoadingResource(builder.getLoadingResourceId());
    }
}
