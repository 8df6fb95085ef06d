/*
 * Shows a login form for a radio account, checks that the user name and password are not empty,
 * and passes them to the shared LPMSConfig.sLPMSHelper for device login. The page works in one of
 * two modes, depending on whether setChangeLoginCallback was called. With a callback, back or a
 * successful login pops this page and reports to that callback. Without one, success replaces the
 * page with the index page. CalmRadioTokenManager stores the remember-me flag and the saved
 * account, and initData uses both to restore the form.
 */
package com.zentalia.lpmscalmradioui.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.CalmRadioTokenManager;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.utils.LPMSCommonUtils;

public class FragCalmRadioLogin extends BaseFragment {
    private static final String TAG = "LPMSCalmRadioUI";

    private View mBack;
    private EditText mUser;
    private EditText mPassword;
    private ImageView mPWVisibility;
    private TextView mRemember;
    private TextView mLogin;
    private TextView mSignUp;

    /**
     * Mirrors the stored remember-me flag: initData loads it, and each tap on the remember label
     * flips it.
     */
    private boolean isRemember;
    /**
     * Stays null unless setChangeLoginCallback is called; when set, the page reports its outcome
     * back to a caller instead of moving on to the index page.
     */
    private LPMSChangeLoginCallback mChangeLoginCallback;

    public FragCalmRadioLogin() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_login;
    }


    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.calm_radio_header_back);

        TextView userTitle = mRootView.findViewById(R.id.calm_radio_user_title);
        userTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_User_name_));
        mUser = mRootView.findViewById(R.id.calm_radio_user_et);

        TextView passwordTitle = mRootView.findViewById(R.id.calm_radio_password);
        passwordTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Enter_password_));
        mPassword = mRootView.findViewById(R.id.calm_radio_pw_et);
        mPWVisibility = mRootView.findViewById(R.id.calm_radio_pw_visibility);
        mRemember = mRootView.findViewById(R.id.calm_radio_remember_pw);
        mRemember.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Remember_me));
        mLogin = mRootView.findViewById(R.id.calm_radio_login);
        mLogin.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Login));
        mSignUp = mRootView.findViewById(R.id.calm_radio_sign_up);
        mSignUp.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Don_t_have_an_account));
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> {
            // Hides the keyboard before leaving so it does not stay open over the page underneath.
            LPMSCommonUtils.hideSoftKeyboard(getActivity());

            // In callback mode, backing out pops the page and then reports an error with the
            // message "cancel", so the caller learns that no login happened.
            if (mChangeLoginCallback != null) {
                FragmentTabUtils.popBack(this);
                mChangeLoginCallback.onError(new Exception("cancel"));
                return;
            }

            // Without a callback, alarm mode with a helper hands teardown to the helper instead of
            // popping the tab stack; every other case just pops.
            if (LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null)
                LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragCalmRadioLogin.this);
            else
                FragmentTabUtils.popBack(this);
        });

        mLogin.setOnClickListener((v) -> {
            // Both inputs pass through LPMSUtil.formatLoginData before the empty checks, so an
            // input that formats to an empty string is rejected here with a toast.
            String username = LPMSUtil.formatLoginData(mUser.getText().toString());
            String password = LPMSUtil.formatLoginData(mPassword.getText().toString());

            if (TextUtils.isEmpty(username)) {
                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.CalmRadio_The_username_can_t_be_empty));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.CalmRadio_The_password_can_t_be_empty));
                return;
            }

            LPAccount lpAccount = new LPAccount();
            lpAccount.setUserName(username);
            lpAccount.setUserPassword(password);
            lpAccount.setSource("CalmRadio");

            //登陆
            if (LPMSConfig.sLPMSHelper != null) {
                // The loading view is shown only when a helper exists to log in; both the success
                // and error callbacks dismiss it.
                showLoadingView();
                LPMSConfig.sLPMSHelper.gotoDeviceLogin(lpAccount, "", new LPMSDeviceLoginCallback() {
                    @Override
                    public void onSuccess(String userJson, String uuid) {
                        dismissLoadingView();
                        // Navigation is posted to the UI thread, whatever thread delivers the
                        // login result.
                        LPMSCommonUtils.runOnUiThread(() -> {
                            if (mChangeLoginCallback != null) {
                                FragmentTabUtils.popBack(FragCalmRadioLogin.this);
                                mChangeLoginCallback.onSuccess();
                            } else {
                                // Without a caller callback, success opens the index page with its
                                // settings entry turned on.
                                FragCalmRadioIndex calmRadioIndex = new FragCalmRadioIndex();
                                calmRadioIndex.setShowSetting(true);
                                FragmentTabUtils.addFragmentWithPop(FragCalmRadioLogin.this, calmRadioIndex, true, 1);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failure only logs and removes the loading view, leaving the form as it
                        // was for another try; no toast is shown.
                        LPLogUtil.d("LPMSSoundMachineUI", "login error : " + e.getMessage());
                        dismissLoadingView();
                    }
                });
            }

            // This runs right after the login request is started, not inside its callbacks, so the
            // account is saved or cleared whatever the login result. The stored password is first
            // passed through keyStoreEncrypt.
            if (isRemember) {
                lpAccount.setUserPassword(LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, password));
                CalmRadioTokenManager.saveCalmRadioAccount(lpAccount);
            } else {
                CalmRadioTokenManager.clearCalmRadioAccount();
            }
        });

        mRemember.setOnClickListener(v -> {
            // The toggle is saved at once, independent of pressing login.
            isRemember = !isRemember;
            CalmRadioTokenManager.saveCalmRadioAccountRemember(isRemember);
            setRememberState();
        });

        mSignUp.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://calmradio.com/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the browser view start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        mPWVisibility.setOnClickListener(v -> {
            // Only HideReturnsTransformationMethod counts as visible, so any other transformation,
            // including the starting one, is treated as hidden and the first tap reveals the
            // password.
            if (mPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPWVisibility.setImageResource(R.mipmap.lpms_icon_password_invisible);
            } else {
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPWVisibility.setImageResource(R.mipmap.lpms_icon_password_visible);
            }
        });

    }

    /**
     * Swaps the left drawable of the remember label between the chosen and unchosen icons,
     * following isRemember.
     */
    private void setRememberState() {
        if (isRemember) {
            Drawable drawable = LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_login_choosed);
            mRemember.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_login_unchoosed);
            mRemember.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    protected void initData() {
        isRemember = CalmRadioTokenManager.getCalmRadioAccountRemember();
        setRememberState();

        // The fields are prefilled only when the remember flag is on and an account was actually
        // stored.
        if (isRemember) {
            LPAccount account = CalmRadioTokenManager.getCalmRadioAccount();
            if (account != null) {
                mUser.setText(account.getUserName());
                mPassword.setText(account.getUserPassword());
            }
        }
    }

    /**
     * Must be called before the page is used; it switches back and login success to the callback
     * mode.
     */
    public void setChangeLoginCallback(LPMSChangeLoginCallback changeLoginCallback) {
        mChangeLoginCallback = changeLoginCallback;
    }
}
