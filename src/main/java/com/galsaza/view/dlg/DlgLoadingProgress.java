/*
 * Shows a small borderless loading dialog with a looping frame animation and a "Please wait"
 * caption, both set up once in init. The setters return the dialog so calls can be chained. On
 * show, the dialog clears its root background and recolours the caption unless
 * setDlgHasBGColor(true) was called first, and it dismisses itself when stopped.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;

import config.GlobalUIConfig;

public class DlgLoadingProgress extends Dialog {
    ImageView vimg;
    TextView vtitle;
    ProgressBar vpb;
    private boolean hasBGColor = false;

    public DlgLoadingProgress(Context context) {
        super(context);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.getWindow().requestFeature(1);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        init(context);
    }

    public void setFontBold(){
        vtitle.getPaint().setFakeBoldText(true);
    }
    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dlg_loading_prog,
                null);
        this.setContentView(v);
        vtitle = (TextView) findViewById(R.id.vtitle);
        vtitle.setText(SkinResourcesUtils.getString("content_Please_wait"));
        vimg = (ImageView) findViewById(R.id.vimg);
        // The vimg background in the layout must be an AnimationDrawable or this cast fails, and
        // setOneShot(false) keeps it looping.
        AnimationDrawable frameAnim = (AnimationDrawable) vimg.getBackground();
        frameAnim.setOneShot(false);
        frameAnim.start();
    }

    /**
     * An empty or null title hides the caption instead of leaving a blank line.
     */
    public DlgLoadingProgress setDlgTitle(String sTitle) {
        if (!TextUtils.isEmpty(sTitle)) {
            vtitle.setVisibility(View.VISIBLE);
            vtitle.setText(sTitle);
        } else {
            vtitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Acts only when vpb is set. It hides the frame image and the caption, then shows the progress
     * bar with the given drawable, spinning by the skin animation pull_pro_anim. Otherwise the
     * dialog is returned unchanged.
     */
    public DlgLoadingProgress setProImg(Drawable drawable){
        if (vpb != null) {
            vimg.setVisibility(View.GONE);
            vtitle.setVisibility(View.GONE);
            vpb.setVisibility(View.VISIBLE);
            vpb.setIndeterminateDrawable(drawable);
            int animID = SkinResourcesID.getAnimId("pull_pro_anim");
            Animation anim = AnimationUtils.loadAnimation(getContext(), animID);
            vpb.startAnimation(anim);
        }
        return this;
    }

    public void setGravity() {
        vtitle.setGravity(Gravity.LEFT);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog if it is still showing when it stops.
        if (isShowing())
            dismiss();

    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show, so setDlgHasBGColor(true) must be called before show to keep the
        // layout's background and the caption's colour.
        if(!hasBGColor){
            RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
            if (rootLayout != null){
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            if (vtitle != null){
                vtitle.setTextColor(GlobalUIConfig.color_normal);
            }
        }

    }

    public void setDlgHasBGColor(boolean hasBGColor){
        this.hasBGColor = hasBGColor;

    }
}
