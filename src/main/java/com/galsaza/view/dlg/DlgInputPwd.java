/*
 * A password-entry dialog with a title, a password field, a show/hide toggle and cancel/confirm
 * buttons. The views are looked up in onCreate, so the text setters and setEditTextPwd do nothing
 * before the dialog is created. The two color setters store their value, and initView applies it
 * later. Switching the toggle hides the keyboard, swaps the field between visible and masked
 * password input, and refocuses it with the caret at the end. Each button reports to
 * DlgPwdInputListener and dismisses the dialog, but only when a listener is set.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;

import config.GlobalUIConfig;

public class DlgInputPwd extends Dialog {
    public TextView vtitle;
    public Button vcancel, vconfirm;
    public EditText vpwd;
    public ToggleButton toggBtn;
    /**
     * Kept for hideInputMethod, which gets the InputMethodManager from it.
     */
    public Context mContext;
    private int cancelColor = GlobalUIConfig.color_app_theme;
    private int confirmColor = GlobalUIConfig.color_app_theme;

    public DlgInputPwd(Context context) {
        super(context);
        mContext = context;
    }

    public DlgInputPwd(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_dlg_input_pwd);
        initView();
    }

    private void initView() {
        vtitle = (TextView) findViewById(R.id.title);
        vcancel = (Button) findViewById(R.id.vcancel);
        vpwd = (EditText) findViewById(R.id.et_passwd);
        vconfirm = (Button) findViewById(R.id.vconfirm);
        toggBtn = (ToggleButton) findViewById(R.id.pwd_shower);
        // This default confirm label is replaced only by a setConfirmBtnText call made after
        // creation.
        vconfirm.setText(SkinResourcesUtils.getString("devicelist_Confirm"));
        vcancel.setOnClickListener(btnListener);
        vconfirm.setOnClickListener(btnListener);

        vcancel.setTextColor(cancelColor);
        vconfirm.setTextColor(confirmColor);
        // Null-checked, so a layout without pwd_shower leaves the field's input type to the layout
        // or setEditTextPwd.
        if (toggBtn != null) {
            toggBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideInputMethod();
                    if (isChecked == true) {
                        vpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        vpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Refocuses the field and puts the caret after the last character, e.g. at 8
                    // for an 8-character password.
                    vpwd.requestFocus();
                    vpwd.setSelection(vpwd.getText().toString().length());
                }
            });
        }
    }

    /**
     * Hides the soft keyboard for the field's window when an input method is active;
     * HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive() & true;
        if (isOpen) {
            imm.hideSoftInputFromWindow(vpwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == vcancel) {
                if (pwdInputListener != null) {
                    pwdInputListener.onCancel();
                    dismiss();
                }
            } else if (v == vconfirm) {
                String value = vpwd.getText().toString();
                if (pwdInputListener != null) {
                    // Passes the field's text; without a listener neither button dismisses the
                    // dialog.
                    pwdInputListener.onConfirm(value == null ? "" : value);
                    dismiss();
                }

            }
        }

    };
    private DlgPwdInputListener pwdInputListener;

    public void setCancelBtnText(String text) {
        if (vcancel != null) {
            vcancel.setText(text);
        }
    }

    /**
     * Stored for initView and applied at once when the button already exists, so it works before
     * or after creation; the confirm color setter behaves the same.
     */
    public void setCancelBtnTextColor(int color) {
        cancelColor = color;
        if (vcancel != null)
            vcancel.setTextColor(cancelColor);
    }

    public void setConfirmBtnTextColor(int color) {
        confirmColor = color;
        if (vconfirm != null)
            vconfirm.setTextColor(confirmColor);
    }

    public void setConfirmBtnText(String text) {
        if (vconfirm != null) {
            vconfirm.setText(text);
        }
    }

    public void setTitle(String title) {
        if (vtitle != null) {
            vtitle.setText(title);
        }
    }

    /**
     * true masks the input, false shows it as a visible password; ignored before creation, and it
     * leaves the toggle's checked state unchanged.
     */
    public void setEditTextPwd(boolean pwd) {
        if (vpwd != null) {
            if (pwd) {
                vpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                vpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }
    }

    public void setPwdInputListener(DlgPwdInputListener pwdInputListener) {
        this.pwdInputListener = pwdInputListener;
    }

    public interface DlgPwdInputListener {
        void onConfirm(String pwd);

        void onCancel();
    }

}
