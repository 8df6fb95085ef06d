/*
 * A modal confirmation dialog with a title line and two buttons. Each button passes the dialog
 * itself to an IOnClickBtnListener. The dialog cannot be cancelled by the back key or an outside
 * touch, so it closes only when the listener dismisses it. With no listener set, both buttons do
 * nothing.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.utils.FontManager;

import config.GlobalUIConfig;

public class DlgReplacePresetPopup extends Dialog {
    private Context context;
    TextView vtitle;
    Button vcancel;
    Button vconfirm;

    String strTitle = "";
    String labelLeft = "";
    String labelRight = "";


    public DlgReplacePresetPopup(Context context) {
        // The context field must be set before createContentView runs, since inflation reads it.
        // The window's no-title feature is requested before setContentView, as Android requires.
        this(context, R.style.CustomDialog);
        this.context = context;

        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(this.createContentView());
    }


    /**
     * This constructor builds no content view, so the widgets stay null and the setters that use
     * them cannot be called.
     */
    public DlgReplacePresetPopup(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Shows the localized replace question followed by the title and "?"; for "Jazz" that is the
     * prefix, then "Jazz?".
     */
    public void setTitle(String title) {
        strTitle = title;
        if (vtitle != null)
            vtitle.setText(SkinResourcesUtils.getString("preset_Are_you_sure_want_to_replace_") + title + "?");
    }

    /**
     * Overrides the default localized Cancel and Confirm labels set in createContentView.
     */
    public void setBtnText(String labelLeft, String labelRight) {
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        vcancel.setText(labelLeft);
        vconfirm.setText(labelRight);
    }

    public void setAutoText(String msg) {
        strTitle = strTitle;
        vtitle.setText(msg);
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_replace_preset_popup, null);
        FontManager.changeFonts((ViewGroup) view);

        vtitle = (TextView) view.findViewById(R.id.lan_group_label);
        vcancel = (Button) view.findViewById(R.id.lan_cancel);
        vconfirm = (Button) view.findViewById(R.id.lan_confirm);

        vcancel.setTextColor(GlobalUIConfig.color_app_theme);
        vconfirm.setTextColor(GlobalUIConfig.color_app_theme);

        vcancel.setText(SkinResourcesUtils.getString("preset_Cancel"));
        vconfirm.setText(SkinResourcesUtils.getString("preset_Confirm"));

        vconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onConfirm(DlgReplacePresetPopup.this);
            }
        });

        vcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onCancel(DlgReplacePresetPopup.this);
            }
        });
        return view;
    }

    /**
     * Stays null until setOnClickBtnListener is called; the click handlers check for null before
     * calling it.
     */
    IOnClickBtnListener onClickListener;

    public void setOnClickBtnListener(IOnClickBtnListener listener) {
        this.onClickListener = listener;
    }

    public interface IOnClickBtnListener {
        void onConfirm(Dialog dlg);

        void onCancel(Dialog dlg);
    }
}
