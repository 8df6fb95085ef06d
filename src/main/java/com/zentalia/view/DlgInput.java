/*
 * Shows a modal text-entry dialog with a title, an input field and cancel/confirm buttons, and
 * reports the result through DlgInputListener. Setters called before show() only store values in
 * fields. onCreate then inflates the layout, applies the stored labels, attaches the text watcher,
 * and replays any saved text and input type. Confirm's enabled state is set through a main-thread
 * handler: message 0 enables it and -1 disables it. A button click hides the soft keyboard, drops
 * pending handler messages and calls the listener before dismissing.
 */
package com.zentalia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalia.lpmsrecyclerview.R;

public class DlgInput extends Dialog {
    public EditText vpwd;
    private TextView vtitle;
    private Button vcancel, vconfirm;

    private String strTitle = "", strMessage = "", strEditText = "", strCancel = "", strConfirm = "";
    private boolean enabled = true;
    private boolean bLabelMessageVisible = true;
    private int input_type = -1;
    private String strOldText = null;

    /**
     * Messages are handled in the order they were posted, so a later text-change message overrides
     * the initial state sent from initView. Codes other than 0 and -1 are ignored.
     */
    private Handler uihd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                vconfirm.setTextColor(getContext().getResources().getColor(R.color.color_lpms_dialog_btn));
                vconfirm.setEnabled(true);
            } else if (msg.what == -1) {
                vconfirm.setTextColor(getContext().getResources().getColor(R.color.color_505050));
                vconfirm.setEnabled(false);
            }
        }
    };

    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeInputWindow(vpwd);
            // Clearing the queue keeps a pending enable or disable message from touching the
            // button after the dialog has closed.
            if (uihd != null) uihd.removeCallbacksAndMessages(null);
            if (view == vcancel) {
                // Dismissal happens only inside the listener branches, so with no listener set a
                // click hides the keyboard but the dialog stays open.
                if (pwdInputListener != null) {
                    pwdInputListener.onCancel();
                    dismiss();
                }
            } else if (view == vconfirm) {
                if (pwdInputListener != null) {
                    pwdInputListener.onConfirm(vpwd.getText().toString());
                    dismiss();
                }
            }
        }
    };

    private DlgInputListener pwdInputListener;
    private DlgInputEditListener onEditListener = null;

    public DlgInput(Context context) {
        super(context);
    }

    public DlgInput(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DlgInput(Context context, int themeResId, String strTitle, String confirm, String cancel) {
        this(context, themeResId);
        this.strTitle = strTitle;
        this.strCancel = cancel;
        this.strConfirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dlg_input);
        initView();
        bindSlots();
        // This runs after bindSlots so that setting the saved text fires the watcher, which
        // enables confirm when the text is non-empty. For example, "abc" posts 0 after initView's
        // initial message, and 0 wins.
        if (strOldText != null) setDlgOldHolder(strOldText);
        initUtils();
    }

    private void initView() {
        vtitle = findViewById(R.id.dlg_title);
        vcancel = findViewById(R.id.dlg_cancel);
        vpwd = findViewById(R.id.dlg_input);
        vconfirm = findViewById(R.id.dlg_confirm);
        // The enabled flag is read only here, so setConfirmEnabled has an effect only when it is
        // called before the dialog is first shown.
        if (uihd != null)
            uihd.sendEmptyMessage(enabled ? 0 : -1);

        vcancel.setOnClickListener(btnListener);
        vconfirm.setOnClickListener(btnListener);
        setCanceledOnTouchOutside(false);
        // 对显示文本进行赋值
        if (!TextUtils.isEmpty(strTitle)) vtitle.setText(strTitle);
        if (!TextUtils.isEmpty(strCancel)) vcancel.setText(strCancel);
        if (!TextUtils.isEmpty(strConfirm)) vconfirm.setText(strConfirm);
    }

    private void bindSlots() {
        vpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input always disables confirm and any text enables it, whatever the
                // initial enabled flag was. The edit listener is then handed the button, so it can
                // override the state afterwards.
                if (TextUtils.isEmpty(s.toString())) {
                    if(uihd != null) uihd.sendEmptyMessage(-1);
                } else {
                    if(uihd != null) uihd.sendEmptyMessage(0);
                }
                if (onEditListener != null) onEditListener.textChanged(s, vconfirm);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        // -1 marks "not set", which leaves the layout's own input type in place.
        if (vpwd != null && input_type != -1) {
            vpwd.setInputType(input_type);
        }
    }

    private void closeInputWindow(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setTitle(String strTitle) {
        this.strTitle = strTitle;
        if (vtitle != null) vtitle.setText(strTitle);
    }

    public void setDlgPlaceHolder(String strPlaceHolder) {
        setEditText(strPlaceHolder);
        if (vpwd != null) vpwd.setHint(strPlaceHolder);
    }

    public void setDlgOldHolder(String strOldHolder) {
        // Before onCreate, vpwd is null, so only strOldText is kept and onCreate applies it later.
        // Afterwards the field is updated directly, and non-empty text gets focus with the cursor
        // placed at its end.
        if(strOldHolder == null) return;
        strOldText = strOldHolder;
        setEditText(strOldHolder);
        if (vpwd != null) {
            vpwd.setText(strOldHolder);
            if (strOldHolder.length() > 0) {
                vpwd.requestFocus();
                vpwd.setSelection(strOldHolder.length());
            }
        }
    }

    public void setEditTextHintText(String text) {
        if (vpwd != null) {
            vpwd.setHint(text);
        }
    }

    public void clearInputText() {
        if (vpwd != null) {
            vpwd.setText("");
        }
    }

    public Button getCancelBtn() {
        return vcancel;
    }

    public Button getConfimBtn() {
        return vconfirm;
    }

    public EditText getEditText() {
        return vpwd;
    }

    public void setCancelTextColor(String text, int color) {
        this.strCancel = text;
    }

    public void setConfirmEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDoneTextColor(String text, int color) {
        this.strConfirm = text;
    }

    public void setEditText(String text) {
        this.strEditText = text;
    }

    public void setInputType(int type) {
        // The type is applied only by updateTheme during onCreate, so setting it after the dialog
        // has been shown leaves the field unchanged.
        input_type = type;
    }

    public void setMessage(String mes) {
        this.strMessage = mes;
    }

    public void setMessageVisible(boolean is_visible) {
        this.bLabelMessageVisible = is_visible;
    }

    public void setOnEditListener(DlgInputEditListener l) {
        onEditListener = l;
    }

    public void setPwdInputListener(DlgInputListener l) {
        this.pwdInputListener = l;
    }

    public interface DlgInputListener {
        void onCancel();

        void onConfirm(String password);
    }

    public interface DlgInputEditListener {
        void textChanged(CharSequence text, Button btnConfirm);
    }
}
