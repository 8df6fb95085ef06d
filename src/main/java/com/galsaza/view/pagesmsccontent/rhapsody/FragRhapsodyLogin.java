/*
 * Provides a login form with username and password fields, a password visibility toggle, and a
 * sign-up link. initView prefills credentials saved for the current source. userLogin checks the
 * inputs, encrypts the password, shows a progress dialog with a 20 second auto-hide, and sends the
 * login request. A success without an error code saves the credentials and asks for user info. A
 * user-info reply of "Auto_Define" stores that info and starts a library request, then navigates:
 * if a change-login callback was set, it pops this fragment and reports success; otherwise it
 * clears the stack and opens the main content. The same callback also changes what the back button
 * does.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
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
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.rhapsody.RhapsodyLoginRequest;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.RhapsodyLoginItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;
import com.galsaza.view.pagesmsccontent.rhapsody.utils.RhapsodyDlgUtils;

public class FragRhapsodyLogin extends FragRhapsodyBase implements IInitView{
    private Button vback = null;
    private TextView vtitle = null;
    private EditText nameInput = null;
    private EditText pwdInput = null;
    private Button vconfim = null;
    private TextView vSignUp = null;
    private ImageView mPwdVisibility;
    /**
     * When set, back pops this fragment and reports onError, and success pops and reports
     * onSuccess. When null, back uses goBack and success opens FragRhapsodyMainContent.
     */
    private LPMSChangeLoginCallback mChangeLoginCallback;
    private Button vmore;

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_login, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    public FragRhapsodyLogin() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void initView() {

        vback = cview.findViewById(R.id.vback);
        vmore = cview.findViewById(R.id.vmore);
        vtitle = cview.findViewById(R.id.vtitle);
        nameInput = cview.findViewById(R.id.et_username);
        pwdInput = cview.findViewById(R.id.et_passwd);
        mPwdVisibility = cview.findViewById(R.id.pw_visibility);
        vconfim = cview.findViewById(R.id.vconfirm);
        vSignUp = cview.findViewById(R.id.vsignup);

        nameInput.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Email_Username"));
        pwdInput.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Password"));
        vconfim.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Login"));
        vmore.setVisibility(View.INVISIBLE);

        initPageView(cview);
        setTextForSignUp();

        // Fields are prefilled only when both the stored username and password are non-empty. A
        // rejected login stores empty strings, so the next visit shows blank fields.
        RhapsodyGetUserInfoItem item = getUserLoginInfo(getSource());
        if (item != null && !StringUtils.isEmpty(item.username) && !StringUtils.isEmpty(item.passwd)) {
            nameInput.setText(item.username);
            pwdInput.setText(item.passwd);
        }
    }


    private void setTextForSignUp() {
        String dont_have_an_account = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Don_t_have_an_account_");
        String sign_up_now = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Sign_up_now");

        // The trailing space separates the plain text from the clickable sign-up text appended
        // after it.
        vSignUp.setText(dont_have_an_account + " ");
        vSignUp.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        SpannableString signUpSpan = new SpannableString(sign_up_now);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the checked colour with no underline, overriding the default
                // link style.
                ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                signUp();
            }
        };
        // The span covers the whole sign-up string, from index 0 to its length.
        signUpSpan.setSpan(clickableSpan, 0, sign_up_now.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vSignUp.append(signUpSpan);
        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        vSignUp.setHighlightColor(Color.TRANSPARENT);
        vSignUp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void signUp() {
        // Any exception, for example when no app handles ACTION_VIEW, is caught and ignored, so
        // the screen stays as it is.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url;
            // The web address opened depends on bNapster().
            if (bNapster()) {
                url = "https://order.rhapsody.com/checkout/rdp";
            } else {
                url = "https://www.aldilife.com/de/aktion";
            }

            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vconfim.setOnClickListener(btnListener);
        mPwdVisibility.setOnClickListener(btnListener);

        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the page background drops focus from the inputs and hides the
                // keyboard. Returning false lets the touch continue to other handlers.
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideInputMethod();
                }
                return false;
            }
        });
    }

    private void showMessageDlg(String title, String msg, String positive){
        RhapsodyDlgUtils.showMessageDialog(getActivity(), title, msg,positive,listener);
    }

    /**
     * The message dialog's button only dismisses the dialog; the form stays as entered.
     */
    View.OnClickListener listener  = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RhapsodyDlgUtils.dismissMessageDlg();
        }
    };

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        super.initUtils();
        Drawable iconLeft = ZentaliaApplication.me.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        // The field icons are tinted with the main title colour to match the text colour set
        // below.
        iconLeft = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, iconLeft, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (iconLeft != null)
            nameInput.setCompoundDrawables(iconLeft, null, null, null);
        nameInput.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        iconLeft = ZentaliaApplication.me.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        iconLeft = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, iconLeft, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (iconLeft != null)
            pwdInput.setCompoundDrawables(iconLeft, null, null, null);
        pwdInput.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        Drawable btnBack = ZentaliaApplication.me.getResources().getDrawable(R.drawable.btn_background);
        btnBack = SkinResourcesUtils.getWrapDrawable(btnBack);
        // The confirm button gets a state-dependent background: normal colour at rest, pressed
        // colour while held.
        btnBack = SkinResourcesUtils.getTintListDrawable(btnBack, SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_button_normal), LPMSConfig.sResources.getColor(R.color.color_lpms_button_pressed)));
        vconfim.setBackground(btnBack);
        vconfim.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_btn_normal));

        if(bNapster()) {
            String napster_login = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Napster_Login");
            vtitle.setText(napster_login);
        } else {
            // Without bNapster() the title is a fixed literal rather than a skin string.
            vtitle.setText("ALDI LIFE MUSIK LOGIN");
        }
    }


    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                hideInputMethod();
                if (mChangeLoginCallback != null) {
                    FragmentTabUtils.popBack(FragRhapsodyLogin.this);
                    // The fragment is popped before onError runs, so the callback sees it already
                    // removed.
                    mChangeLoginCallback.onError(new Exception("go back"));
                } else {
                    goBack();
                }
            } else if (v == vconfim) {
                userLogin();
            } else if (v == mPwdVisibility) {
                // Switches between plain and masked text. If the password is currently shown in
                // plain text, it is masked and the invisible icon is set. Otherwise it is revealed
                // and the visible icon is set.
                if (pwdInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }

        }
    };

    /**
     * These hold the formatted inputs between userLogin and the asynchronous loginListener, which
     * saves them on success.
     */
    String tmpName;
    String tmpPwd;

    /**
     * Posted with a 20 second delay, so the progress dialog closes even if no reply arrives.
     */
    private final Runnable hideProgRunnable = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private void userLogin() {
        // Both inputs go through LPMSUtil.formatLoginData before validation. The username is
        // checked first, so when both fields are empty only the username message is shown.
        tmpName = LPMSUtil.formatLoginData(nameInput.getText().toString());
        tmpPwd = LPMSUtil.formatLoginData(pwdInput.getText().toString());
        if (tmpName == null || tmpName.length() == 0) {
            showMessageDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Hint"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_The_username_can_t_be_empty"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Confirm"));
        } else if (tmpPwd == null || tmpPwd.length() == 0) {
            showMessageDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Hint"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_The_password_can_t_be_empty"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Confirm"));
        } else {
            WiimuNDK ndk = new WiimuNDK();
            // Only the encrypted password is sent. tmpPwd keeps the formatted value that is later
            // saved.
            String pwd = ndk.encryptPwd(tmpPwd);
            String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Log_in____");
            ZentaliaApplication.me.showProgDlg(getActivity(), true, msg);
            if (uihd != null) {
                // Hide the progress dialog after 20 seconds in case no response arrives
                uihd.removeCallbacks(hideProgRunnable);
                uihd.postDelayed(hideProgRunnable, 20000);
            }
            // The request uses selectedUUID and getSource() from the base class, and the result
            // arrives in loginListener.
            RhapsodyLoginRequest.getInstance().getUserLogin(selectedUUID, getSource(), tmpName, pwd, "", loginListener);
        }
    }

    RhapsodyLoginRequest.IGetUserLoginListener loginListener = new RhapsodyLoginRequest.IGetUserLoginListener() {

        @Override
        public void onSuccess(RhapsodyLoginBaseItem item) {
            LogsUtil.i("MUZO-UI","RHAPSODY getUserLogin Success item: "+((RhapsodyLoginItem) item).toString());
            // A reply carrying both a code and a message counts as a rejection: saved credentials
            // are cleared, progress is hidden, and the message is toasted. Any other reply counts
            // as success and leaves progress showing until getUserInfo finishes or the 20 second
            // hide fires.
            if (!StringUtils.isEmpty(item.code) && !StringUtils.isEmpty(item.message)) {
                saveUserLoginInfo("", "", getSource());
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                ZentaliaApplication.me.toastMessage(getActivity(), true, item.message, 17);
            } else {
                saveUserLoginInfo(tmpName, tmpPwd, getSource());
                getUserInfo();
            }

        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            String txt = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Login_failed");
            ZentaliaApplication.me.toastMessage(getActivity(), true, txt, 17);
        }
    };

    private void getUserInfo() {
        RhapsodyLoginRequest.getInstance().getUserInfo(selectedUUID, getSource(), new RhapsodyLoginRequest.IGetUserInfoListener() {

            @Override
            public void onSuccess(final RhapsodyGetUserInfoItem item) {
                // With no uihd the reply is dropped with no UI update.
                if (uihd == null)
                    return;
                // UI changes run through uihd rather than directly in the request callback.
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        if (getActivity() == null)
                            return;
                        // Only "Auto_Define" completes the login. "action timeout" and "not login"
                        // are just logged, and any other message only hides the progress dialog.
                        if (item.msg.equals("Auto_Define")) {
                            LogsUtil.i("MUZO-UI","RHAPSODY 盒子已经有RHAPSODY用户登录！！！ " +
                                    "     msg: " + item.toString());

                            // The user info is stored for this device and source before
                            // navigating, so later pages can read it.
                            RhapsodySharedPreference.getInstance().saveUserInfo(item,selectedUUID,getSource());
                            RhapsodyRequestAction.getAllTracksInLibrary("",999,0,null,false);
                            if(mChangeLoginCallback != null){
                                MenuFavoriteObserVable.me().notifyRefresh();
                                FragmentTabUtils.popBack(FragRhapsodyLogin.this);
                                mChangeLoginCallback.onSuccess();
                            } else {
                                // Without a callback, the login page is replaced by the main
                                // content and the back stack is cleared.
                                FragmentTabUtils.addFragmentWithClearStack(FragRhapsodyLogin.this,new FragRhapsodyMainContent(),true);
                            }

                        } else if (item.msg.equals("action timeout")) {
                            LogsUtil.i("MUZO-UI","RHAPSODY 用户登录超时！！！");
                        } else if (item.msg.equals("not login")) {
                            LogsUtil.i("MUZO-UI","RHAPSODY 盒子没有RHAPSODY用户登录！！！");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the fragment logs, toasts the login-failed text and hides progress,
                // leaving the form open for another try.
                LogsUtil.i("MUZO-UI","RHAPSODY 从盒子获取用户信息失败！！！");
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Login_failed"));
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    private void saveUserLoginInfo(String name, String pwd, String source) {
        RhapsodySharedPreference.getInstance().saveUserLoginInfo(name, pwd, source);
    }

    private RhapsodyGetUserInfoItem getUserLoginInfo(String source) {
        return RhapsodySharedPreference.getInstance().getUserLoginInfo(source);
    }

    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen & null != imm) {
            // The keyboard is hidden using the name field's window token when that field is
            // activated, otherwise the password field's token. The flag 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(nameInput.isActivated() ? nameInput.getWindowToken() : pwdInput.getWindowToken(), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setChangeLoginCallback(LPMSChangeLoginCallback changeLoginCallback) {
        // Must be set before the user presses back or logs in, because btnListener and getUserInfo
        // read it at that moment.
        mChangeLoginCallback = changeLoginCallback;
    }
}
