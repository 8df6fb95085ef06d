/*
 * Shows a login form for the Deezer service, prefills it from cached credentials, checks the input
 * and sends the user name with an encrypted password through DeezerLoginRequest. The view is
 * inflated once and then set up in the order initView, bindSlots, initUtils. One click listener
 * handles the back, login and password-visibility taps. Login results arrive in
 * DeezerLoginListener, which either caches the credentials and swaps in the main content fragment,
 * or clears the cache and the password field. tmpName and tmpPwd carry the typed values from the
 * request to its callback.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerLoginRequest;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.dlg.MessageDialog;

import config.GlobalUIConfig;

/**
 * Deezer登录页面
 */
public class FragDeezerLogin extends FragDeezerBase implements IInitView {

    private Button vback = null;
    private TextView vtitle = null;
    private EditText nameInput = null;
    private EditText pwdInput = null;
    private Button vconfim = null;
    private TextView vSignUp = null;
    /**
     * Bound to the main looper so callbacks can clear the password field on the UI thread,
     * whichever thread they run on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by userLogin before each request and read later by the success callback, so the cached
     * values are the formatted plain text, not the encrypted password sent to the server.
     */
    String tmpName, tmpPwd;

    private Button vmore;
    private View headerView;
    private ImageView mPwdVisibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is reused when the fragment's view is created again, so inflation and setup run
        // only once. bindSlots and initUtils use the views that initView looks up, so calling them
        // before it would throw a NullPointerException.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_rhapsody_login, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        // set title and back button
        headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        nameInput = (EditText) cview.findViewById(R.id.et_username);
        nameInput.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Email_Username"));
        pwdInput = (EditText) cview.findViewById(R.id.et_passwd);
        mPwdVisibility = (ImageView) cview.findViewById(R.id.pw_visibility);
        pwdInput.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Password"));
        vconfim = (Button) cview.findViewById(R.id.vconfirm);
        vconfim.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Login"));
        vSignUp = (TextView) cview.findViewById(R.id.vsignup);
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Deezer_Login"));
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);

        setTextForSignUp();

        // 读取缓存，显示用户名和密码
        DeezerUserInfoItem info = getUserLoginInfo();
        // Prefills only when both cached fields are non-empty. The failure paths store empty
        // strings, so after a failed login the form starts blank.
        if (null != info && !StringUtils.isEmpty(info.user_name) && !StringUtils.isEmpty(info.user_password)) {
            nameInput.setText(info.user_name);
            pwdInput.setText(info.user_password);
        }
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vconfim.setOnClickListener(btnListener);
        mPwdVisibility.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // The button background is tinted with a state list built from the normal and pressed
        // colours, so the press colour follows the skin config rather than the drawable.
        Drawable wrappedDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.btn_background));
        Drawable d = SkinResourcesUtils.getTintListDrawable(
                wrappedDrawable,
                SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press));
        vconfim.setBackground(d);
        vconfim.setTextColor(GlobalUIConfig.color_solid_btn_font_color);
        if (nameInput != null) {
            nameInput.setTextColor(GlobalUIConfig.color_normal);
            Drawable mdraw1 = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_iheartlogin_003", GlobalUIConfig.color_normal);
            // getSingleTintDrawable may return null, and the icon is then skipped. The bounds must
            // be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
            // nothing without them.
            if (mdraw1 != null) {
                mdraw1.setBounds(0, 0, mdraw1.getMinimumWidth(), mdraw1.getMinimumHeight());
                nameInput.setCompoundDrawables(mdraw1, null, null, null);
            }
        }
        if (pwdInput != null) {
            pwdInput.setTextColor(GlobalUIConfig.color_normal);
            Drawable mdraw2 = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_iheartlogin_005", GlobalUIConfig.color_normal);
            if (mdraw2 != null) {
                mdraw2.setBounds(0, 0, mdraw2.getMinimumWidth(), mdraw2.getMinimumHeight());
                pwdInput.setCompoundDrawables(mdraw2, null, null, null);
            }
        }
    }

    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked view is matched by identity against the three bound views. Any other
            // view does nothing.
            if (v == vback) {
                hideInputMethod();
                goBack();
            } else if (v == vconfim) {
                userLogin();
            } else if (v == mPwdVisibility) {
                // HideReturnsTransformationMethod means the password is shown, so this tap hides
                // it. Any other method, including the layout's initial one, counts as hidden, so
                // the first tap reveals it.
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
     * user log in
     */
    private void userLogin() {
        // Both fields go through LPMSUtil.formatLoginData before the emptiness checks, so input
        // that the formatter reduces to empty is rejected like a blank field.
        tmpName = LPMSUtil.formatLoginData(nameInput.getText().toString());
        tmpPwd = LPMSUtil.formatLoginData(pwdInput.getText().toString());

        // The user name is checked first, so at most one dialog appears. With both fields blank,
        // only the user-name message is shown.
        if (StringUtils.isEmpty(tmpName)) {
            showMessageDlg(
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Hint"),
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_The_username_can_t_be_empty"),
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Confirm"));
        } else if (StringUtils.isEmpty(tmpPwd)) {
            showMessageDlg(
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Hint"),
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_The_password_can_t_be_empty"),
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Confirm"));
        } else {
            WiimuNDK ndk = new WiimuNDK();
            String pwd = ndk.encryptPwd(tmpPwd);
            // The loading dialog is shown before the request starts, and both callbacks close it
            // through showProgDlg with false.
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Log_in____"), true, 20000L);
            // Created on the first attempt and reused afterwards, so repeated logins share one
            // listener and its view of tmpName and tmpPwd.
            if (null == deezerLoginListener)
                deezerLoginListener = new DeezerLoginListener();
            DeezerLoginRequest.getInstance().getUserLogin("Deezer", tmpName, pwd, "",deezerLoginListener);
        }
    }

    DeezerLoginListener deezerLoginListener;

    class DeezerLoginListener implements DeezerLoginRequest.DeezerUserInfoListener {
        @Override
        public void onSuccess(DeezerUserInfoItem deezerUserInfoItem) {
            // The cast assumes the request always delivers a DeezerLoginUserInfoItem. Any other
            // subtype would throw a ClassCastException here.
            DeezerLoginUserInfoItem info = (DeezerLoginUserInfoItem) deezerUserInfoItem;
            // Success requires both error and message to be empty. If either is set, the login is
            // treated as rejected even though the request itself completed.
            if (StringUtils.isEmpty(info.error) && StringUtils.isEmpty(info.message)) {
                // 保存用户登录信息
                saveUserLoginInfo(tmpName, tmpPwd);
                // The login credentials and the returned user info are kept as two separate
                // entries in DeezerSharedPreference.
                DeezerSharedPreference.getInstance().saveUserInfo(deezerUserInfoItem);

                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

                if (getActivity()!= null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because fragment transactions must not be made
                            // from the callback thread. vfrag is the container that receives the
                            // main content fragment.
                            replaceFrag(getActivity(), R.id.vfrag, new FragDeezerMainContent(), false);
                        }
                    });
                }else {
                    return;
                }
            } else {
                // Storing empty strings makes the initView check fail, so a rejected login is not
                // prefilled next time.
                saveUserLoginInfo("", "");  // 登录失败，清除缓存的登录信息

                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                // 显示登录失败信息
                ZentaliaApplication.me.toastMessage(getActivity(), true, info.message, Gravity.CENTER);
                // 清空登录密码
                mHandler.post(new Runnable() {
                    public void run() {
                        if (null != pwdInput)
                            pwdInput.setText("");
                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Called when the request itself fails rather than being rejected. It clears the cache
            // and the password just as the rejected branch does, but shows a local login-failed
            // string.
            t.printStackTrace();
            // 请求失败，清除缓存的登录信息
            saveUserLoginInfo("", "");

            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            // 显示登录失败信息
            String loginFailed = (SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Login_failed"));
            ZentaliaApplication.me.toastMessage(getActivity(), true, loginFailed, Gravity.CENTER);
            // 清空登录密码
            mHandler.post(new Runnable() {
                public void run() {
                    if (null != pwdInput)
                        pwdInput.setText("");
                }
            });
        }
    }


    private void showMessageDlg(String title, final String message, String btnText) {
        // Builds a single-button dialog that cannot be cancelled by touching outside or pressing
        // back. Only its button closes it, through the listener set below.
        final MessageDialog msgDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        msgDlg.show();
        msgDlg.setTitle(title);
        msgDlg.setMessage(message);
        msgDlg.setBtnText(btnText);
        msgDlg.setDoubleVisible(false);
        msgDlg.setCanceledOnTouchOutside(false);
        msgDlg.setCancelable(false);
        msgDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDlg.dismiss();
            }
        });
    }

    /**
     * SAVE user login info
     */
    private void saveUserLoginInfo(String name, String pw) {
        // Stores the credentials in plain formatted form. The empty pair ("", "") is used as the
        // cleared state.
        DeezerSharedPreference.getInstance().saveUserLoginInfo(name, pw);
    }

    private DeezerUserInfoItem getUserLoginInfo() {
        return DeezerSharedPreference.getInstance().getUserLoginInfo();
    }

    /**
     * Methods Description: 隐藏键盘
     */
    protected void hideInputMethod() {
        // The keyboard is hidden only when the input method manager reports it active.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // Uses the name field when it is activated and otherwise falls back to the password
            // field; either one supplies a window token from the same window.
            View view = nameInput.isActivated() ? nameInput : pwdInput;
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setTextForSignUp() {
        String str1 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Don_t_have_an_account_");
        String str2 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Sign_up_now");
        // The prefix is set as plain text with a trailing space, and the clickable part is
        // appended after it, so only the second string reacts to taps.
        vSignUp.setText(str1 + " ");
        vSignUp.setTextColor(GlobalUIConfig.color_normal);
        SpannableString ss = new SpannableString(str2);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(GlobalUIConfig.color_hight); //设置文本颜色
                // 去除超链接的下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //打开网页
                signUp();
            }
        };
        // The span covers the whole second string, from 0 to its length, and EXCLUSIVE_EXCLUSIVE
        // keeps it from growing over text inserted at its edges.
        ss.setSpan(clickableSpan, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置部分文字点击事件
        vSignUp.append(ss);
        vSignUp.setHighlightColor(Color.TRANSPARENT); //设置背景色为透明，如不设置点击文字后会有背景色
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan, so
        // signUp would never run.
        vSignUp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void signUp() {
        // Any exception from startActivity is caught and ignored, for example
        // ActivityNotFoundException when no app can open the link, so the tap then does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://dzr.fm/airable");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

}
