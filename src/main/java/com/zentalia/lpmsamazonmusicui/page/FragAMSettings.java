/*
 * Runs the Amazon Music settings page: a switch that blocks explicit songs, HD and Atmos switches,
 * the signed-in account name, back navigation and sign-out. initValues binds and labels the views.
 * initListener attaches every listener first and only then pushes the stored states into the
 * switches, so those programmatic changes pass through the listeners' guards. initData fetches the
 * account asynchronously to fill in the name. Each user change to the explicit switch is confirmed
 * in a dialog and sent to the device through the shared helper; on success it is recorded locally
 * through AmazonMusicToolUtils, which onItemClick later reads to block explicit items.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.DeviceExplicitCallback;
import com.zentalia.callback.OnDialogClickListener;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.adapter.AMMianAdapter;
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicToolUtils;
import com.zentalia.utils.LPMSCommonUtils;

public class FragAMSettings extends FragAMBase {
    private static final String TAG = "FragAMSettings";
    private ImageView mHeadBack;
    private TextView mHeadTitle;
    private Switch mSwitch;
    private Switch mHDBetaSwitch;
    private Switch mAtmosSwitch;
    private View mSwitchHDContainer;
    private View mSwitchAtmosContainer;
    private TextView mAdminName;
    private TextView mAccountName;
    private TextView mBlockExplicit;
    private TextView mSignOut;
    /**
     * Raised just before the code itself flips mSwitch, so the listener consumes that one change
     * instead of opening a confirmation dialog; the listener clears it again on that change.
     */
    private boolean isAuto;
    private AMMianAdapter mAMMianAdapter;
    /**
     * Bound to the main looper so the failure callback of setDeviceExplicit can revert the switch
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_amazon_music_settings;
    }

    @Override
    protected void initValues() {
        mHeadBack = (ImageView) mRootView.findViewById(R.id.am_header_back);
        mHeadTitle = (TextView) mRootView.findViewById(R.id.am_head_title);
        if (mHeadTitle != null) {
            mHeadTitle.setText(LPMSConfig.getSafeString(R.string.primemusic_Settings));
        }
        View mHeadSearch = mRootView.findViewById(R.id.am_head_search);
        View mHeadSetting = mRootView.findViewById(R.id.am_head_setting);
        if (mHeadSearch != null) {
            mHeadSearch.setVisibility(View.GONE);
        }
        if (mHeadSetting != null) {
            mHeadSetting.setVisibility(View.GONE);
        }
        mSwitch = (Switch) mRootView.findViewById(R.id.am_switch_condition);
        mSwitchHDContainer = mRootView.findViewById(R.id.am_switch_hd_container);
        mHDBetaSwitch = (Switch) mRootView.findViewById(R.id.am_switch_condition_hd_beta);
        mSwitchAtmosContainer = mRootView.findViewById(R.id.am_switch_atmos_container);
        mAtmosSwitch = (Switch) mRootView.findViewById(R.id.am_switch_condition_atmos);
        mAdminName = (TextView) mRootView.findViewById(R.id.am_admin_name);
        mAccountName = (TextView) mRootView.findViewById(R.id.am_account_name);
        mBlockExplicit = (TextView) mRootView.findViewById(R.id.am_block_explicit);
        mSignOut = (TextView) mRootView.findViewById(R.id.am_account_sign_out);
        mAdminName.setText(LPMSConfig.getSafeString(R.string.primemusic_Account_Name));
        mBlockExplicit.setText(LPMSConfig.getSafeString(R.string.primemusic_Block_Explicit_Songs));
        mSignOut.setText(LPMSConfig.getSafeString(R.string.primemusic_logout));
    }

    @Override
    protected void initListener() {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A change made by the code itself (initial state, cancel or failed request) only
                // clears the flag, so only user toggles reach the dialog.
                if (isAuto) {
                    isAuto = false;
                } else {
                    String title;
                    String content;
                    String leftBtn;
                    String rightBtn;
                    title = LPMSConfig.getSafeString(R.string.primemusic_Unblock_Explicit_Songs);
                    content = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_are_blocked_on_this_device__Would_you_like_to_unblock_);
                    leftBtn = LPMSConfig.getSafeString(R.string.primemusic_Cancel);
                    rightBtn = LPMSConfig.getSafeString(R.string.primemusic_Unblock);
                    // The dialog texts default to the unblock wording; turning the switch on means
                    // blocking, so the block wording replaces them. Checked maps to status 1 and
                    // to a stored local value of 1.
                    if (isChecked) {
                        title = LPMSConfig.getSafeString(R.string.primemusic_Block_Explicit_Songs);
                        content = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_will_be_blocked_on_this_device_);
                        leftBtn = LPMSConfig.getSafeString(R.string.primemusic_Cancel);
                        rightBtn = LPMSConfig.getSafeString(R.string.primemusic_Block);
                    }
                    LPMSCommonUtils.showMessageDialog(getActivity(), title, content, leftBtn, rightBtn, new OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            if (LPMSConfig.sLPMSHelper != null) {
                                showLoadingView();
                                int status = isChecked ? 1 : 0;
                                // Example: turning the switch on and confirming sends status 1,
                                // and only after the device accepts it is 1 written locally, so
                                // getExplicit and the blocking in onItemClick follow the device
                                // state.
                                LPMSConfig.sLPMSHelper.setDeviceExplicit("Prime", status, new DeviceExplicitCallback() {
                                    @Override
                                    public void onSuccess() {
                                        dismissLoadingView();
                                        AmazonMusicToolUtils.setLocalExplicit(isChecked ? 1 : 0);
                                    }

                                    @Override
                                    public void onFailed(Exception error) {
                                        // On failure the switch goes back to its previous
                                        // position; isAuto is set first so that revert does not
                                        // open another dialog.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingView();
                                                isAuto = true;
                                                mSwitch.setChecked(!isChecked);
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancel reverts the toggle the same way, with isAuto set so the
                            // listener does not prompt again.
                            isAuto = true;
                            mSwitch.setChecked(!isChecked);
                        }
                    });
                }

            }
        });
        mHDBetaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Comparing with the manager's stored HD state makes the programmatic setChecked
                // in initListener a no-op here, so only a real change is saved, sent to the device
                // when a helper exists, and clears the cached data. The Atmos row is then
                // re-evaluated because it depends on HD being on.
                if (LPMSAmazonMusicManager.getInstance().getHDStatus() != isChecked) {
                    LPMSAmazonMusicManager.getInstance().setOpenHD(isChecked);
                    if (LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.setHDStatus("Prime", isChecked);
                    }
                    LPMSAmazonMusicManager.getInstance().clearCacheData();
                    showOrHideAtmos();
                }
            }
        });


        mAtmosSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Same guard for Atmos: the setChecked in showOrHideAtmos with the stored value
                // changes nothing here.
                if (LPMSAmazonMusicManager.getInstance().getAtmosStatus() != isChecked) {
                    LPMSAmazonMusicManager.getInstance().setOpenAtmos(isChecked);
                    if (LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.setAtmosStatus("Prime", isChecked);
                    }
                    LPMSAmazonMusicManager.getInstance().clearCacheData();
                }
            }
        });

        mHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTabUtils.popBack(FragAMSettings.this);
            }
        });
        mSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LPMSConfig.sLPMSHelper != null) {
                    // Logout is handed to the helper with the current account; without a helper
                    // the click does nothing.
                    LPMSConfig.sLPMSHelper.onClickLogout(FragAMSettings.this, LPMSAmazonMusicManager.getInstance().getAMAccount());
                }
            }
        });
        // Initial sync: a stored 0 means unblocked, so the switch is off, and any other value
        // turns it on. isAuto is raised only when the state will actually change, because
        // setChecked with the current value does not fire the listener, and a flag left set would
        // swallow the user's next toggle.
        if (AmazonMusicToolUtils.getExplicit() == 0) {
            if (mSwitch.isChecked()) {
                isAuto = true;
            }
            mSwitch.setChecked(false);
        } else {
            if (!mSwitch.isChecked()) {
                isAuto = true;
            }
            mSwitch.setChecked(true);
        }

        // The HD row keeps its layout visibility unless HD is supported; when shown, its switch
        // takes the stored HD state.
        if (LPMSAmazonMusicManager.getInstance().isSupportHD()) {
            mSwitchHDContainer.setVisibility(View.VISIBLE);
            mHDBetaSwitch.setChecked(LPMSAmazonMusicManager.getInstance().getHDStatus());
        }
        showOrHideAtmos();
    }

    /**
     * Shows the Atmos row only while HD is on and Atmos is supported, loading its switch from the
     * stored Atmos state, and hides it otherwise. It runs at setup and after each HD change, so
     * turning HD off hides the Atmos row.
     */
    private void showOrHideAtmos() {
        if (LPMSAmazonMusicManager.getInstance().isOpenHD() && LPMSAmazonMusicManager.getInstance().isSupportAtmos()) {
            mSwitchAtmosContainer.setVisibility(View.VISIBLE);
            mAtmosSwitch.setChecked(LPMSAmazonMusicManager.getInstance().getAtmosStatus());
        } else {
            mSwitchAtmosContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The loading view stays up until the account request ends in any of its four outcomes;
        // only success changes the page.
        showLoadingView();
        AMTokenManager.getAMUser(new LPAMAuthCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingView();
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read from the manager after getAMUser succeeds; a null account leaves
                        // the name text unchanged.
                        LPAccount account = LPMSAmazonMusicManager.getInstance().getAMAccount();
                        if (account != null)
                            mAccountName.setText(account.getUserName());
                    }
                });
            }

            @Override
            public void onRegistration() {
                dismissLoadingView();
            }

            @Override
            public void onCancel() {
                dismissLoadingView();
            }

            @Override
            public void onError() {
                dismissLoadingView();
            }
        });
    }

    public void setAMMianAdapter(AMMianAdapter amMianAdapter) {
        this.mAMMianAdapter = amMianAdapter;
    }
}
