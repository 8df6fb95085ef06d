/*
 * Runs a web flow inside mContainer in one of two modes, chosen by whether setIndex was called
 * before initData. With an index fragment it runs login, links the account to the device and
 * updates the index's login state; without one it runs the purchase flow and asks the device to
 * refresh its token. A login failure, or a device link failure after stored token data is cleared,
 * shows a toast and starts login again through initData. A successful purchase refresh sends a
 * "newTuneIn" type 6 refresh notification, which FragTuneInSearch.refreshUI answers by searching
 * again.
 */
package com.zentalia.lpmstuneinui.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;
import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

public class FragTuneInWeb extends FragTuneInBase {

    private View mCloseWeb;
    private TextView mTuneInWebTitle;
    private RelativeLayout mContainer;
    /**
     * Null selects the purchase flow and non-null the login flow; it is also the fragment told to
     * reload its login state after login.
     */
    private FragTuneInIndex mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lp_tunein_web;
    }

    @Override
    protected void initValues() {
        mContainer = mRootView.findViewById(R.id.tunein_web_container);
        mCloseWeb = mRootView.findViewById(R.id.tunein_web_close);
        mTuneInWebTitle = mRootView.findViewById(R.id.tunein_web_title);
    }

    @Override
    protected void initListener() {
        mCloseWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the keyboard before popping this fragment, and no callback is sent
                // to the index.
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                FragmentTabUtils.popBack(FragTuneInWeb.this);
            }
        });
    }

    @Override
    protected void initData() {
        if (mIndex != null) {
            mTuneInWebTitle.setText(LPMSConfig.getSafeString(R.string.newtuneIn_login));
            // On login success the next step runs only when LPMSConfig.sLPMSHelper is set; when it
            // is null nothing more happens and the page stays open.
            LPMSTuneInManager.getInstance().login(mContainer, new TuneInWebCallback() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess() {
                    if (LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.gotoDeviceLogin(LPMSTuneInManager.getInstance().getAccount(), "", new LPMSDeviceLoginCallback() {
                            @Override
                            public void onSuccess(String s, String userId) {
                                if (mIndex != null) {
                                    mIndex.initLoginState();//登录后更新账号信息
                                }
                                // The page closes only after the device login succeeds, so on any
                                // failure it stays open for another attempt.
                                FragmentTabUtils.popBack(FragTuneInWeb.this);//登录成功后，关闭WebView
                            }

                            @Override
                            public void onError(Exception e) {
                                // Stored token data is cleared before initData loads the login
                                // page again in the same container.
                                LPTuneInTokenManager.clearAllData();
                                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Login_failed));
                                initData();
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Login_failed));
                    // Each failure starts login again with no limit on the number of retries.
                    initData();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            mTuneInWebTitle.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Premium));
            LPMSTuneInManager.getInstance().buy(mContainer, new TuneInWebCallback() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess() {
                    if (LPMSConfig.sLPMSHelper != null) {
                        //刷新device的Token
                        showLoadingView();
                        LPMSConfig.sLPMSHelper.notifyDeviceRefreshToken("newTuneIn", new LPMSDeviceLoginCallback() {
                            @Override
                            public void onSuccess(String s, String userId) {
                                dismissLoadingView();
                                //通知界面处理TuneIn premium状态的变化
                                LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(6).build());
                            }

                            @Override
                            public void onError(Exception e) {
                                dismissLoadingView();
                                LPMSCommonUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    // A failed purchase shows a toast but, unlike a failed login, does not restart
                    // the flow.
                    LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Premium_opt_in_failed));
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Must be called before initData runs for the login flow to be chosen.
     */
    public void setIndex(FragTuneInIndex index) {
        mIndex = index;
    }
}
