/*
 * A confirm/cancel notice dialog with an icon and a description, built entirely in the
 * constructor, so its setters can be called right after construction. Neither button closes the
 * dialog: each passes the dialog to ILinkNoticeListener, which decides whether to dismiss it, and
 * with no listener a tap does nothing. setCancelable(false) stops the back key from dismissing it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;

public class DlgLinkNotice extends Dialog {
    private View cview;
    private Context mContext;

    private Button btnCancel;
    private Button btnConfirm;

    private TextView tvNoticeDesc;
    private ImageView ivNoticeIcon;

    public interface ILinkNoticeListener {

        void onConfirm(Dialog dlg);

        void onCancel(Dialog dlg);

    }

    public ILinkNoticeListener linkNoticeListener;

    public DlgLinkNotice(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        // Window features must be requested before setContentView, hence this order; the window
        // background is replaced by an empty ColorDrawable.
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);

        if (context == null) {
            return;
        }
        mContext = context;

        // Inflated without a parent and kept in cview, which initView uses for every view lookup.
        cview = LayoutInflater.from(mContext).inflate(R.layout.dlg_link_notice, null);
        setContentView(cview);

        initView();
        initUtils();

        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linkNoticeListener != null) {
                    linkNoticeListener.onCancel(DlgLinkNotice.this);
                }
            }
        });

        btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linkNoticeListener != null) {
                    linkNoticeListener.onConfirm(DlgLinkNotice.this);
                }
            }
        });

    }

    private void initView() {
        ivNoticeIcon = (ImageView) cview.findViewById(R.id.iv_notice_icon);
        tvNoticeDesc = (TextView) cview.findViewById(R.id.tv_notice_desc);
        btnConfirm = (Button) cview.findViewById(R.id.btn_confirm);
        btnCancel = (Button) cview.findViewById(R.id.btn_cancel);
        // Default labels, replaced by setBtnText.
        btnConfirm.setText(SkinResourcesUtils.getString("Yes"));
        btnCancel.setText(SkinResourcesUtils.getString("content_Cancel"));
    }

    private void initUtils() {
    }

    public void setLinkNoticeListener(ILinkNoticeListener linkNoticeListener) {
        this.linkNoticeListener = linkNoticeListener;
    }

    /**
     * Cancel text comes first, then the confirm text.
     */
    public void setBtnText(String strCancel, String strUpgrade) {
        btnCancel.setText(strCancel);
        btnConfirm.setText(strUpgrade);
    }

    public void setNoticeText(String strNotice) {
        tvNoticeDesc.setText(strNotice);
    }

    /**
     * Forces the icon visible and loads it from a drawable resource id.
     */
    public void setShowIcon(int IcId) {
        ivNoticeIcon.setVisibility(View.VISIBLE);
        ivNoticeIcon.setImageResource(IcId);
    }

}
