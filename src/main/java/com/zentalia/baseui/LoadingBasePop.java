/*
 * PopupWindow base that shows and hides a LoadingView over the view from getContainerView, posting
 * each request through LPMSCommonUtils.runOnUiThread.
 */
package com.zentalia.baseui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.view.loadingview.LoadingView;

public abstract class LoadingBasePop extends PopupWindow {
    /**
     * Created on first use from the container view and reused for the popup's lifetime.
     */
    private LoadingView mClient;

    public LoadingBasePop(Context context) {
        super(context);
    }

    protected abstract View getContainerView();


    /**
     * 加载视图
     */
    public void showLoadingView(final long timeout, final String labele) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens while getContainerView returns null.
                if (getContainerView() != null) {
                    if (mClient == null) {
                        mClient = LoadingView.newBuilder(getContainerView()).build();
                    }
                    mClient.changeLabel(labele);
                    mClient.show(timeout);
                }
            }
        });

    }

    /**
     * Shorthand overloads pass a timeout of 0 and an empty label where none is given.
     */
    public void showLoadingView() {
        showLoadingView(0, "");
    }

    public void showLoadingView(long timeout) {
        showLoadingView(timeout, "");
    }

    public void showLoadingView(String labele) {
        showLoadingView(0, labele);
    }

    /**
     * 取消加载
     */
    public void dismissLoadingView() {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing before any show still builds the client, so the first non-null
                // container can be bound here too.
                if (getContainerView() != null) {
                    if (mClient == null) {
                        mClient = LoadingView.newBuilder(getContainerView()).build();
                    }
                    mClient.dismiss();
                }
            }
        });

    }
}
