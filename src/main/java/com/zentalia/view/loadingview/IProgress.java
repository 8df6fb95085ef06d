package com.zentalia.view.loadingview;

/**
 * A progress indicator that says when it reaches its maximum.
 */
public interface IProgress {

    interface OnMaxProgressListener {
        void onMaxProgress();
    }

    void setMax(int max);

    void setProgress(int progress);

    void setOnMaxProgressListener(OnMaxProgressListener listener);
}
