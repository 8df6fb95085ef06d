/*
 * Shows subclass-built content as a full-screen popup at the bottom of an activity, over a
 * background drawn in the overlay colour resource. The constructor fixes size, window type and
 * focus once. show(Activity) is the entry point, and a haveShown flag, set there and cleared in
 * dismiss, turns repeat calls into no-ops until the popup has been dismissed.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;

import com.quavorio.bar.app.R;

public abstract class BottomPopupWindow extends PopupWindow {

    protected Context context;
    private boolean haveShown = false;
    private View maskView;
    private WindowManager mWindowManager;
    private boolean backDismiss = false;
    /**
     * Calls generateCustomView during construction, so a subclass override runs before the
     * subclass's own field initializers and constructor body and must not rely on them.
     */
    public BottomPopupWindow(Context context) {
        super(context);
        this.context = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initType();
        View customView = generateCustomView();
        setContentView(customView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // With clipping off and both sizes MATCH_PARENT, the window may extend past the screen's
        // normal bounds, so the overlay can also cover the status bar area.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context, R.color.bg_opacity_overlay)));
        setOutsideTouchable(false);
        // The popup is not focusable, so key events such as Back go to the activity and not to
        // this popup.
        setFocusable(false);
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
        View decorView = activity.getWindow().getDecorView();
        decorView.post(()->{
        });
        // The decor view is laid out as if full screen, and the show is posted so it runs after
        // messages already queued on the UI thread.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        decorView.post(()-> {
            showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        });
    }

    private void addMaskView(IBinder token){
    }

    private void removeMaskView(){
        if(maskView!=null){
            mWindowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    protected abstract View generateCustomView();

    protected void setBackDismiss(boolean isBackDismiss){
        backDismiss=isBackDismiss;
    }

    public Handler uihd = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
