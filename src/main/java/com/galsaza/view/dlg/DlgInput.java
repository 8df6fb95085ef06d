/*
 * A modal dialog with a single text field. The caller sets labels, colors, initial text, input
 * type and listeners through setters, then shows the dialog. onCreate inflates the layout,
 * attaches a text watcher and applies the stored settings in updateTheme. Most setters only store
 * a value, so it takes effect only if set before the dialog is first created; setTitle,
 * setDlgOldHolder, setDlgPlaceHolder, setEditTextHintText and clearInputText also change the live
 * views once they exist. As the user types, the watcher posts messages to a Handler, which enables
 * the confirm button for non-empty text and disables and grays it for empty text. Either button
 * hides the keyboard and drops pending Handler messages; only when a DlgInputListener is set does
 * it report to that listener and dismiss.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.StringUtils;

import config.GlobalUIConfig;

public class DlgInput extends Dialog {
    private String strTitle = "";
    private String strMessage = "";
    private String strEditText = "";
    private String strCancel = "";
    private String strConfirm = "";
    public EditText vpwd;
    private TextView vtitle;
    private TextView vmessage;
    private Button vcancel, vconfirm;
    private RelativeLayout layoutDlg;
    // 是否显示提示信息
    private boolean isShowVmessage = true;
    public static final int BG = R.drawable.dialog_message;
    /**
     * Confirm text color used whenever the button is enabled, both in updateTheme and by the
     * Handler; setDoneTextColor replaces it.
     */
    private int color_Confirm = GlobalUIConfig.color_app_theme;
    private int color_Cancel = GlobalUIConfig.color_app_theme;
    /**
     * Read from ZentaliaApplication.me when the class loads, so the application object must
     * already be set before this class is first used.
     */
    public static final int TitleColor = ZentaliaApplication.me.getResources().getColor(R.color.black);
    private int color_Title = GlobalUIConfig.color_normal;
    public static final int MessageColor = ZentaliaApplication.me.getResources().getColor(R.color.black);
    private boolean enabled = true;

    /**
     * 自定义dlginput标签是否显示
     */
    private boolean bLabelMessageVisible = true;
    /**
     * -1 means no override: updateTheme keeps the layout's input type unless setInputType stored
     * another value.
     */
    private int input_type = -1;

    public DlgInput(Context context) {
        super(context);
    }

    public DlgInput(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_dlg_input);
        initView();
        // The watcher is attached before initUtils/updateTheme sets the initial text, so that
        // setText already posts an enable or disable message; once that message is handled, the
        // confirm state matches whether the initial text is empty and overrides what the enabled
        // flag set.
        bindSlots();
        initUtils();
    }

    private void initView() {
        layoutDlg = (RelativeLayout) findViewById(R.id.layout_dlg);
        vtitle = (TextView) findViewById(R.id.title);
        vmessage = (TextView) findViewById(R.id.message);
        vcancel = (Button) findViewById(R.id.vcancel);
        vpwd = (EditText) findViewById(R.id.et_passwd);
        vconfirm = (Button) findViewById(R.id.vconfirm);
        // Applies the flag stored by setConfirmEnabled, which only counts if that setter ran
        // before creation.
        vconfirm.setEnabled(enabled);
        vcancel.setOnClickListener(btnListener);
        vconfirm.setOnClickListener(btnListener);
        // Touches outside the panel leave the dialog open.
        setCanceledOnTouchOutside(false);
    }

    private void bindSlots() {
        vpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text posts -1 (disable, gray) and anything else posts 0 (enable, confirm
                // color); deleting the last character of "a", for example, posts -1.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    if (uihd != null) {
                        uihd.sendEmptyMessage(-1);
                    }
                } else {
                    if (uihd != null) {
                        uihd.sendEmptyMessage(0);
                    }
                }
                // Runs synchronously while the Handler message is still queued, so any enabled
                // state the listener sets on vconfirm is overwritten when that message is handled.
                if (onEditListener != null) {
                    onEditListener.textChanged(charSequence, vconfirm);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * messages run after the current text change returns; what 0 enables, -1 disables, other
     * values are ignored.
     */
    private Handler uihd = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                vconfirm.setTextColor(color_Confirm);
                vconfirm.setEnabled(true);
            } else if (msg.what == -1) {
                vconfirm.setTextColor(GlobalUIConfig.color_gray);
                vconfirm.setEnabled(false);
            }
        }
    };

    private void initUtils() {
        updateTheme();
    }

    /**
     * Copies every stored setting onto the views; it runs once from onCreate, so later changes to
     * stored fields show only when a setter also updates the view.
     */
    private void updateTheme() {
        Drawable baseD = SkinResourcesUtils.getSingleTintDrawable("dialog_message", Color.parseColor("#1e1e1e"));
        layoutDlg.setBackground(baseD);
        vtitle.setTextColor(GlobalUIConfig.color_normal);
        vmessage.setTextColor(GlobalUIConfig.color_normal);
        vpwd.setBackgroundResource(R.drawable.intput_bg);
        vpwd.setTextColor(GlobalUIConfig.color_normal);
        vpwd.setHintTextColor(Color.parseColor("#4debebf5"));
        vcancel.getBackground().setTint(Color.parseColor("#1e1e1e"));
        vconfirm.getBackground().setTint(Color.parseColor("#1e1e1e"));
        vcancel.setTextColor(color_Cancel);
        // The 200-character LengthFilter is installed only when isLimitlen is false, which only
        // the three-argument constructor can arrange; filters are set before setText, so a longer
        // initial text is cut to 200 as well.
        if (!isLimitlen) {
            InputFilter[] filters = {new InputFilter.LengthFilter(200)};
            vpwd.setFilters(filters);
        }
        vpwd.setText(strEditText);
        // Puts the caret after the initial text, e.g. at 5 for "hello".
        vpwd.setSelection(vpwd.getText().length());
        // Each blank label falls back to a skin string, so an unconfigured dialog shows the
        // new-playlist wording.
        if (StringUtils.isEmpty(strTitle)) {
            vtitle.setText(SkinResourcesUtils.getString("tidal_Create_New_Playlist"));
        } else {
            vtitle.setText(strTitle);
        }
        vtitle.setTextColor(color_Title);
        if (StringUtils.isEmpty(strMessage)) {
            vmessage.setText(SkinResourcesUtils.getString("tidal_Enter_a_name_for_the_new_playlist"));
        } else {
            vmessage.setText(strMessage);
        }
        if (bLabelMessageVisible) {
            vmessage.setVisibility(View.VISIBLE);
        } else {
            vmessage.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(strCancel)) {
            vcancel.setText(SkinResourcesUtils.getString("content_Cancel"));
        } else {
            vcancel.setText(strCancel);
        }
        if (StringUtils.isEmpty(strConfirm)) {
            vconfirm.setText(SkinResourcesUtils.getString("tidal_Create"));
        } else {
            vconfirm.setText(strConfirm);
        }
        // Initial confirm color from enabled; the queued message from the initial setText may
        // change it afterwards.
        if (enabled) {
            vconfirm.setTextColor(color_Confirm);
        } else {
            vconfirm.setTextColor(GlobalUIConfig.color_gray);
        }
        if (vpwd != null) {
            if (input_type != -1)
                vpwd.setInputType(input_type);
        }
    }

    /**
     * Defaults to true; only the three-argument constructor can change it.
     */
    private boolean isLimitlen = true;

    public DlgInput(Context context, int theme, boolean islimitEdLen) {
        super(context, theme);
        isLimitlen = islimitEdLen;
    }

    /**
     * Clears focus, then hides the soft keyboard through the view's window token, only when an
     * input method is active.
     */
    private void closeInputWindow(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {
            closeInputWindow(vpwd);
            if (uihd != null) {
                // Drops queued enable/disable messages so none is handled after the dialog is
                // dismissed.
                uihd.removeCallbacksAndMessages(null);
            }
            if (v == vcancel) {
                // Without a DlgInputListener neither button dismisses the dialog; a tap only hides
                // the keyboard.
                if (pwdInputListener != null) {
                    pwdInputListener.onCancel();
                    dismiss();
                }
            } else if (v == vconfirm) {
                if (pwdInputListener != null) {
                    // Reports the field's current text as is, with no trimming.
                    pwdInputListener.onConfirm(vpwd.getText().toString());
                    dismiss();
                }

            }
        }

    };
    private DlgInputListener pwdInputListener;
    private DlgInputEditListener onEditListener = null;

    public void setTitle(String title) {
        strTitle = title;
        if (vtitle != null) {
            vtitle.setText(title);
        }
    }

    /**
     * Null is ignored. Stores the value as initial text for a later onCreate and, if the views
     * exist, writes it into the field now, focusing it with the caret at the end when non-empty.
     */
    public void setDlgOldHolder(String strOldHolder) {
        if (strOldHolder == null)
            return;
        setEditText(strOldHolder);
        if (vpwd != null) {
            vpwd.setText(strOldHolder);
            if (strOldHolder.length() > 0) {
                vpwd.requestFocus();
                vpwd.setSelection(strOldHolder.length());
            }

        }
    }

    /**
     * Also stores the value as initial edit text, so before creation it ends up as the field's
     * text via updateTheme; after creation it only sets the hint.
     */
    public void setDlgPlaceHolder(String dlgPlaceHolder) {
        setEditText(dlgPlaceHolder);
        if (vpwd != null) {
            vpwd.setHint(dlgPlaceHolder);
        }
    }

    public void setEditTextHintText(String editTextHint) {
        if (vpwd != null) {
            vpwd.setHint(editTextHint);
        }
    }

    public void clearInputText() {
        if (vpwd != null) {
            vpwd.setText("");
        }
    }

    /**
     * Stored only and applied in updateTheme, so it must be called before the dialog is created;
     * the same holds for setDoneTextColor.
     */
    public void setCancelTextColor(String cancel, int color) {
        color_Cancel = color;
        strCancel = cancel;
    }

    /**
     * 确定按钮可点击状态
     */
    public void setConfirmEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public void setDoneTextColor(String confirm, int color) {
        color_Confirm = color;
        strConfirm = confirm;
    }

    /**
     * Called on every text change with the confirm button, so callers can inspect or change it.
     */
    public interface DlgInputEditListener {
        void textChanged(CharSequence s, Button vconfirm);

    }

    /**
     * 获得取消按钮
     */
    public Button getCancelBtn() {
        return vcancel;
    }

    /**
     * 获得编辑框
     */
    public EditText getEditText() {
        return vpwd;
    }

    /**
     * 获得确定按钮
     */
    public Button getConfimBtn() {
        return vconfirm;
    }

    /**
     * 设置编辑框文字
     */
    public void setEditText(String editText) {
        // Stored only; updateTheme reads it at creation.
        strEditText = editText;
    }

    /***
     * 设置标签文字
     *
     * @param msg
     */
    public void setMessage(String msg) {
        strMessage = msg;
    }

    public void setMessageVisible(boolean stateVisible) {
        bLabelMessageVisible = stateVisible;
    }

    public void setTitleTxtColor(int color) {
        color_Title = color;
    }

    /**
     * Takes InputType flags, applied at creation; passing -1 restores the no-override default.
     */
    public void setInputType(int inputType) {
        input_type = inputType;
    }

    public void setOnEditListener(DlgInputEditListener lsn) {
        onEditListener = lsn;
    }

    public void setPwdInputListener(DlgInputListener pwdInputListener) {
        this.pwdInputListener = pwdInputListener;
    }

    public interface DlgInputListener {
        void onConfirm(String value);

        void onCancel();
    }

}
