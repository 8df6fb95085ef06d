/*
 * A non-cancelable confirm/cancel dialog showing a message, with its text colors taken from
 * GlobalUIConfig. Cancel only dismisses. OK calls the registered OnBtnClick, then dismisses.
 * Callers set the message, and optionally the button labels, through the setContentText overloads.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavorio.bar.app.R;

import config.GlobalUIConfig;

public class CommonDialog extends Dialog {
    private final TextView tvContent;
    private final TextView btnCancel;
    private final TextView btnOk;
    private OnBtnClick callback;
    private View view;
    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        Window window = this.getWindow();
        // requestFeature has to happen before setContentView below, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable());
        // The back key cannot close the dialog; the user has to pick a button.
        this.setCancelable(false);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_ok, null);
        this.setContentView(view);
        tvContent = view.findViewById(R.id.tv_content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        tvContent.setTextColor(GlobalUIConfig.color_ez_normal);
        btnCancel.setTextColor(GlobalUIConfig.color_ez_theme);
        btnOk.setTextColor(GlobalUIConfig.color_ez_theme);
        btnCancel.setOnClickListener(v -> CommonDialog.this.dismiss());
        btnOk.setOnClickListener(v -> {
            // The callback is called without a null check, so setOnBtnClickListener must be called
            // before the OK button can be tapped.
            callback.onConfirm();
            CommonDialog.this.dismiss();
        });
    }

    public interface OnBtnClick{
        void onConfirm();
    }

    public void setContentText(String content){
        tvContent.setText(content);
    }
    public void setContentText(String content, String cancel, String confirm){
        tvContent.setText(content);
        btnCancel.setText(cancel);
        btnOk.setText(confirm);
    }
    public void setOnBtnClickListener(OnBtnClick listener){
        callback = listener;
    }
}
