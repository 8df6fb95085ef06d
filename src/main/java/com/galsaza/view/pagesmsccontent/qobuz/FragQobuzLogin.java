/*
 * Shows a login form for a music account, prefilled from saved login info, checks that neither
 * field is empty, and sends the credentials to the current device through its DLNA helper. On
 * success it saves the returned user info, then either pops itself and reports to the change-login
 * callback (when one was set through setChangeLoginCallback) or replaces itself with the main
 * content page. The back button and touches on the root view clear focus and hide the soft
 * keyboard. cview is inflated once and reused, but initView, bindSlots and initUtils run on every
 * onCreateView call, so fields, listeners and styling are applied again to the same views.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.MessageDlgUtil;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;

/**
 * Relies on the inherited cview, mChangeLoginCallback, initPageView and goBack; the callback field
 * decides where both back and a successful login lead.
 */
public class FragQobuzLogin extends FragQobuzBase {

    private TextView vTitle = null;
    private ImageView mPwdVisibility;
    private TextView vSignUp = null;
    private TextView vSignUpTip = null;
    private Button vConfirm = null;
    private Button vBack = null;
    private Button vMore = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; the login success path posts
     * its navigation through it rather than running it in the request callback.
     */
    private Handler uihd = new Handler();
    private EditText vEditName = null;
    private EditText vEditPwd = null;
    /**
     * Saved login info read in initView; stays null when nothing was stored, and then the fields
     * keep their hints.
     */
    private QobuzGetUserInfoItem mUserLoginInfoItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call and kept; later calls return the same tree.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_login, null);
        }
        // These run even when cview is reused, so the fields are refilled from saved login info
        // each time, which overwrites anything typed before the view was last destroyed.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        vTitle = ((TextView) cview.findViewById(R.id.vtitle));
        vBack = ((Button) cview.findViewById(R.id.vback));
        vMore = ((Button) cview.findViewById(R.id.vmore));
        vEditName = ((EditText) cview.findViewById(R.id.veditname));
        vEditPwd = ((EditText) cview.findViewById(R.id.veditpwd));
        mPwdVisibility = cview.findViewById(R.id.pw_visibility);
        vConfirm = ((Button) cview.findViewById(R.id.vconfirm));
        vSignUp = ((TextView) cview.findViewById(R.id.vsignup));
        vSignUpTip = ((TextView) cview.findViewById(R.id.sign_up_tip));
        vConfirm.setText(SkinResourcesUtils.getString("qobuz_Login"));
        vTitle.setText(SkinResourcesUtils.getString("qobuz_Qobuz"));
        initPageView(cview);
        vMore.setVisibility(View.INVISIBLE);
        vMore.setBackgroundResource(R.drawable.selector_icon_qobuz_more);
        vEditName.setHint(SkinResourcesUtils.getString("qobuz_Email_Username"));
        vEditPwd.setHint(SkinResourcesUtils.getString("qobuz_Password"));

        // The saved item is the one written by setLoginInfo after a successful login, so the
        // fields come back holding the last username and typed password that worked.
        mUserLoginInfoItem = QobuzSharedPreference.getInstance().getLoginInfo();
        if(mUserLoginInfoItem != null){
            vEditName.setText(mUserLoginInfoItem.username);
            vEditPwd.setText(mUserLoginInfoItem.password);
        }
        setTextForSignUp();
    }

    private void setTextForSignUp() {
        // Both texts are read from skin string resources; the tip and the link get different
        // colors so the link reads as the tappable part.
        String signUpTipText = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Don_t_have_an_account_");
        String signUpText = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Sign_up_now");
        vSignUpTip.setText(signUpTipText);
        vSignUpTip.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vSignUp.setText(signUpText);
        vSignUp.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
    }

    /**
     * One listener serves every clickable view and picks the branch by comparing identity with
     * each field; the more button has an empty branch and is hidden in initView.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (vBack == v) {
                cview.clearFocus();
                closeInputWindow(vEditName);
                closeInputWindow(vEditPwd);
                // With a callback the page pops itself first, then reports onError with an
                // Exception whose message is "go back", so the caller learns the login was
                // abandoned; without one the inherited goBack is used.
                if(mChangeLoginCallback != null){
                    FragmentTabUtils.popBack(FragQobuzLogin.this);
                    mChangeLoginCallback.onError(new Exception("go back"));
                }else{
                    goBack();
                }
            } else if (vMore == v) {
            } else if (vConfirm == v) {
                // Both values go through formatLoginData before the empty checks, so input that
                // formats to an empty string counts as empty.
                String tmpName = LPMSUtil.formatLoginData(vEditName.getText().toString());
                String tmpPwd = LPMSUtil.formatLoginData(vEditPwd.getText().toString());

                // Each empty check shows a one-button dialog and returns before the progress
                // dialog or request; the name is checked first, so with both fields empty only the
                // username message appears.
                if(StringUtils.isEmpty(tmpName)){
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinResourcesUtils.getString("qobuz_Hint");
                    item.message = SkinResourcesUtils.getString("qobuz_The_username_can_t_be_empty");
                    item.btnConfimText = SkinResourcesUtils.getString("qobuz_Confirm");
                    item.btnConfimColor = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
                    MessageDlgUtil.showToastMsgDialog(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDlgUtil.dismissMessageDlg();
                        }
                    });
                    return;
                }

                if(StringUtils.isEmpty(tmpPwd)){
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinResourcesUtils.getString("qobuz_Hint");
                    item.message = SkinResourcesUtils.getString("qobuz_The_password_can_t_be_empty");
                    item.btnConfimText = SkinResourcesUtils.getString("qobuz_Confirm");
                    item.btnConfimColor = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
                    MessageDlgUtil.showToastMsgDialog(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDlgUtil.dismissMessageDlg();
                        }
                    });
                    return;
                }

                String loadingText = SkinResourcesUtils.getString("qobuz_Loading____");
                // The progress dialog opened here is closed in both onSuccess and onFailure.
                ZentaliaApplication.me.showProgDlg(getActivity(), true, loadingText);
                // Only the result of encryptPwd is sent to the device; tmpPwd keeps the typed text
                // for saving after success.
                String encryptedPwd = new WiimuNDK().encryptPwd(tmpPwd);
                // The device is deviceItem in alarm mode and CurrentDevice otherwise; it must be
                // non-null, since its uuid picks the DLNA helper and its devInfoExt supplies the
                // guid on success.
                DeviceItem devItem = LPMSConfig.isAlarmMode?ZentaliaApplication.me.deviceItem:ZentaliaApplication.me.CurrentDevice;
                QobuzRequestAction.getUserLogin(DlnaServiceProviderPool.me().getDlanHelper(devItem.uuid), "Qobuz", tmpName, encryptedPwd, "", new QobuzRequestAction.IGetUserInfoListener() {

                    @Override
                    public void onSuccess(QobuzGetUserInfoItem item) {
                        // The dialog is dismissed directly in the callback; only the navigation
                        // below is posted to uihd.
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        // The returned item is filled with the device UUID and the typed name and
                        // password before saving, so setLoginInfo stores what initView reads back
                        // on the next visit.
                        item.guid = devItem.devInfoExt.getDeviceUUID();
                        item.password = tmpPwd;
                        item.username = tmpName;
                        QobuzSharedPreference.getInstance().saveUserInfo(item);
                        QobuzSharedPreference.getInstance().setLoginInfo(item);
                        uihd.post(new Runnable() {

                            @Override
                            public void run() {

                                // With a callback, favorites are refreshed and the page is popped
                                // before onSuccess is called; otherwise the main content page is
                                // added in its place.
                                if(mChangeLoginCallback != null){
                                    MenuFavoriteObserVable.me().notifyRefresh();
                                    FragmentTabUtils.popBack(FragQobuzLogin.this);
                                    mChangeLoginCallback.onSuccess();
                                }else{
                                    FragmentTabUtils.addFragmentWithPop(FragQobuzLogin.this, new FragQobuzMainContent(), true, 1);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        String failedText = SkinResourcesUtils.getString("qobuz_Login_failed");
                        // On failure the page stays open with both fields unchanged, so the user
                        // can edit and retry.
                        ZentaliaApplication.me.toastMessage(getActivity(), true, failedText, 17);
                    }
                });

            }

            else if(v == mPwdVisibility){
                // Only the plain-text state switches back to masked; any other transformation,
                // including the layout's starting one, switches to visible, and the icon follows
                // the new state.
                if (vEditPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    vEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    vEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }

            else if (v == vSignUp) {
                // Opens the sign-up page through an ACTION_VIEW intent; any exception, such as no
                // app being able to handle the URI, is swallowed and the tap does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData( Uri.parse("https://www.qobuz.com/signup"));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(btnClickListener);
        vMore.setOnClickListener(btnClickListener);
        vConfirm.setOnClickListener(btnClickListener);
        mPwdVisibility.setOnClickListener(btnClickListener);

        // hasFocus is true when cview or any child holds focus, so a touch outside the fields
        // hides the keyboard; returning false leaves the event to normal handling.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (cview.hasFocus()) {
                    cview.clearFocus();
                    closeInputWindow(vEditName);
                    closeInputWindow(vEditPwd);
                }
                return false;
            }
        });

        vSignUp.setOnClickListener(btnClickListener);
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // The button background is wrapped and tinted with a normal/pressed color state list so it
        // follows the skin colors.
        Drawable btnBgDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.btn_background);
        Drawable btnBgWrapDrawable = SkinResourcesUtils.getWrapDrawable(btnBgDrawable);
        ColorStateList btnBgColorList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_button_normal),
                LPMSConfig.sResources.getColor(R.color.color_lpms_button_pressed));
        btnBgDrawable = SkinResourcesUtils.getTintListDrawable(btnBgWrapDrawable, btnBgColorList);
        vConfirm.setBackground(btnBgDrawable);
        vConfirm.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_btn_normal));
        Drawable userNameDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        userNameDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, userNameDrawable, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        // Icons are set only when tinting returns non-null; setCompoundDrawables uses the
        // drawable's existing bounds, so they must already be set for the icon to show.
        if (userNameDrawable != null) vEditName.setCompoundDrawables(userNameDrawable, null, null, null);
        vEditName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        Drawable pwdDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        pwdDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, pwdDrawable, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (pwdDrawable != null) vEditPwd.setCompoundDrawables(pwdDrawable, null, null, null);
        vEditPwd.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }


    /**
     * Must be set before the user taps back or confirm, because both branches read
     * mChangeLoginCallback at that moment.
     */
    public void setChangeLoginCallback(LPMSChangeLoginCallback callback) {
        mChangeLoginCallback = callback;
    }

    /**
     * Clears focus first, then hides the keyboard with the view's window token; if no input method
     * is active the hide call is skipped.
     */
    private void closeInputWindow(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
