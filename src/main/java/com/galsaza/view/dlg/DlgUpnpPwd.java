/*
 * Shows a modal dialog that asks for a Wi-Fi password, optionally prefilled and with a checkbox
 * that toggles whether the text is shown. Confirm and cancel only forward to the IPasswordCallback
 * set by the caller, so the caller decides when to dismiss. The three-argument constructor does
 * all window setup and builds the content, and the title and hint setters work only after that
 * content exists.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.utils.FontManager;

public class DlgUpnpPwd extends Dialog {
    private Context context;
    TextView vtitle;
    EditText pwdinputer;
    IPasswordCallback pwdCallback;
    private String oldPassword;
    private String speakerSSID;

    public DlgUpnpPwd(Context context) {
        super(context);
    }

    /**
     * Window features are set before setContentView, because requestFeature must be called before
     * content is added. The dialog cannot be cancelled by back or by outside touch, so it closes
     * only when the caller dismisses it.
     */
    public DlgUpnpPwd(Context context, String oldPassword, String speakerSSID) {
        this(context);
        this.oldPassword = oldPassword;
        this.context = context;
        this.speakerSSID = speakerSSID;

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(createContentView());
    }

    /**
     * Fonts are changed before the views are configured, so the strings set next are drawn in the
     * applied fonts.
     */
    private View createContentView() {
        View vcview = LayoutInflater.from(context).inflate(R.layout.dlg_repeat_password, null);
        FontManager.changeFonts((ViewGroup) vcview);
        vtitle = (TextView) vcview.findViewById(R.id.vtitle);
        pwdinputer = (EditText) vcview.findViewById(R.id.upnp_psd_inputer);

        final CheckBox cbfiles = (CheckBox) vcview.findViewById(R.id.upnp_pwd_hide);

        Button confirm = (Button) vcview.findViewById(R.id.upnp_confirm);
        Button cancel = (Button) vcview.findViewById(R.id.upnp_cancel);

        cancel.setText(SkinResourcesUtils.getString("devicelist_Cancel"));
        confirm.setText(SkinResourcesUtils.getString("devicelist_Confirm"));
        pwdinputer.setHint(SkinResourcesUtils.getString("adddevice_Please_enter_Wi_Fi_password"));
        cbfiles.setText(SkinResourcesUtils.getString("pwd_hide"));
        // The title gets a colon and two line breaks appended; setTitle later replaces this whole
        // text.
        vtitle.setText(SkinResourcesUtils.getString("adddevice_Wi_Fi_Settings") + ":\n\n");

        // A null old password leaves the field empty so the hint shows.
        if (oldPassword != null) {
            pwdinputer.setText(oldPassword);
        }
        // Passes the checkbox state and the raw field text without trimming or checks, and leaves
        // the dialog open.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdCallback != null) {
                    pwdCallback.doAlertConfirm(cbfiles.isChecked(), pwdinputer.getText().toString());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdCallback != null) {
                    pwdCallback.doAlertDismiss();
                }
            }
        });

        // Checked shows the characters and unchecked masks them. Changing the input type can move
        // the cursor, so focus is requested and the cursor is placed after the last character, for
        // example at 8 for an eight-character password.
        cbfiles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // visible password text vs. hidden password text
                if (b) {
                    pwdinputer.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwdinputer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                pwdinputer.requestFocus();
                pwdinputer.setSelection(pwdinputer.getText().toString().length());

            }
        });
        return vcview;
    }

    public void setTitle(String strText) {
        vtitle.setText(strText);
    }

    public void setEditHint(String strText) {
        pwdinputer.setHint(strText);
    }

    public void setPasswordCallback(IPasswordCallback pwdCallback) {
        this.pwdCallback = pwdCallback;
    }

    /**
     * show_pwd carries the checkbox state at the moment confirm was tapped.
     */
    public interface IPasswordCallback {
        public void doAlertConfirm(boolean show_pwd, String strText);

        public void doAlertDismiss();
    }
}
