/*
 * Signs the user in to Tidal and turns the resulting authorization code into a device login.
 * initData starts the flow either through LPMSTidalManager.login, when isChromeSupported is true,
 * or inside an embedded WebView driven by TidalWebViewClient; both report to mCallback. A received
 * code is passed to the helper's gotoDeviceLogin, and a response with an access token is saved
 * before the page is left. When a change-login callback is set, the page only pops itself and
 * reports success or cancel to that callback; otherwise a successful login opens FragTidalIndex.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.zentalia.lpmstidal.auth.TidalWebViewClient;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidal.callback.LPTidalAuthCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.utils.LPMSCommonUtils;

public class FragTidalLogin extends BaseFragment {
    private LinearLayout mIdFlWv;
    private ImageView mBack;
    private ImageView mRefresh;
    private ProgressBar mWvPb;
    private WebView mIdWebView;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LPMSChangeLoginCallback mChangeLoginCallback;
    private String mLoginUrl;
    /**
     * Set while the login runs outside this fragment and cleared when a code arrives; onResume
     * reads it to detect that the user came back without finishing.
     */
    private boolean isOpenChrome;
    /**
     * Shared by both login paths; onError only shows a toast and leaves the page open.
     */
    private final LPTidalAuthCallback mCallback = new LPTidalAuthCallback() {
        @Override
        public void onSuccess(String code) {
            isOpenChrome = false;
            deviceLogin(code);
        }

        @Override
        public void onError(Exception e) {
            LPMSUtil.showToast(getContext(), LPMSConfig.getSafeString(R.string.new_tidal_Login_failed));
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_login;
    }

    @Override
    protected void initValues() {
        mIdFlWv = mRootView.findViewById(R.id.tidal_web_continer);
        mBack = mRootView.findViewById(R.id.back);
        TextView title = mRootView.findViewById(R.id.tidal_web_header_title);
        title.setText(LPMSConfig.getSafeString(R.string.new_tidal_Login));
        mRefresh = mRootView.findViewById(R.id.refresh);
        mWvPb = mRootView.findViewById(R.id.wv_pb);
        mIdWebView = mRootView.findViewById(R.id.id_webView);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                if (mChangeLoginCallback != null) {
                    FragmentTabUtils.popBack(FragTidalLogin.this);
                    mChangeLoginCallback.onError(new Exception("cancel"));
                    return;
                }
                if (LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragTidalLogin.this);
                } else {
                    FragmentTabUtils.popBack(FragTidalLogin.this);
                }
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh restarts the whole flow and fetches the login URL again.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The URL is kept so the WebView can reload it in deviceLogin's error path.
        mLoginUrl = TidalUrlUtil.getLoginUrl();
        if (LPMSTidalManager.getInstance().isChromeSupported()) {
            isOpenChrome = true;
            LPMSTidalManager.getInstance().login(getActivity(), mCallback);
        } else {
            TidalWebViewClient.initWebView(getActivity(), mIdWebView, mCallback);
            mIdWebView.setWebChromeClient(new LPMSWebChromeClient(mWvPb));
            mIdWebView.loadUrl(mLoginUrl);
        }
    }

    private void deviceLogin(String code) {
        // Without a helper the code is dropped and nothing happens.
        if (LPMSConfig.sLPMSHelper != null) {
            showLoadingView();
            LPMSConfig.sLPMSHelper.gotoDeviceLogin(LPMSTidalManager.getInstance().getTidalAccount(), code, new LPMSDeviceLoginCallback() {
                @Override
                public void onSuccess(final String response, final String uuid) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            TidalUserInfo result = GsonCore.fromJson(response, TidalUserInfo.class);
                            // A response that does not parse or carries no access token goes
                            // through the same onError below, so the user sees the failure toast
                            // and, in WebView mode, the reload.
                            if (result == null || TextUtils.isEmpty(result.getAccess_token())) {
                                Exception e = new Exception("Login Failed");
                                onError(e);
                            } else {
                                // The tokens are saved with the device uuid, then the page either
                                // returns to the change-login caller or is replaced by the index
                                // page.
                                TidalTokenManager.saveUserInfoFromDevice(result, uuid);
                                if (mChangeLoginCallback != null) {
                                    FragmentTabUtils.popBack(FragTidalLogin.this);
                                    mChangeLoginCallback.onSuccess();
                                } else {
                                    FragmentTabUtils.addFragmentWithPop(FragTidalLogin.this, new FragTidalIndex(), true, 1);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            LPMSUtil.showToast(getContext(), LPMSConfig.getSafeString(R.string.new_tidal_Login_failed));
                            // Only the WebView path reloads the login page to retry; the other
                            // path leaves the user on this page with the toast.
                            if (!LPMSTidalManager.getInstance().isChromeSupported()) {
                                mIdWebView.loadUrl(mLoginUrl);//重试
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reaching onResume with the flag still set means no code has arrived from the outside
        // login yet, so it is handled like the back button.
        if (isOpenChrome) {
            if (mChangeLoginCallback != null) {
                FragmentTabUtils.popBack(FragTidalLogin.this);
                mChangeLoginCallback.onError(new Exception("cancel"));
                return;
            }
            if (LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null) {
                LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragTidalLogin.this);
            } else {
                FragmentTabUtils.popBack(FragTidalLogin.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its container before destroy, because WebView.destroy
        // expects a view that is no longer attached.
        if (mIdFlWv != null && mIdWebView != null) {
            mIdFlWv.removeView(mIdWebView);
            mIdWebView.destroy();
        }
        super.onDestroy();
    }

    public void setChangeLoginCallback(LPMSChangeLoginCallback mChangeLoginCallback) {
        this.mChangeLoginCallback = mChangeLoginCallback;
    }
}
