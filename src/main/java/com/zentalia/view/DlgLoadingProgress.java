/*
 * Shows a centred, untitled loading dialog with a transparent window background, an animated image
 * and an optional caption.
 */
package com.zentalia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentalia.lpmsrecyclerview.R;

public class DlgLoadingProgress extends Dialog {

    TextView mTitle;

    public DlgLoadingProgress(Context context) {
        super(context);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature must run before any content is set, which is why it comes before init
        // calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        init(context);
    }

    public void setFontBold() {
        mTitle.getPaint().setFakeBoldText(true);
    }

    private void init(Context context) {

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_lpms_loading, null));
        mTitle = findViewById(R.id.loading_title);
        GifView gif = findViewById(R.id.loading_git);
        gif.setMovieResource(R.mipmap.lpms_loading_pic);
    }

    public DlgLoadingProgress setDlgTitle(String title) {
        // A null or empty title hides the caption instead of leaving a blank line. Returning this
        // lets the call be chained after the constructor.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        return this;
    }

    public void setGravity(){
        mTitle.setGravity(Gravity.LEFT);
    }
}
