/*
 * Wraps an IProgress view as a ViewDelegate. On attach it sets the maximum from the builder and
 * registers a listener. When the view reports reaching its maximum, the listener dismisses the
 * builder's parent container if auto-dismiss is on. setMaxProgress and setProgress pass straight
 * through to the view.
 */
package com.zentalia.view.loadingview.delegate;

import android.view.View;

import com.zentalia.view.loadingview.IProgress;
import com.zentalia.view.loadingview.LoadingView;

public class ProgressViewDelegate extends ViewDelegate {
    private IProgress mProgressView;

    public ProgressViewDelegate(IProgress view) {
        super((View) view);
        mProgressView = view;
    }

    @Override
    protected void onAttach(final LoadingView.Builder builder) {
        mProgressView.setMax(builder.getMaxProgress());
        mProgressView.setOnMaxProgressListener(new IProgress.OnMaxProgressListener() {
            @Override
            public void onMaxProgress() {
                if (builder.isAutoDismiss()) {
                    builder.getParentContainer().dismiss();
                }
            }
        });
    }

    public void setMaxProgress(int max){
        mProgressView.setMax(max);
    }

    public void setProgress(int progress){
        mProgressView.setProgress(progress);
    }
}
