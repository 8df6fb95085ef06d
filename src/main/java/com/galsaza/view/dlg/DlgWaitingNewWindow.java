/*
 * Modal waiting dialog with a label and a spinning image; tapping outside or pressing back does
 * not close it. Set the text, its colour and the image tint before showing. Text and colour are
 * applied on every show, but the tint only once, when the content view is created. Showing starts
 * a linear rotation and dismissing stops it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;

import config.GlobalUIConfig;

/**
 * Dialog with Waiting text for redirect new window
 */
public class DlgWaitingNewWindow extends Dialog {
    TextView tvLabel;
    ImageView loadingView;
    /**
     * Tint for the loading image; read only in updateTheme, which runs from onCreate.
     */
    private int mColor = GlobalUIConfig.color_ez_hight;
    Context mContext;
    Resources mResource = WAApplication.me.getResources();
    private String mStrHintInfo = "";
    private int txt_Color = GlobalUIConfig.color_gray;

    public DlgWaitingNewWindow(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DlgWaitingNewWindow(Context context, int flags, int def) {
        super(context, def);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_waiting_new_window);
        setCanceledOnTouchOutside(false);
        initView();
        bindSlot();
        initUtils();
    }

    public void show() {
        // Must come first: the first show triggers onCreate, which finds the tvLabel and
        // loadingView used just below.
        super.show();
        this.initInfo();
        startLoadingAnim();
    }

    private void initInfo() {
        if (tvLabel != null) {
            FontUtil.setText(tvLabel, mStrHintInfo, 0);
            tvLabel.setTextColor(txt_Color);
        }
    }

    public void dismiss() {
        if (mContext == null) {
            return;
        }
        super.dismiss();
        // Stops the rotation after the window has been removed.
        cancelLoadingAnim();
    }

    // loading anim
    private void startLoadingAnim() {
        // One full turn every 2500 ms around the image's centre, at constant speed because of the
        // linear interpolator, repeated Integer.MAX_VALUE times.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(-1);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        rotate.setDuration(2500);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        loadingView.startAnimation(rotate);
    }

    private void cancelLoadingAnim() {
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
        }
    }

    private void initView() {
        loadingView = findViewById(R.id.iv_loading);
        tvLabel = findViewById(R.id.tv_label1);
    }

    private void bindSlot() {
        //nothing to do
    }

    private void updateTxtTypeface() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes back, so the dialog stays up until code dismisses it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void initUtils() {
        updateTxtTypeface();
        updateTheme();
    }

    private void updateTheme() {
        // Loads the skin's "setup_loading" drawable and tints it with mColor; if the result is
        // null the image keeps the drawable from its layout.
        Drawable dr = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "setup_loading");
        dr = SkinResourcesUtils.getSingleTintDrawable(WAApplication.me, dr, mColor);
        if (dr != null && loadingView != null)
            loadingView.setImageDrawable(dr);
    }

    /**
     * set show text
     *
     * @param info     info to show
     * @param colorSet text color
     */
    public void setHintText(String info, int colorSet) {
        // Only stored here; it appears on the next show().
        mStrHintInfo = info;
        txt_Color = colorSet;
    }

    public void setLoadingImageColor(int color) {
        mColor = color;
    }
}
