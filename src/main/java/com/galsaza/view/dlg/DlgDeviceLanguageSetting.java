/*
 * Shows a two-choice language picker, English or Chinese, and reports the selection to an
 * IOnLanSubmitListener as a lowercase locale code. The constructor sets up a centered window with
 * no title and a transparent background, which neither Back nor an outside touch can close, and
 * then builds the content view. SetCurrLan and setDlgTitle touch views created there, so they work
 * straight after construction. Neither button dismisses the dialog; the listener receives the
 * dialog and must close it itself.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.utils.FontManager;

public class DlgDeviceLanguageSetting extends Dialog {
    TextView vtitle;
    Button vcancel, vconfirm;
    RadioGroup vlan_group;
    RadioButton vlan_group_en, vlan_group_ch;
    IOnLanSubmitListener onLanguageSubmitListener;
    private String strCurrLan = "";

    private Context context;

    public DlgDeviceLanguageSetting(Context context) {
        super(context);
        this.context = context;

        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the inflated layout's own background is visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(createContentView());
    }

    /**
     * The match is a case-insensitive substring check: "en_US" checks English, while any other
     * value, such as "fr_fr" or "", checks Chinese. A null argument throws at toUpperCase.
     */
    public void SetCurrLan(String strCurrLan) {
        this.strCurrLan = strCurrLan;
        if (strCurrLan.toUpperCase().contains("EN_US")) {
            vlan_group_en.setChecked(true);
            vlan_group_ch.setChecked(false);
        } else {
            vlan_group_en.setChecked(false);
            vlan_group_ch.setChecked(true);
        }
    }

    public void setDlgTitle(String title) {
        if (vtitle != null) {
            vtitle.setText(title);
        }
    }

    private View createContentView() {

        View parent = LayoutInflater.from(context).inflate(R.layout.dlg_device_language_setting, null);
        // Applies the font change to the whole inflated tree before the texts below are set.
        FontManager.changeFonts((ViewGroup) parent);

        vtitle = (TextView) parent.findViewById(R.id.vtitle);
        vcancel = (Button) parent.findViewById(R.id.lan_cancel);
        vconfirm = (Button) parent.findViewById(R.id.lan_confirm);

        vlan_group = (RadioGroup) parent.findViewById(R.id.lan_group);
        vlan_group_en = (RadioButton) parent.findViewById(R.id.lan_group_en);
        vlan_group_ch = (RadioButton) parent.findViewById(R.id.lan_group_ch);

        vcancel.setText(SkinResourcesUtils.getString("devicelist_Cancel"));
        vconfirm.setText(SkinResourcesUtils.getString("devicelist_Confirm"));
        vlan_group_en.setText(SkinResourcesUtils.getString("content_English"));
        vlan_group_ch.setText(SkinResourcesUtils.getString("content_Chinese"));

        // Sends "en_us" or "zh_cn" according to the checked radio button; if neither is checked,
        // or no listener is set, the tap sends nothing.
        vconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onLanguageSubmitListener != null) {
                    if (vlan_group_en.isChecked()) {
                        onLanguageSubmitListener.onConfirm(DlgDeviceLanguageSetting.this, "en_us");
                    } else {
                        if (vlan_group_ch.isChecked()) {
                            onLanguageSubmitListener.onConfirm(DlgDeviceLanguageSetting.this, "zh_cn");
                        }
                    }
                }
            }
        });

        // Only notifies the listener with this dialog; the dialog stays open unless the listener
        // dismisses it.
        vcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onLanguageSubmitListener != null) {
                    onLanguageSubmitListener.onCancel(DlgDeviceLanguageSetting.this);
                }
            }
        });
        return parent;
    }

    public void setOnLanSubmitListener(IOnLanSubmitListener mLanguageSubmitListener) {
        this.onLanguageSubmitListener = mLanguageSubmitListener;
    }

    public interface IOnLanSubmitListener {

        void onConfirm(Dialog dialog, String strReqLan);

        void onCancel(Dialog dialog);
    }


}
