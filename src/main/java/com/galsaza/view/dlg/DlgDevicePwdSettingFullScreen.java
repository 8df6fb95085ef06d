/*
 * Shows a full-width screen, which cannot be cancelled, for editing the device's Wi‑Fi password,
 * and hands the entry to an OnPwdSubmitListener. The constructor sizes the window to the display
 * width, which requires the context to be an Activity, and then builds the view tree. The field is
 * prefilled from the password held in the current device status on the WAApplication.me singleton.
 * Confirm rejects an empty field with a toast and otherwise passes the text to onSubmitWPAPSK,
 * while cancel calls onCancel. Neither button closes the dialog itself.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FontManager;

import config.GlobalUIConfig;

public class DlgDevicePwdSettingFullScreen extends Dialog {
    TextView vtitle, pwd_group_label, textview_description;
    Button vcancel, vconfirm;
    LinearLayout vpwd_group_pwdbox;
    EditText vpwd_inputer;
    OnPwdSubmitListener onPwdSubmitListener;
    private View viewHeader;
    private Context context;

    public DlgDevicePwdSettingFullScreen(Context context) {
        super(context, R.style.ActionSheetDialogStyle1);
        this.context = context;

        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Casting the context throws ClassCastException if the dialog is created with a context
        // that is not an Activity.
        Display dis = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is replaced; the other window attributes keep the values they already had
        // before setAttributes writes them back.
        lp.width = dis.getWidth();
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(createContentView());
    }

    private View createContentView() {

        View parent = LayoutInflater.from(context).inflate(R.layout.dlg_device_password_setting_fullscreen, null);
        viewHeader = parent.findViewById(R.id.vheader);
        textview_description = (TextView) parent.findViewById(R.id.textview_description);
        // Colors the header with the app-wide theme color, independent of the skin resources used
        // for the texts.
        viewHeader.setBackgroundColor(GlobalUIConfig.color_app_theme);

        FontManager.changeFonts((ViewGroup) parent);

        vtitle = (TextView) parent.findViewById(R.id.vtitle);
        pwd_group_label = (TextView) parent.findViewById(R.id.pwd_group_label);
        vtitle.setText(SkinResourcesUtils.getString("devicelist_Wi_Fi_password").toUpperCase());
        pwd_group_label.setText(SkinResourcesUtils.getString("devicelist_Password_"));
        // The layout's header back and more buttons act as cancel and confirm; confirm loses its
        // background below, so it shows as the plain text "Done".
        vcancel = (Button) parent.findViewById(R.id.vback);
        vconfirm = (Button) parent.findViewById(R.id.vmore);
        vpwd_group_pwdbox = (LinearLayout) parent.findViewById(R.id.pwd_group_pwdbox);
        vpwd_inputer = (EditText) parent.findViewById(R.id.pwd_inputer);

        vpwd_inputer.setHint(SkinResourcesUtils.getString("devicelist_Wi_Fi_password"));
        // Reads WAApplication.me.deviceItem.devStatus during construction, so each link in that
        // chain must already be non-null when the dialog is created.
        vpwd_inputer.setText(WAApplication.me.deviceItem.devStatus.psk);

        if (textview_description != null) {
            textview_description.setText(SkinResourcesUtils.getString("devicelist_Other_users_will_join_your_shared_Wi_Fi_network_using_this_password__nThe_password_must_contain_at_l"));
        }

        vconfirm.setVisibility(View.VISIBLE);
        vconfirm.setBackground(null);
        vconfirm.setText(SkinResourcesUtils.getString("devicelist_Done"));

        // Clearing only empties the field; it neither submits nor notifies the listener.
        ImageButton clear = parent.findViewById(R.id.cleartext_password);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpwd_inputer.setText("");
            }
        });

        vconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing at all, not even the empty-field
                // toast.
                if (onPwdSubmitListener != null) {
                    String pwd = vpwd_inputer.getText().toString();
                    // An empty field shows the toast and stays on screen, while a single space " "
                    // passes this check and is submitted as typed, untrimmed.
                    if (TextUtils.isEmpty(pwd)) {
                        WAApplication.me.toastMessage((Activity) context, true, SkinResourcesUtils.getString("adddevice_Please_enter_the_password"));
                        return;
                    }

                    if (pwd.length() == 0) {
                        onPwdSubmitListener.onSubmitOpen(DlgDevicePwdSettingFullScreen.this);
                    } else {
                        // The text is read again from the field here; it matches the value just
                        // checked, since nothing runs in between on the UI thread.
                        onPwdSubmitListener.onSubmitWPAPSK(DlgDevicePwdSettingFullScreen.this, vpwd_inputer.getText().toString());
                    }
                }
            }
        });

        // Only reports cancellation with this dialog; the listener decides whether to dismiss it.
        vcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPwdSubmitListener != null) {
                    onPwdSubmitListener.onCancel(DlgDevicePwdSettingFullScreen.this);
                }
            }
        });
        return parent;
    }


    public void setOnPwdSubmitListener(OnPwdSubmitListener mPwdSubmitListener) {
        this.onPwdSubmitListener = mPwdSubmitListener;
    }

    public interface OnPwdSubmitListener {

        void onSubmitWPAPSK(Dialog dialog, String mPwd);

        void onCancel(Dialog dialog);

        void onSubmitOpen(Dialog dialog);
    }


}
