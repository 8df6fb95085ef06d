/*
 * Shows a login form with user-name and password fields and signs the selected device in to its
 * service account. The fields are pre-filled from the login info saved for selectedUUID. On
 * confirm, empty input gets a dialog; otherwise the password goes through WiimuNDK.encryptPwd and
 * a login request is sent while a progress dialog and a 20-second timeout run. On success the
 * result is saved and the user info is fetched, and only the "Auto_Define" reply replaces this
 * page with FragTiDalMain and clears the fragment stack.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.tidal.TiDalLoginRequest;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.MessageDlgUtil;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

import java.util.Observable;

public class FragTiDalLogin extends FragTidalBase implements IInitView {

    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;

    private EditText vEditName = null;
    private EditText vEditPwd = null;
    ImageView ivTidalIcon;
    private Button vconfim;

    /**
     * Login info loaded for selectedUUID in initView; the fields are filled from it only when it
     * is a TiDalLoginItem.
     */
    TiDalLoginBaseItem mItem = null;

    private static final int Key = 7680;
    private static final int MAX_LEN = 256;
    private static final int C1 = 52845;
    private static final int C2 = 22719;
    /**
     * Taken from the application object in initView, and used by updateTheme, so initView must run
     * before initUtils.
     */
    private Resources mResources = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set on the activity window, so every page of the activity pans to keep the focused field
        // above the soft keyboard instead of resizing its layout.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. A view can have only one parent, so
        // a reused view is first detached from its old container before being returned.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_login, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // Runs on every onCreateView, even when the view is reused, so the listeners are bound
        // again and the fields are refilled from the saved login each time.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The right-hand header button has no action on this page, so it stays hidden but keeps
        // its layout space.
        vmore.setVisibility(View.INVISIBLE);
        vEditName = (EditText) cview.findViewById(R.id.veditname);
        vEditPwd = (EditText) cview.findViewById(R.id.veditpwd);
        vconfim = (Button) cview.findViewById(R.id.vconfirm);
        ivTidalIcon = (ImageView)cview.findViewById(R.id.iv_tidal_icon);
        vtitle.setText(SkinResourcesUtils.getString("tidal_Please_login_tidal_"));
        initPageView(cview);

        if (vEditName != null) {
            vEditName.setHint(SkinResourcesUtils.getString("tidal_Email_Username"));
        }
        if (vEditPwd != null) {
            vEditPwd.setHint(SkinResourcesUtils.getString("tidal_Password"));
        }
        if (vconfim != null) {
            vconfim.setText(SkinResourcesUtils.getString("tidal_Login"));
        }
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        // Returns whatever was saved for this device. Null or a non-login item leaves both fields
        // blank.
        mItem = TiDalSharedPrefer.getInstance().getLoginInfo(selectedUUID);

        if (mItem != null && mItem instanceof TiDalLoginItem) {
            vEditName.setText(((TiDalLoginItem) mItem).userName);
            vEditPwd.setText(((TiDalLoginItem) mItem).userpwd);
        } else {
            vEditName.setText("");
            vEditPwd.setText("");
        }
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        vconfim.setOnClickListener(btnListener);
        // Tapping outside the fields while the page holds focus clears the focus and hides the
        // keyboard for both fields.
        cview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    closeInputWindow(vEditName);
                    closeInputWindow(vEditPwd);
                }
                // Returning false does not consume the touch, so normal touch handling still runs.
                return false;
            }
        });

    }

    /**
     * Clears the view's focus and asks the input method to hide the keyboard attached to that
     * view's window. Nothing is asked if there is no active input method.
     */
    private void closeInputWindow(View v) {
        v.clearFocus();
        InputMethodManager iim = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (iim != null && iim.isActive()) {
            iim.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * One listener shared by the back, more and confirm buttons, told apart by identity. The
     * keyboard is closed before leaving or submitting.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                cview.clearFocus();
                closeInputWindow(vEditName);
                closeInputWindow(vEditPwd);
                goBack();

            } else if (v == vmore) {

            } else if (v == vconfim) {
                // Text is read before focus is cleared, so it is exactly what the user typed.
                String name = vEditName.getText().toString();
                String psd = vEditPwd.getText().toString();
                cview.clearFocus();
                closeInputWindow(vEditName);
                closeInputWindow(vEditPwd);
                // The user name is checked first. With both fields empty only the user-name dialog
                // shows, and the method returns before any request.
                if (StringUtils.isEmpty(name)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinResourcesUtils.getString("tidal_Hint");
                    item.message = SkinResourcesUtils.getString("tidal_The_username_can_t_be_empty");
                    item.btnConfimText = SkinResourcesUtils.getString("tidal_Confirm");
                    item.btnConfimColor = GlobalUIConfig.color_hight;
                    MessageDlgUtil.showToastMsgDialog(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDlgUtil.dismissMessageDlg();
                        }
                    });
                    return;
                }

                if (StringUtils.isEmpty(psd)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinResourcesUtils.getString("tidal_Hint");
                    item.message = SkinResourcesUtils.getString("tidal_The_password_can_t_be_empty");
                    item.btnConfimText = SkinResourcesUtils.getString("tidal_Confirm");
                    item.btnConfimColor = GlobalUIConfig.color_hight;
                    MessageDlgUtil.showToastMsgDialog(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDlgUtil.dismissMessageDlg();
                        }
                    });
                    return;
                }

                // Only the converted password goes into the request; the plain text stays in the
                // field.
                WiimuNDK wiimuNDK = new WiimuNDK();
                String mPwd = wiimuNDK.encryptPwd(psd);

                onLogin(name, mPwd);
            }
        }
    };

    private String enPassword(String psd, char key) {
        char[] origine = new char[3];
        StringBuffer buf;
        if (psd != null && psd.length() > 0) {
            char[] pwd = psd.toCharArray();
            char t;

            for (int i = 0; i < psd.length(); i++) {
                pwd[i] = (char) (psd.charAt(i) ^ (key >> 8));
                key = (char) ((pwd[i] + key) * C1 + C2);
            }

            buf = new StringBuffer();
            buf.reverse();

            for (int i = 0; i < pwd.length; i++) {
                t = pwd[i];
                origine[0] = (char) (t / 26 + 65);
                origine[1] = (char) (t % 26 + 65);
                origine[2] = 0;
                buf.append(origine, 0, 2);
            }

            return buf.toString();
        }
        return "";

    }

    /**
     * Callbacks for the login request. A reply or a failure cancels the pending timeout so it
     * cannot hide a later dialog.
     */
    TiDalLoginRequest.IUserLoginListener loginListener = new TiDalLoginRequest.IUserLoginListener() {
        @Override
        public void onSuccess(TiDalLoginBaseItem data) {
            LogsUtil.i("MUZO-UI", "tidal: login onSuccess");
            // Cancelled before the dialog is hidden, so the timeout cannot fire again for this
            // attempt.
            uihd.removeCallbacks(loginTimeout);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            TiDalLoginItem data_login = (TiDalLoginItem) data;
            // For these two status values the server's userMessage is shown and nothing is saved
            // or fetched, so the user stays on this page. Any other value is treated as a
            // successful login.
            if (data_login.subStatus.equals("3001") || data_login.subStatus.equals("1002")) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, data_login.userMessage);
                return;
            }

            // The current field contents are copied into the returned item, so the next initView
            // for this device refills both fields.
            data_login.userName = vEditName.getText().toString();
            data_login.userpwd = vEditPwd.getText().toString();

            // Saved before the user-info request, so the main page and later visits find the login
            // for selectedUUID.
            TiDalSharedPrefer.getInstance().saveLoginInfo(selectedUUID, data);

            if (uihd == null)
                return;
            // The user-info request is started through the handler rather than inside this
            // callback.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.i("MUZO-UI", "tidal: clickTidal");
                    clickTidal();
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            LogsUtil.i("MUZO-UI", "tidal: login onFailure");
            // On failure the timeout is cancelled, and the toast and dialog hide are posted to the
            // handler so they run on its looper.
            if (uihd == null)
                return;
            uihd.removeCallbacks(loginTimeout);
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Login_failed"));
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }

    };

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this fragment. Every delayed and posted UI step in this page goes through it.
     */
    private Handler uihd = new Handler();
    /**
     * Only hides the progress dialog. The request itself keeps running, and a late reply is still
     * handled by loginListener.
     */
    private final Runnable loginTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }

    };

    /**
     * The spinner is shown before the request is sent, so it is already visible when the request
     * goes out.
     */
    private void onLogin(String name, String sawtooth) {
        ZentaliaApplication.me.showProgDlg(this.getActivity(), true, SkinResourcesUtils.getString("tidal_Log_in____"));
        // Removing any earlier timeout first means repeated taps keep only one pending timeout,
        // and it is measured from the latest attempt.
        uihd.removeCallbacks(loginTimeout);
        // 20 * 1000 = 20000 ms, so the spinner is forced away 20 seconds after the last attempt if
        // no callback has arrived.
        uihd.postDelayed(loginTimeout, 20 * 1000);
        showEmptyView(false);
        // "Tidal" is the source name passed to the request. The empty string fills the argument
        // after the password.
        new TiDalLoginRequest().getUserLogin(selectedUUID, "Tidal", name, sawtooth, "", loginListener);
    }

    /**
     * Fetches the account info after a successful login and, on the expected reply, switches to
     * the main page.
     */
    private void clickTidal() {
        TiDalLoginRequest.getInstance().getUserInfo(selectedUUID, "Tidal", new TiDalLoginRequest.IGetUserInfoListener() {

            @Override
            public void onSuccess(final TiDalGetUserInfoItem data) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {

                        // Only the "Auto_Define" reply saves the user info and navigates. Other
                        // replies leave this page showing.
                        if (data.msg.equals("Auto_Define")) {
                            TiDalSharedPrefer.getInstance().saveUserInfo(selectedUUID, data);
                            if (data == null)
                                return;
                            // The fragment may already be detached when the posted runnable runs,
                            // and navigation needs the activity.
                            if (getActivity() == null)
                                return;
                            // The main page gets the fetched user info directly, so it does not
                            // need to read it back from storage.
                            FragTiDalMain tran = new FragTiDalMain();
                            tran.setUserInfo(data);

                            FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, tran, false);
                            // In alarm mode the host activity is cast to AlarmMusicSelectActivity,
                            // so bAlarmMode must only be set when that activity hosts this page.
                            // Otherwise the stack is cleared only when the SDK helper says the
                            // host is the music content pages activity.
                            if (bAlarmMode) {
                                ((AlarmMusicSelectActivity) getActivity()).clearFragmentStack();
                            } else {
                                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                                    FragTabUtils.clearFragmentStack(getActivity());
                                }
                            }
                            // Hidden after the main page replaces it, so the login form is not
                            // left showing behind.
                            FragTabUtils.hide(getActivity(), FragTiDalLogin.this);

                        } else if (data.msg.equals("not login")) {

                        } else if (data.msg.equals("action timeout")) {

                        }
                    }
                });
            }

            // A failed user-info request only shows a toast. The login already saved stays stored.
            @Override
            public void onFailure(Throwable error) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Login_failed"));
                    }
                });
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();

    }

    /**
     * Applies the theme colours: a pressed/normal tinted background and a solid font colour for
     * the confirm button, and tinted left icons and text colour for both fields.
     */
    private void updateTheme() {
        //背景
        Drawable selectorDrawable2 = mResources.getDrawable(R.drawable.btn_background);
        selectorDrawable2 = SkinResourcesUtils.getWrapDrawable(selectorDrawable2);
        // Maps the normal and pressed states to the two theme colours, so the button's tint
        // changes while it is pressed.
        ColorStateList colorStateList2 = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
        Drawable wrappedDrawable2 = SkinResourcesUtils.getTintListDrawable(selectorDrawable2, colorStateList2);

        vconfim.setBackground(wrappedDrawable2);
        vconfim.setTextColor(GlobalUIConfig.color_solid_btn_font_color);

        //edit
        Drawable dr3 = mResources.getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        Drawable drawable3 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dr3, GlobalUIConfig.color_normal);
        // setCompoundDrawables draws the drawable at the bounds it already has. When tinting
        // returns null, the field keeps its layout-defined icon.
        if (drawable3 != null)
            vEditName.setCompoundDrawables(drawable3, null, null, null);

        vEditName.setTextColor(GlobalUIConfig.color_normal);

        Drawable dr4 = mResources.getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        Drawable drawable4 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dr4, GlobalUIConfig.color_normal);
        if (drawable4 != null)
            vEditPwd.setCompoundDrawables(drawable4, null, null, null);

        vEditPwd.setTextColor(GlobalUIConfig.color_normal);
    }


    /**
     * Adds nothing to the base class's handling of observer updates.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
