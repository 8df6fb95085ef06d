/*
 * A TuneIn settings panel shown inside a FragTuneInIndex page: it inflates its own layout, offers
 * a login or logout button, shows the signed-in account name and keeps a location switch in step
 * with LocationUtils. Tapping the button while logged out runs a Chrome-tab login followed by a
 * device login through LPMSConfig.sLPMSHelper, or opens a FragTuneInWeb page when Chrome tabs are
 * not supported; while logged in it hands logout to the same helper. initData must be called to
 * fill the views, and it runs again after a successful device login; the isLogged flag it sets
 * decides what the button does.
 */
package com.zentalia.lpmstuneinui.view;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.linkplaytuneinsdk.utils.LocationUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.List;

public class SettingView extends RelativeLayout {
    private TextView mAccountState;
    private TextView mAccountName;
    private Switch mLocationSwitch;
    private TextView mLocation;
    private View mAccountContainer;
    private FragTuneInIndex mIndex;
    /**
     * Set only by initData from the account token; until initData has run it stays false, so a tap
     * starts a login.
     */
    private boolean isLogged;

    //设置初始化
    public SettingView(FragTuneInIndex index) {
        // All three constructors build the view on the global LPMSConfig.sContext and take the
        // owning page instead of a Context.
        super(LPMSConfig.sContext);
        init(index);
    }

    public SettingView(FragTuneInIndex index, AttributeSet attrs) {
        super(LPMSConfig.sContext, attrs);
        init(index);
    }

    public SettingView(FragTuneInIndex index, AttributeSet attrs, int defStyle) {
        super(LPMSConfig.sContext, attrs, defStyle);
        init(index);
    }

    private void init(FragTuneInIndex index) {
        mIndex = index;
        // The layout must be inflated into this view before initView looks up its children, and
        // initListener needs those views, so the order here matters.
        inflate(LPMSConfig.sContext, R.layout.item_lp_tunein_setting, this);
        initView();
        initListener();
    }

    private void initView() {
        mAccountContainer = findViewById(R.id.tunein_account_container);
        mAccountName = findViewById(R.id.tunein_account_name);
        mLocationSwitch = findViewById(R.id.tunein_loaction_switch);
        mLocation = findViewById(R.id.tunein_loaction);
        mAccountState = findViewById(R.id.tunein_account_state);
    }


    private void initListener() {
        mLocationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Persists every change, including the one Android fires when initData calls
                // setChecked with a different stored value, which just saves that same value
                // again.
                LocationUtils.getInstance().saveLocationSwitchState(b);
            }

        });

        mAccountState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in: logout is delegated to the global helper with the owning page and
                // current account; with no helper installed the tap does nothing.
                if (isLogged) {
                    if (LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.onClickLogout(mIndex, LPMSTuneInManager.getInstance().getAccount());
                    }
                } else {
                    // Logged out: a Chrome-tab login is used when supported, else the web login
                    // fragment below.
                    if (LPMSTuneInManager.getInstance().isChromeSupported()) {
                        //chromeTab登录
                        LPMSTuneInManager.getInstance().login(mIndex.getActivity(), new TuneInWebCallback() {
                            @Override
                            public void onSuccess() {
                                if (LPMSConfig.sLPMSHelper != null) {
                                    // The web login alone is not the end; the account is then
                                    // registered on the device, and only that result refreshes the
                                    // panel or reports failure.
                                    LPMSConfig.sLPMSHelper.gotoDeviceLogin(LPMSTuneInManager.getInstance()
                                            .getAccount(), "", new LPMSDeviceLoginCallback() {
                                        @Override
                                        public void onSuccess(String userInfo, String uuid) {
                                            if (mIndex != null) {
                                                mIndex.dismissLoadingView();
                                            }
                                            initData();//获取信息
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            if (mIndex != null) {
                                                mIndex.dismissLoadingView();
                                            }
                                            // Device login failed, so the stored TuneIn tokens are
                                            // wiped before the failure toast, leaving the app
                                            // logged out.
                                            LPTuneInTokenManager.clearAllData();
                                            LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Login_failed));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoading() {
                                if (mIndex != null) {
                                    mIndex.showLoadingView();
                                }
                            }

                            @Override
                            public void onError() {
                                if (mIndex != null) {
                                    mIndex.dismissLoadingView();
                                }
                                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Login_failed));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        //web页面登录
                        FragTuneInWeb secondFragment = new FragTuneInWeb();
                        // The web page gets the same index page, then is pushed on top of it.
                        secondFragment.setIndex(mIndex);
                        FragmentTabUtils.addFragment(mIndex, secondFragment, true);
                    }
                }
            }
        });
    }


    /**
     * Refreshes the panel on the UI thread: login state comes from the stored token, the account
     * name from a user-info request when logged in, and the location label and switch from
     * LocationUtils. The account returned by the manager is read without a null check.
     */
    public void initData() {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LPAccount account = LPMSTuneInManager.getInstance().getAccount();
                // A null or empty token counts as logged out; TextUtils.isEmpty treats both alike.
                isLogged = !TextUtils.isEmpty(account.getToken());
                if (mAccountState != null) {
                    mAccountState.setText(isLogged ? LPMSConfig.getSafeString(R.string.newtuneIn_logout) : LPMSConfig.getSafeString(R.string.newtuneIn_login));
                }
                if (isLogged) {
                    LPMSTuneInManager.getInstance().getUserInfo(new LPTuneInMusicListCallback() {
                        @Override
                        public void onSuccess(final List<LPPlayMusicList> lpPlayMusicLists) {
                            // A reply is only usable if its first list has a header; anything else
                            // is routed to onError, which hides the account row.
                            if (lpPlayMusicLists == null || lpPlayMusicLists.isEmpty() || lpPlayMusicLists.get(0) == null || lpPlayMusicLists.get(0).getHeader() == null) {
                                onError(new Exception("error"));
                                return;
                            }
                            // View changes made from this callback are posted to the UI thread.
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAccountContainer.setVisibility(View.VISIBLE);
                                    mAccountName.setText(lpPlayMusicLists.get(0).getHeader().getHeadTitle());
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAccountContainer.setVisibility(View.GONE);
                                }
                            });

                        }
                    });
                } else {
                    // Logged out: the account row is hidden straight away without a request.
                    mAccountContainer.setVisibility(View.GONE);
                }
                mLocation.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Location));
                // Restores the saved switch state on every refresh.
                mLocationSwitch.setChecked(LocationUtils.getInstance().getLocationSwitchState());
            }
        });

    }
}
