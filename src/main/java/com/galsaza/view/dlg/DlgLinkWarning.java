/*
 * A confirm/cancel warning dialog with an optional title, a hint label, an optional content text
 * and text-view buttons, all inflated and wired in the constructor. The buttons never dismiss it:
 * each passes the dialog to ILinkWarningListener, and with no listener a tap does nothing. The
 * back key cannot dismiss it either. The setters change the views at once, and several return this
 * for chaining, e.g. new DlgLinkWarning(ctx).showCancelButton(false).setConfirmText(text).
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.utils.FontManager;

public class DlgLinkWarning extends Dialog {
    View cview;
    TextView vcancel, vconfirm, content;
    public TextView valias, vtitle;

    public interface ILinkWarningListener {

        void onConfirm(Dialog dlg);

        void onCancel(Dialog dlg);
    }

    public DlgLinkWarning(Context context) {

        super(context, R.style.ActionSheetDialogStyle);

        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The feature request comes before setContentView, as the window requires.
        window.setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);

        if (context == null)
            return;

        cview = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok, null);
        setContentView(cview);
        // Passes the whole inflated tree to FontManager.changeFonts before the child views are
        // looked up.
        FontManager.changeFonts((ViewGroup) cview);

        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        valias = (TextView) cview.findViewById(R.id.valias);
        vcancel = (TextView) cview.findViewById(R.id.vcancel);
        vconfirm = (TextView) cview.findViewById(R.id.vconfirm);
        content = (TextView) cview.findViewById(R.id.content);
        // Default texts from skin strings; setDlgHinter, setBtnText and setConfirmText replace
        // them.
        valias.setText(SkinResourcesUtils.getString("adddevice_Please_enter_name"));
        vcancel.setText(SkinResourcesUtils.getString("devicelist_Cancel"));
        vconfirm.setText(SkinResourcesUtils.getString("devicelist_Confirm"));

        vcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linkWarningListener != null) {
                    linkWarningListener.onCancel(DlgLinkWarning.this);
                }
            }
        });

        vconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linkWarningListener != null) {
                    linkWarningListener.onConfirm(DlgLinkWarning.this);
                }
            }
        });
    }

    public ILinkWarningListener linkWarningListener;

    public void setLinkWarningListener(ILinkWarningListener linkWarningListener) {
        this.linkWarningListener = linkWarningListener;
    }

    public void setBtnText(String strCancel, String strUpgrade) {
        vcancel.setText(strCancel);
        vconfirm.setText(strUpgrade);
    }

    /**
     * Arguments are cancel color first, then confirm color, though they are applied in the reverse
     * order.
     */
    public void setBtnColor(int cancelColor1, int upgradeColor1) {
        vconfirm.setTextColor(upgradeColor1);
        vcancel.setTextColor(cancelColor1);
    }

    /**
     * 确定按钮可点击
     */
    public void setConfirmEnble(boolean enble) {
        // Only the enabled state changes; the text color stays as set.
        vconfirm.setEnabled(enble);
    }

    /**
     * 设置弹出框标题
     */
    public void setDlgTitle(String title) {
        // A non-empty title makes vtitle visible and centered; an empty or null title only sets
        // the text and leaves visibility as the layout or an earlier call left it.
        if (!TextUtils.isEmpty(title)) {
            vtitle.setGravity(Gravity.CENTER);
            vtitle.setVisibility(View.VISIBLE);
        }
        vtitle.setText(title);
    }

    public void setDlgHinter(String title) {
        valias.setText(title);
    }

    public void setDlgHinterTextColor(int color) {
        valias.setTextColor(color);
    }

    public void setDlgContent(String str) {
        // Makes the content visible in every case, even for an empty string.
        content.setVisibility(View.VISIBLE);
        content.setText(str);
    }

    public DlgLinkWarning setConfirmText(String confirmText) {
        vconfirm.setText(confirmText);
        return this;
    }

    /**
     * 显示确定按钮
     */
    public DlgLinkWarning showConfirmButton(boolean isShow) {
        // GONE removes the button from the layout instead of just hiding it; showCancelButton does
        // the same for cancel.
        if (isShow) {
            vconfirm.setVisibility(View.VISIBLE);
        } else {
            vconfirm.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 显示取消按钮
     */
    public DlgLinkWarning showCancelButton(boolean isShow) {
        if (isShow) {
            vcancel.setVisibility(View.VISIBLE);
        } else {
            vcancel.setVisibility(View.GONE);
        }
        return this;
    }

}
