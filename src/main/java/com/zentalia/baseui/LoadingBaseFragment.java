/*
 * Fragment base that shows and hides a LoadingView over the fragment's own view, posting each
 * request through LPMSCommonUtils.runOnUiThread; BaseFragment inherits it.
 */
package com.zentalia.baseui;

import androidx.fragment.app.Fragment;

import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.view.loadingview.LoadingView;

public class LoadingBaseFragment extends Fragment {
    /**
     * Built once from the first non-null getView and reused; BaseFragment returns the same cached
     * root from every onCreateView, so there it stays on the current view.
     */
    private LoadingView mClient;
    public void showLoadingView(final long timeout, final String labele) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before onCreateView or after the view is destroyed getView is null and the
                // request is dropped.
                if (getView() != null) {
                    if (mClient == null) {
                        mClient = LoadingView.newBuilder(getView()).build();
                    }
                    mClient.changeLabel(labele);
                    mClient.show(timeout);
                }
            }
        });

    }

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
                if (getView() != null) {
                    if (mClient == null) {
                        mClient = LoadingView.newBuilder(getView()).build();
                    }
                    mClient.dismiss();
                }
            }
        });

    }
}
