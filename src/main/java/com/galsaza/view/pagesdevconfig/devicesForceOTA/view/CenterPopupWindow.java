/*
 * Shows subclass-built content as a full-width popup centred on an activity, above a separate
 * dimming view added through the window manager. Each show path adds that mask under the parent's
 * window token before the popup appears. dismiss removes the mask before closing the popup.
 * haveShown keeps show(Activity) from running a second time, and so from adding a second mask,
 * until dismiss clears it.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class CenterPopupWindow extends PopupWindow {

    protected Context context;
    private boolean haveShown = false;
    private View maskView;
    private WindowManager mWindowManager;
    public CenterPopupWindow(Context context) {
        super(context);
        this.context = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initType();
        View customView = generateCustomView();
        setContentView(customView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        // The transparent background means only the content view draws here; the dimming comes
        // from the mask window.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void initType(){
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMaskView(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addMaskView(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        removeMaskView();
        super.dismiss();
        haveShown = false;
    }

    public void show(Activity activity) {
        if (haveShown) {
            return;
        }
        haveShown = true;
        // The show is not posted, so the activity's decor view must already be attached, because
        // both the mask and the popup use its window token.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void addMaskView(IBinder token){
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.format = PixelFormat.TRANSPARENT;
            // The mask is a panel window on the parent's token while the popup is a sub-panel,
            // which the window manager layers above panels, so the content stays on top of the
            // dim.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.token = token;
            params.windowAnimations = android.R.style.Animation_Toast;
            maskView = new View(context);
            // This is an ARGB colour with alpha 0x7F, which is 127 of 255, so the full-screen mask
            // is roughly half-opaque black.
            maskView.setBackgroundColor(0x7F000000);
            maskView.setFitsSystemWindows(false);
            mWindowManager.addView(maskView, params);
    }

    private void removeMaskView(){
        if(maskView!=null){
            mWindowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    protected abstract View generateCustomView();

}
