/*
 * Shows an input dialog with a title, message, text field and cancel and confirm buttons, and
 * passes either the trimmed entry or a cancel to a DlgInputListener. The views are looked up only
 * in onCreate, which runs when the dialog is first shown. The public setters therefore depend on
 * call order: one called before show() finds its view null and does nothing. One shared click
 * listener tells the buttons apart by reference, hides the soft keyboard, notifies the listener
 * and then dismisses.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;

public class DlgCustomInput extends Dialog {

    public Button vcancel, vconfirm;
    public TextView vtitle, vmessage;
    public EditText vInput;
    /**
     * Kept so hideInputMethod can fetch the input method service from the context that created the
     * dialog.
     */
    public Context mContext;
    private DlgInputListener inputListener;
    ImageView iv_icon;

    public DlgCustomInput(Context context) {
        super(context);
        this.mContext = context;
    }

    public DlgCustomInput(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_custom_input);
        // initView must come after setContentView, because findViewById searches the layout set
        // there; initUtils then styles the buttons that initView found.
        initView();
        initUtils();
    }

    private void initView() {
        vtitle = (TextView) findViewById(R.id.title);
        vcancel = (Button) findViewById(R.id.vcancel);
        vInput = (EditText) findViewById(R.id.et_input);
        vconfirm = (Button) findViewById(R.id.vconfirm);
        vmessage = (TextView) findViewById(R.id.tv_message);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);

        vconfirm.setText(SkinResourcesUtils.getString("devicelist_Confirm"));

        vcancel.setOnClickListener(btnListener);
        vconfirm.setOnClickListener(btnListener);
    }

    private void initUtils() {
        // The cancel background is a skin drawable tinted with a click color state list built from
        // GRAY and LTGRAY; the confirm background below uses BLACK and GRAY in the same way.
        Drawable d = SkinResourcesUtils.getTintListDrawable(
                SkinResourcesUtils.getDrawable("global_button_002_highlighted_an"),
                SkinResourcesUtils.getBtnClickColorStateList(Color.GRAY, Color.LTGRAY));
        if (vcancel != null) {
            vcancel.setBackground(d);
        }
        Drawable dd = SkinResourcesUtils.getTintListDrawable(
                SkinResourcesUtils.getDrawable("global_button_001_default_an"),
                SkinResourcesUtils.getBtnClickColorStateList(Color.BLACK, Color.GRAY));
        if (vconfirm != null) {
            vconfirm.setBackground(dd);
        }

    }

    /**
     * Compares the clicked view with the stored button references, so it only matches after
     * initView has assigned them; a click from any other view falls through both branches.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vcancel) {
                hideInputMethod();
                if (inputListener != null) {
                    inputListener.onCancel();
                    // Dismisses only when a listener is set; otherwise the keyboard is hidden but
                    // the dialog stays open.
                    dismiss();
                }
            } else if (v == vconfirm) {
                hideInputMethod();
                String input = vInput.getText().toString();
                if (inputListener != null) {
                    // Leading and trailing whitespace is removed before delivery: typing "  abc "
                    // reports "abc", and a field holding only spaces reports "".
                    inputListener.onConfirm(input == null ? "" : input.trim());
                    dismiss();
                }
            }
        }
    };

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (imm != null & isOpen) {
            // Uses the input field's window token, and HIDE_NOT_ALWAYS leaves a keyboard open if
            // it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(vInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Like the setters after it, this only writes to an existing view: called before the dialog is
     * shown, the value is dropped rather than kept for later.
     */
    public void setMessageText(String str) {
        if (vmessage != null) {
            vmessage.setText(str);
        }
    }

    public void setMessageTextColor(int color) {
        if (vmessage != null) {
            vmessage.setTextColor(color);
        }
    }

    public void setCancelBtnText(String str) {
        if (vcancel != null) {
            vcancel.setText(str);
        }
    }

    public void setCancelTextColor(int color) {
        if (vcancel != null) {
            vcancel.setTextColor(color);
        }
    }

    public void setConfirmBtnText(String str) {
        if (vconfirm != null) {
            vconfirm.setText(str);
        }
    }

    public void setConfirmTextColor(int color) {
        if (vconfirm != null) {
            vconfirm.setTextColor(color);
        }
    }

    public void setTitle(String str) {
        if (vtitle != null) {
            vtitle.setText(str);
        }
    }

    public void setInputListener(DlgInputListener listener) {
        this.inputListener = listener;
    }

    public interface DlgInputListener {
        void onConfirm(String str);

        void onCancel();
    }
}
