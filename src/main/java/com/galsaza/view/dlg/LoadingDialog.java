/*
 * Shows a title-less dialog that the back key cannot dismiss, holding only a DotLoadingImageView
 * inside a LinearLayout, sized 50 by 50 through ScreenUtil.dip2px. show starts the view and
 * dismiss stops it, so it runs only while the dialog is up.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;

import com.quavorio.hkone.ScreenUtil;
import com.quavorio.widget.DotLoadingImageView;

public class LoadingDialog extends Dialog{

    private DotLoadingImageView loadingImageView;

    public LoadingDialog(Context context){
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme){
        super(context, theme);
        init(context);
    }

    private void init(Context context){
        Window window = getWindow();
        // The title feature must be requested before setContentView below, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with no color is transparent, so only the loading view is visible.
        window.setBackgroundDrawable(new ColorDrawable());
		setCancelable(false);
		loadingImageView = new DotLoadingImageView(context);
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(context, 50), ScreenUtil.dip2px(context, 50));
		linearLayout.addView(loadingImageView, layoutParams);
		setContentView(linearLayout);
    }
    
    @Override
    public void show() {
    	super.show();
    	if (null != loadingImageView) {
    		loadingImageView.start();
    	}
    }
    
    @Override
    public void dismiss() {
    	super.dismiss();
    	if (null != loadingImageView) {
    		loadingImageView.stop();
		}
    }
    
}
