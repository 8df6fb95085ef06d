/*
 * Shows a loading view as a full-size overlay inside a given container and hides it again, either
 * on request or after a timeout. addView places the view on top, hidden. show and dismiss post
 * their work to a main-looper handler, so they may be called from any thread. A delayed message on
 * that handler calls dismiss when the timeout ends. isShowing changes only inside those posted
 * runnables, so it can still read false just after show returns.
 */
package com.zentalia.view.loadingview.builder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.view.loadingview.LoadingView;

public class ViewBuilder extends LoadingView.Builder implements LoadingView.Showable {
    /**
     * Message code for the timeout message; only its identity on mHandler matters.
     */
    private static final int LOADING_TIME = 0x45;
    private static final long DEFAULT_TIME_OUT = 15 * 1000L;
    private ViewGroup mParentView;
    private View mAttachView;
    private boolean isShowing = false;

    public ViewBuilder(View view) {
        super(view.getContext());
        // The given view must be a ViewGroup, or this cast throws a ClassCastException.
        mParentView = (ViewGroup) view;
    }

    @Override
    public void addView(View view) {
        mAttachView = view;
        mAttachView.setVisibility(View.GONE);
        // Removing the view first lets a view that is already in this container be added again.
        mParentView.removeView(mAttachView);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParentView.addView(mAttachView, layoutParams);
        mAttachView.bringToFront();
        mAttachView.setFocusableInTouchMode(true);
        mAttachView.requestFocus();
    }

    @Override
    public LoadingView.Showable getParentContainer() {
        return this;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    @Override
    public void show(final long duration) {
        // A zero or negative duration falls back to 15000 ms.
        final long durationTime = duration <= 0 ? DEFAULT_TIME_OUT : duration;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A show call while the view is already showing is ignored, so it does not restart
                // the timeout.
                if (mAttachView != null && !isShowing) {
                    isShowing = true;
                    mAttachView.setVisibility(View.VISIBLE);
                    if (mHandler.hasMessages(LOADING_TIME)) {
                        mHandler.removeMessages(LOADING_TIME);
                    }
                    mHandler.sendEmptyMessageDelayed(LOADING_TIME, durationTime);
                }
            }
        });
    }

    @Override
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    @Override
    public void dismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAttachView != null) {
                    isShowing = false;
                    if (mHandler.hasMessages(LOADING_TIME)) {
                        mHandler.removeMessages(LOADING_TIME);
                    }
                    mAttachView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }
}
