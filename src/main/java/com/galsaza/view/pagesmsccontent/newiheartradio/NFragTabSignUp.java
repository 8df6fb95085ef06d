/*
 * Runs a sign-up page where the user enters email, password, ZIP code and birth year and ticks an
 * agreement box, then creates the account through IHeartRadioRequestAction. After that, it logs
 * the selected device in and reads the user info back from it. The sign-up button stays enabled
 * only while all four fields hold non-blank text and the box is ticked; it is recomputed on every
 * text or checkbox change. A successful creation starts a chain of asynchronous steps: a device
 * login through loginListener, saving the login info, then getUserInfo through
 * getUserInfoListener. The message that call returns decides whether the page returns to its
 * caller, opens the private main content page, or shows a failure dialog. tmpLoginAccount and
 * tmpLoginPwd carry the credentials from the click handler into the login request, and the
 * progress dialog opened on click is closed on the failure branches and when user info arrives.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.model.newiheartradio.NIHeartLoginItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.MessageDlgUtil;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.NIheartRadioDialogUtils;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.Calendar;

public class NFragTabSignUp extends IHeartRadioBase implements IInitView {
    private TextView vTitle;
    private Button vSignIn;
    private EditText iheart_account;
    private EditText iheart_password;
    private Button vmore, vback;
    private RadioGroup radioGroup;
    private RadioButton radioMale;
    private RadioButton radioFemale;
    private EditText etZipCode;
    private EditText etBirthYear;
    private CheckBox cbAgree;
    private TextView agreeText;
    private TextView tv_label;
    /**
     * Tracks the gender radio selection; it starts true and falls back to true for any checked id
     * other than the female button.
     */
    private boolean isMale = true;
    /**
     * Set from outside through setChangeLoginCallback; when present, a confirmed login pops back
     * and reports success instead of opening the main content page.
     */
    private LPMSChangeLoginCallback mChangeLoginCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // cview is inflated and wired only once per fragment instance, so later calls, such as
        // after the view is recreated from the back stack, reuse the same view and keep the typed
        // text and listeners.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_sign_up, null);
            initView();
            bindSlots();
            initUtils();
            // initUtils must run after initView because it uses vSignIn, vback and agreeText,
            // which are looked up there.
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the initial enabled state of the sign-up button once the activity exists, so
        // restored or empty fields are reflected before the user types anything.
        updateClickable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Clears the shared header background and hides the unused right-hand header button, so
        // only the title and back button show.
        cview.findViewById(R.id.vheader).setBackground(null);
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vTitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        vTitle.setText(SkinResourcesUtils.getString("iheartradio_Sign_Up"));
        vback = (Button) cview.findViewById(R.id.vback);
        vSignIn = (Button) cview.findViewById(R.id.btn_sign_in);
        iheart_account = (EditText) cview.findViewById(R.id.iheart_accont_edit);
        iheart_password = (EditText) cview.findViewById(R.id.iheart_password_edit);
        tv_label = (TextView) cview.findViewById(R.id.tv_label);

        radioGroup = (RadioGroup) cview.findViewById(R.id.vradio_group);
        radioMale = (RadioButton) cview.findViewById(R.id.radio_male);
        radioFemale = (RadioButton) cview.findViewById(R.id.radio_female);
        etZipCode = (EditText) cview.findViewById(R.id.et_zip_code);
        etBirthYear = (EditText) cview.findViewById(R.id.et_birth_year);
        cbAgree = (CheckBox) cview.findViewById(R.id.cb_agree);
        agreeText = (TextView) cview.findViewById(R.id.tv_agree);

        // Every visible label and hint comes from SkinResourcesUtils by key, so text changes
        // belong in the skin resources rather than here.
        vSignIn.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Sign_Up"));
        iheart_account.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Email_Address"));
        iheart_password.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Password"));
        etZipCode.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_ZIP_Code"));
        etBirthYear.setHint(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Birth_Year"));
        tv_label.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Gender__optional_"));
        radioMale.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Male"));
        radioFemale.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Female"));
    }

    //收起键盘和光标
    private void closeInputWindow(View v) {
        // Clearing focus first removes the cursor; the keyboard is then hidden through the view's
        // window token, and only when the input method manager reports itself active.
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void bindSlots() {
        // Hides the keyboard for all four fields before popping the page, so the keyboard does not
        // linger over the previous page.
        vback.setOnClickListener(view -> {//返回按钮
            closeInputWindow(iheart_account);
            closeInputWindow(iheart_password);
            closeInputWindow(etZipCode);
            closeInputWindow(etBirthYear);
            FragmentTabUtils.popBack(this);
        });
        // One shared watcher on all four fields re-runs updateClickable on every keystroke.
        iheart_account.addTextChangedListener(watcher);
        iheart_password.addTextChangedListener(watcher);
        etZipCode.addTextChangedListener(watcher);
        etBirthYear.addTextChangedListener(watcher);

        vSignIn.setOnClickListener(new View.OnClickListener() {//注册到iheart
            @Override
            public void onClick(View arg0) {
                // The raw, untrimmed text is validated here, while updateClickable trims; a field
                // of only spaces therefore never enables the button, but leading or trailing
                // spaces still count toward the password length.
                String account = iheart_account.getText().toString();
                String password = iheart_password.getText().toString();

                final String zipCode = etZipCode.getText().toString();
                String birthYear = etBirthYear.getText().toString();
                //非空判断
                if (uihd == null) return;

                //email判断条件
                if (!account.matches(".+[@].+")) {
                    ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true,
                            SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Invalid_Email_"));
                    return;
                }

                // 密码4到32位
                if (!checkPwdLength(password)) {
                    ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true,
                            SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Password_must_be_4_32_characters_"));
                    return;
                }

                // Checks run in the order email, password length, birth year, and the first
                // failure shows its toast and stops the click.
                if (!checkBirthYear(birthYear)) {
                    ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(),  true,
                            SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Please_enter_a_valid_birth_year_"));
                    return;
                }

                //创建User
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(),
                        20000L, SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Loading____"));
                WiimuNDK pwdutil = new WiimuNDK();
                String ePassword = pwdutil.encryptPwd(password);
                // Stored in fields because the anonymous createUser callback passes them on to
                // getUserLogin once the account exists.
                tmpLoginAccount = account;
                tmpLoginPwd = ePassword;
                // The account-creation request gets the password as typed, while the later device
                // login uses the encrypted form held in tmpLoginPwd.
                IHeartRadioRequestAction.createUser(account, iheart_password.getText().toString(), zipCode, birthYear, new IHeartRadioRequestAction.IHRadioLoginResponseListener() {
                    @Override
                    public void onSuccess(final NIHRSignUpItem info) {
                        // In alarm mode, either the page's own flag or the global one, the login
                        // targets ZentaliaApplication.me.deviceItem; otherwise it targets
                        // CurrentDevice.
                        DeviceItem deviceItem = (bAlarmMode || LPMSConfig.isAlarmMode) ? ZentaliaApplication.me.deviceItem : ZentaliaApplication.me.CurrentDevice;
                        // A null reply or one with success false both go to the dialog branch.
                        // That branch shows errors_description when it is non-empty, else a
                        // generic skin string.
                        if (info != null && info.success) {
                            NIHeartRadioLoginRequest.getInstance().getUserLogin(deviceItem,
                                    "iHeartRadio", tmpLoginAccount, tmpLoginPwd, "", loginListener);
                        } else {
                            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(),
                                    false, null);

                            MessageDlgItem item = new MessageDlgItem();
                            item.activity = mIHeartItemInfo.getFragmentActivity();
                            item.title = "";
                            if (info != null && !TextUtils.isEmpty(info.errors_description)) {
                                item.message = info.errors_description;
                            } else {
                                item.message = SkinResourcesUtils.getString("sourcemanage_iheart_custom_032");
                            }
                            item.btnConfimText = SkinResourcesUtils.getString("iheartradio_OK");
                            item.btnConfimColor = IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED;

                            MessageDlgUtil.showToastMsgDialog(item, (new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MessageDlgUtil.dismissMessageDlg();
                                }
                            }));
                        }
                    }

                    @Override
                    public void onFailure(String error_description) {
                        ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(),
                                false, null);
                        // A null or empty error description is replaced by the same generic string
                        // used when the sign-up reply reports no success.
                        String hError = TextUtils.isEmpty(error_description) ? SkinResourcesUtils.getString("sourcemanage_iheart_custom_032") : error_description;
                        showMessageDlg("", hError, SkinResourcesUtils.getString("iheartradio_OK"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NIheartRadioDialogUtils.dismissMessageDlg();
                            }
                        });
                    }
                });
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The else branch also covers the -1 id a RadioGroup reports when its selection is
                // cleared, which resets to male.
                if (i == R.id.radio_male) {
                    isMale = true;
                } else if (i == R.id.radio_female) {
                    isMale = false;
                } else {
                    isMale = true;
                }
            }
        });
        // Ticking or unticking the agreement box is the only non-text input that changes whether
        // the sign-up button is enabled.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateClickable();
            }
        });
        // Tapping the page background drops focus and hides the keyboard; returning false leaves
        // the touch unconsumed, so other handling still sees it.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    closeInputWindow(iheart_account);
                    closeInputWindow(iheart_password);
                    closeInputWindow(etZipCode);
                    closeInputWindow(etBirthYear);
                }
                return false;
            }
        });
    }


    /**
     * Dialogs opened through this helper are dismissed with NIheartRadioDialogUtils, while the
     * other dialogs on this page use MessageDlgUtil, so each must be closed through its own
     * utility.
     */
    private void showMessageDlg(String title, String msg, String btnText, View.OnClickListener listener) {
        NIheartRadioDialogUtils.showMessageDialog(mIHeartItemInfo.getFragmentActivity(), title, msg, btnText, listener);
    }

    /**
     * Empty until a sign-up click passes validation; tmpLoginPwd holds the value returned by
     * encryptPwd, not the typed password.
     */
    String tmpLoginAccount = "";
    String tmpLoginPwd = "";

    //登录成功后，再登录iheartRadio
    private void clickIHeartRadio() {
        // 1.0 获取选中的当前设备信息
        DeviceItem deviceItem = (bAlarmMode || LPMSConfig.isAlarmMode) ? ZentaliaApplication.me.deviceItem : ZentaliaApplication.me.CurrentDevice;
        // Runs only after loginListener has saved the login info, and the reply goes to
        // getUserInfoListener.
        NIHeartRadioLoginRequest.getInstance().getUserInfo(deviceItem, "iHeartRadio", getUserInfoListener);
    }

    /**
     * The first reply in the post-sign-up chain; success moves on to reading user info, failure
     * only logs and closes the progress dialog, with no message shown.
     */
    private NIHeartRadioLoginRequest.IUserLoginListener loginListener = new NIHeartRadioLoginRequest.IUserLoginListener() {
        @Override
        public void onSuccess(final NIHeartRadioLoginBaseItem item) {
            // Without uihd there is no way to reach the views, so the chain stops here and the
            // progress dialog is left open.
            if (uihd == null) {
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    String u_str = iheart_account.getText().toString();
                    String p_str = iheart_password.getText().toString();
                    ((NIHeartLoginItem) item).userName = u_str;
                    ((NIHeartLoginItem) item).userpwd = p_str;

                    // The saved info is keyed by the UUID of CurrentDevice, even in alarm mode,
                    // and nothing is saved when that device has no extended info.
                    DeviceInfoExt deviceInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
                    if (deviceInfoExt != null) {
                        // 2.0 登录成功后，保存从盒子获取到的用户账号密码信息
                        IHeartRadioSharedPreference.getInstance().saveLoginInfo(item, deviceInfoExt.getDeviceUUID());
                    }

                    //登录自定义成功后，登录iHeart
                    clickIHeartRadio();
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            LogsUtil.i("MUZO-UI", "从盒子登录失败！！！");
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    };

    public void setChangeLoginCallback(LPMSChangeLoginCallback changeLoginCallback) {
        mChangeLoginCallback = changeLoginCallback;
    }

    /**
     * Closes the progress dialog as soon as any reply arrives, then branches on item.msg:
     * "Auto_Define" means the device has a user logged in, "not login" and "action timeout" show
     * failure dialogs, and any other message does nothing further.
     */
    private NIHeartRadioLoginRequest.IGetUserInfoListener getUserInfoListener = new NIHeartRadioLoginRequest.IGetUserInfoListener() {
        @Override
        public void onSuccess(final NIHeartRadioGetUserInfoItem item) {
            LogsUtil.i("MUZO-UI", "从盒子获取用户信息成功！！！");
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            if (uihd == null) {
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (item.msg.equals("Auto_Define")) {
                        LogsUtil.i("MUZO-UI", "盒子已经有iHeartRadio用户登录！！！      msg: " + item.msg + ", name: " + item.name + ", profileId: " + item.profileId);
                        // selectedUUID comes from the base class, so the user info may be keyed
                        // differently from the login info saved under CurrentDevice's UUID.
                        IHeartRadioSharedPreference.getInstance().saveUserInfo(item, selectedUUID);
                        //成功回调
                        if (mChangeLoginCallback != null) {
                            MenuFavoriteObserVable.me().notifyRefresh();
                            // Pops twice, once for this page and once for the page beneath it,
                            // before telling the caller that the login changed.
                            FragmentTabUtils.popBack(NFragTabSignUp.this);
                            FragmentTabUtils.popBack(NFragTabSignUp.this);
                            mChangeLoginCallback.onSuccess();
                        } else {
                            NFragPrivateMainContent fragment = new NFragPrivateMainContent();
                            // Without an activity the new page is not added, leaving this page on
                            // screen.
                            if (mIHeartItemInfo.getFragmentActivity() == null) {
                                return;
                            }
                            fragment.setIHeartItem(mIHeartItemInfo);
                            // Replaces the whole tab stack with the private main content page, so
                            // back does not return to sign-up.
                            FragmentTabUtils.addFragmentWithClearStack(NFragTabSignUp.this, fragment, true);
                        }
                    } else if (item.msg.equals("not login")) {
                        LogsUtil.i("MUZO-UI", "盒子没有iHeartRadio用户登录！！！");
                        if (uihd == null) {
                            return;
                        }
                        // This dialog is posted once more to uihd even though the code is already
                        // running in a posted runnable; the "action timeout" branch does the same.
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                                MessageDlgItem item = new MessageDlgItem();
                                item.activity = mIHeartItemInfo.getFragmentActivity();
                                item.title = "";
                                item.message = SkinResourcesUtils.getString("iheartradio_Login_failure");
                                item.btnConfimText = SkinResourcesUtils.getString("iheartradio_OK");
                                item.btnConfimColor = IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED;
                                MessageDlgUtil.showToastMsgDialog(item, (new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MessageDlgUtil.dismissMessageDlg();
                                    }
                                }));
                            }
                        });
                    } else if (item.msg.equals("action timeout")) {
                        LogsUtil.i("MUZO-UI", "用户登录超时！！！");
                        if (uihd == null) {
                            return;
                        }
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                                MessageDlgItem item = new MessageDlgItem();
                                item.activity = mIHeartItemInfo.getFragmentActivity();
                                item.title = "";
                                item.message = SkinResourcesUtils.getString("iheartradio_Login_failed");
                                item.btnConfimText = SkinResourcesUtils.getString("iheartradio_OK");
                                item.btnConfimColor = IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED;
                                MessageDlgUtil.showToastMsgDialog(item, (new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MessageDlgUtil.dismissMessageDlg();
                                    }
                                }));
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            // A failed user-info request only logs and closes the progress dialog; the login info
            // saved in the previous step stays stored.
            LogsUtil.i("MUZO-UI", "从盒子获取用户信息失败！！！");
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    };

    @Override
    public void initUtils() {
        super.initUtils();
        // 1.0 初始化沉浸状态栏
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        setTextForAgree();
        // This background is applied even though updateClickable, run from onActivityCreated, may
        // swap it for the disabled one straight away.
        vSignIn.setBackgroundResource(R.drawable.iheart_button_4_select);
        // The back arrow is wrapped and tinted with a state list, white normally and gray when
        // pressed; it is only applied when both the button and the tinted drawable exist.
        Drawable wrap = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back)); // 要修改的图片源文件
        Drawable click = SkinResourcesUtils.getTintListDrawable(wrap, SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));
        if (vback != null && click != null)
            vback.setBackground(click);
    }

    /**
     * Builds the agreement line as plain prefix, linked terms of service, plain "and", then linked
     * privacy policy. The period is appended to the privacy text, so it falls inside that link.
     */
    private void setTextForAgree() {
        String textAgree = SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_I_agree_to_the_");
        String textTOS = SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Terms_of_Service");
        String textAnd = SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio__and_");
        String textPP = SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Privacy_Policy") + ".";


        agreeText.setText(textAgree);

        SpannableString termsOfServiceSpan = new SpannableString(textTOS);
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                showTermOfUse();
            }
        };
        // The span covers the whole terms string from 0 to its length, and EXCLUSIVE_EXCLUSIVE
        // keeps it from growing if text is inserted at either edge.
        termsOfServiceSpan.setSpan(click, 0, textTOS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.append(termsOfServiceSpan);

        agreeText.append(textAnd);

        SpannableString privacyPolicySpan = new SpannableString(textPP);
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                showPrivacyPolicy();
            }
        };
        privacyPolicySpan.setSpan(click2, 0, textPP.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.append(privacyPolicySpan);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight stops the tapped link from being shaded.
        agreeText.setHighlightColor(Color.TRANSPARENT);
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Opens the privacy page with an implicit ACTION_VIEW intent; startActivity throws if no app
     * on the device can handle it.
     */
    private void showPrivacyPolicy() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/"));
        startActivity(intent);
    }

    /**
     * Same implicit ACTION_VIEW approach as showPrivacyPolicy, with the terms of use address.
     */
    private void showTermOfUse() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.iheart.com/content/terms-of-use/"));
        startActivity(intent);
    }

    /**
     * Only onTextChanged does work, so the button state follows each edit as it happens.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateClickable();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Every field is trimmed first, so whitespace-only input counts as empty. The button is
     * enabled only when all four fields are non-empty and the agreement box is ticked.
     */
    private void updateClickable() {
        String account = iheart_account.getText().toString().trim();
        String password = iheart_password.getText().toString().trim();
        String zipCode = etZipCode.getText().toString().trim();
        String birthYear = etBirthYear.getText().toString().trim();
        boolean agree = cbAgree.isChecked();
        if (!account.equals("") && !password.equals("") && !zipCode.equals("") && !birthYear.equals("") && agree) {
            refreshBg(true);
        } else {
            refreshBg(false);
        }
    }

    /**
     * Enabled state and background always change together, so the button's look matches whether it
     * can be pressed.
     */
    private void refreshBg(boolean yes) {
        if (yes) {
            vSignIn.setEnabled(true);
            vSignIn.setBackgroundResource(R.drawable.iheart_button_4_select);
        } else {
            vSignIn.setEnabled(false);
            vSignIn.setBackgroundResource(R.drawable.iheart_button_3_default);
        }
    }

    @Override
    protected boolean showBlurBackground() {
        return false;
    }

    @Override
    protected void refreshBlurBackground() {
    }

    /**
     * Returns true only for a non-null string that still has characters after trimming; null, ""
     * and "   " all give false.
     */
    public boolean checkPost(String strPost) {
        boolean bretPost = false;
        try {
            if (strPost != null)
                if (strPost.trim().length() > 0) {
                    bretPost = true;
                }
        } catch (Exception e) {
            bretPost = false;
        }
        return bretPost;
    }

    /**
     * Counts characters without trimming, so the range is inclusive from 4 to 32: "abc" fails and
     * "abcd" passes. A null argument would throw rather than return false.
     */
    public boolean checkPwdLength(String strPwd) {
        boolean bLen = false;
        if (strPwd.length() >= 4 && strPwd.length() <= 32) {
            bLen = true;
        }
        return bLen;
    }

    /**
     * Accepts only ASCII letters and digits and stops at the first other character; an empty
     * string passes because the loop never runs.
     */
    public boolean checkPwdFormat(String strPwd) {
        boolean bLen = true;
        for (int i = 0; i < strPwd.length(); i++) {
            char c = strPwd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
            } else {
                bLen = false;
                break;
            }
        }
        return bLen;
    }

    /**
     * Age is the current calendar year minus the entered year and must fall between 1 and 100, so
     * entering the current year gives age 0 and fails, the previous year gives age 1 and passes,
     * and a year 101 before now fails.
     */
    public boolean checkBirthYear(String year) {
        boolean bLen = false;

        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        try {
            // Empty or non-numeric input makes parseInt throw; the exception is swallowed, so the
            // method returns false.
            int age = yearNow - Integer.parseInt(year);

            if (age >= 1 && age <= 100) {
                bLen = true;
            }
        } catch (Exception e) {

        }
        return bLen;
    }
}
