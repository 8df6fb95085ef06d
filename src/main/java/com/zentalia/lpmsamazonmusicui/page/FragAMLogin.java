/*
 * Shows the Amazon Music sign-in page in a WebView and hands that WebView to the SDK manager's
 * login, which reports back through an LPAMAuthCallback. When the SDK reports success, gotoHome
 * registers the SDK's account with the device through the shared LPMSConfig.sLPMSHelper. Device
 * success destroys the WebView and either returns to a waiting caller or moves on to FragAMIndex.
 * A device failure, a non-"OK" result or an SDK cancel restarts the whole login through initData.
 * The optional change-login callback switches both closing and success between reporting to a
 * caller and normal navigation.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.LPMSWebChromeClient;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback;
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.utils.LPMSCommonUtils;

public class FragAMLogin extends BaseFragment {

    private LinearLayout mContainer;
    private ImageView mCloseView;
    private ImageView mRefresh;
    private ProgressBar mWvPb;
    private WebView mWebView;
    /**
     * Null unless setChangeLoginCallback was called; when set, closing reports an
     * Exception("cancel") and a completed login calls onSuccess instead of opening the index page.
     */
    private LPMSChangeLoginCallback mChangeLoginCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_amazon_music_login;
    }

    @Override
    protected void initValues() {
        // initListener and initData dereference these views, so this method must run before either
        // of them.
        mContainer = mRootView.findViewById(R.id.amazon_music_web_container);
        mCloseView = mRootView.findViewById(R.id.amazon_music_web_close);
        TextView titleTv = mRootView.findViewById(R.id.amazon_music_web_title);
        titleTv.setText(LPMSConfig.getSafeString(R.string.primemusic_Amazon_Login));
        mRefresh = mRootView.findViewById(R.id.amazon_music_web_refresh);
        mWvPb = mRootView.findViewById(R.id.amazon_music_web_pb);
        mWebView = mRootView.findViewById(R.id.amazon_music_login_wv);
    }

    @Override
    protected void initListener() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                // With a caller waiting, closing counts as a failure: the page is popped, then the
                // caller receives the "cancel" exception.
                if (mChangeLoginCallback != null) {
                    FragmentTabUtils.popBack(FragAMLogin.this);
                    mChangeLoginCallback.onError(new Exception("cancel"));
                } else {
                    // In alarm mode the helper, when present, takes over tearing this view down
                    // instead of the fragment stack.
                    if (LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragAMLogin.this);
                    } else
                        FragmentTabUtils.popBack(FragAMLogin.this);
                }
            }
        });

        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh goes back to the login start URL rather than reloading whatever page the
                // WebView navigated to.
                mWebView.loadUrl(AmazonMusicUrlUtils.getLoadUrl());
            }
        });
    }

    @Override
    protected void initData() {
        LPMSAmazonMusicManager.getInstance().login(mWebView, new LPAMAuthCallback() {

            @Override
            public void onSuccess() {
                gotoHome();
            }

            @Override
            public void onRegistration() {
                // Registration is forwarded only when the helper is set; otherwise it is ignored.
                if (LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAmazonMusicRegistration();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
                // Cancel wipes the web cache and restarts: a new auth callback is registered and
                // the start URL is loaded again.
                LPMSCommonUtils.clearWebCache();
                initData();
            }
        });

        // The chrome client drives mWvPb, so the progress bar follows page loading.
        mWebView.setWebChromeClient(new LPMSWebChromeClient(mWvPb));
        mWebView.loadUrl(AmazonMusicUrlUtils.getLoadUrl());
    }

    private void gotoHome() {
        // Nothing happens without the helper; with it, the SDK's account and an empty second
        // argument go to device login while the loading view is up.
        if (LPMSConfig.sLPMSHelper != null) {
            showLoadingView();
            LPMSConfig.sLPMSHelper.gotoDeviceLogin(LPMSAmazonMusicManager.getInstance().getAMAccount(), "", new LPMSDeviceLoginCallback() {
                @Override
                public void onSuccess(String result, String sysId) {
                    dismissLoadingView();
                    // The result is compared to "OK" ignoring case, so "ok" also passes; any other
                    // result, such as "FAIL", restarts the login.
                    if ("OK".equalsIgnoreCase(result)) {
                        // Login is finished, so the WebView is detached from its container before
                        // being destroyed.
                        if (mContainer != null && mWebView != null) {
                            mWebView.clearFocus();
                            mContainer.removeView(mWebView);
                            mWebView.destroy();
                        }
                        if (mChangeLoginCallback != null) {
                            FragmentTabUtils.popBack(FragAMLogin.this);
                            mChangeLoginCallback.onSuccess();
                        } else {
                            FragmentTabUtils.addFragmentWithPop(FragAMLogin.this, new FragAMIndex(), true, 1);
                        }
                    } else {
                        initData();
                    }

                }

                @Override
                public void onError(Exception e) {
                    // A device-login error hides the loading view and starts the login again from
                    // the start URL.
                    dismissLoadingView();
                    initData();
                }
            });
        }
    }

    /**
     * Must be called before the user closes the page or finishes signing in to change how those
     * paths end.
     */
    public void setChangeLoginCallback(LPMSChangeLoginCallback mChangeLoginCallback) {
        this.mChangeLoginCallback = mChangeLoginCallback;
    }
}
