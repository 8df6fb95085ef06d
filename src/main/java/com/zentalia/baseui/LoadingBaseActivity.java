/*
 * Activity base that shows and hides a LoadingView over the view from getContainerView, posting
 * each request through LPMSCommonUtils.runOnUiThread.
 */
package com.zentalia.baseui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.view.loadingview.LoadingView;

public abstract class LoadingBaseActivity extends AppCompatActivity {

    /**
     * Built lazily from the first non-null container view and then reused, so later changes to
     * what getContainerView returns are not picked up.
     */
    private LoadingView mClient;

    protected abstract View getContainerView();


    /**
     * 加载视图
     */
    public void showLoadingView(final long timeout, final String labele) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null container drops the request without building a client.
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
     * These overloads fill in a timeout of 0 and an empty label for whatever is left out.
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
