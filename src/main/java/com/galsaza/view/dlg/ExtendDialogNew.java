/*
 * Builder-style wrapper that shows a layout in a full-screen, transparent, bottom-anchored dialog.
 * Calls run in this order: the constructor (which registers with EventBus), build(layout),
 * optional chained setters, then show(). show() lets the ExtendDialogInterface fill the root view,
 * shows the window and wires dismiss and key handling. Once shown, any dismissal reaches
 * dismissDlg through the dismiss listener. dismissDlg unregisters from EventBus, calls
 * Utils.decorateHarmanWindow on the activity and drops the dialog and context. The context must be
 * an Activity, since show and dismissDlg cast it.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.quavorio.bar.app.R;
import com.quavorio.log.Logger;
import com.quavorio.utils.Utils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.extenddlg.ExtendDlgEventItem;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtendDialogNew {
    private Context mContext = null;
    private Dialog mDialog = null;
    private Display mDisplay = null;
    private View cview = null;
    private ExtendDialogInterface dlgInterface = null;
    /**
     * Bound to the constructing thread's looper; requireNonNull throws if that thread has none.
     * Used only to drop pending messages in dismissDlg.
     */
    private Handler uihd = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * When false, back presses are still consumed but not passed on to dlgInterface.
     */
    private boolean bListenerActionBack = true;

    public ExtendDialogNew(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // The guard avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public ExtendDialogNew build(int layoutResID) {
        cview = LayoutInflater.from(mContext).inflate(layoutResID, null);
        // Root is at least as wide as the display, so the content spans the screen.
        cview.setMinimumWidth(mDisplay.getWidth());
        mDialog = new Dialog(mContext);
        mDialog.setContentView(cview);

        Window win = mDialog.getWindow();
        if (win != null) {
            View decorView = win.getDecorView();
            // Immersive full screen, with the layout drawn behind the system bars.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            decorView.setFitsSystemWindows(true);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(mContext, R.color.transparent)));
            win.getAttributes().windowAnimations = R.style.BottomDialogAnimation; //添加动画
            // No dimming behind the window; show() later paints an overlay colour as the
            // background instead.
            win.getAttributes().dimAmount = 0; //设置黑暗度
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setGravity(Gravity.BOTTOM);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            // Assigning flags replaces the whole set, so after this line the window carries only
            // these four flags. FLAG_NOT_FOCUSABLE stays until the dialog is shown.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            win.setAttributes(params);
        }

        return this;
    }

    public ExtendDialogNew setCancelable(boolean isCancel) {
        if (mDialog != null) {
            mDialog.setCancelable(isCancel);
        }
        return this;
    }

    public ExtendDialogNew setCanceledOnTouchOutside(boolean isCancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(isCancel);
        }
        return this;
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void hideDlg() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    public void show() {
        // Runs once the window is shown. If the activity is finishing or destroyed, only a log
        // entry is written; otherwise the status bar and the window background get the overlay
        // colour.
        mDialog.setOnShowListener(dialog -> {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                Logger.d("ExtendDialogNew", "show():window not attach");
            } else {
                //Need show statusBar
                StatusBarUtils.setCustomStatusBarColor(activity, true, ActivityCompat.getColor(mContext, R.color.bg_opacity_overlay));
                Window window = mDialog.getWindow();
                if (window != null) {
                    ColorDrawable color = new ColorDrawable(ActivityCompat.getColor(mContext, R.color.bg_opacity_overlay));
                    window.setBackgroundDrawable(color);
                }
            }
        });
        // Lets the caller fill the root view on every show, before the window appears.
        if (dlgInterface != null)
            dlgInterface.updateView(cview);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            Window shownWin = mDialog.getWindow();
            if (shownWin != null) {
                // The window is added while not focusable and made focusable only now, so from
                // here on it can receive key events such as back.
                shownWin.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            // Set after show, so any later dismissal reports to dlgInterface first and then
            // releases this wrapper.
            mDialog.setOnDismissListener(dialog -> {
                if (dlgInterface != null) {
                    dlgInterface.onDismissDlg();
                }
                ExtendDialogNew.this.dismissDlg();
            });

            mDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (bListenerActionBack && dlgInterface != null) {
                        dlgInterface.onKeyListener(1, keyCode, event);
                    }
                }
                // Returns true for every key, so back never closes the dialog by itself; closing
                // is left to dlgInterface.
                return true;
            });
        }
    }

    /**
     * May run twice, directly and then from the dismiss listener; the second pass finds mDialog
     * already null, and any exception is logged instead of thrown.
     */
    public void dismissDlg() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            Activity context1 = (Activity) mContext;
            Utils.decorateHarmanWindow(context1);
            // Released so the wrapper no longer holds the activity.
            mContext = null;
            if (uihd != null) {
                uihd.removeCallbacksAndMessages(null);
            }
            LogsUtil.i("UI", this.getClass().getSimpleName() + " dialog dismiss");
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogsUtil.e("UI", "ExtendDialogNew dismissDlg error:" + e);
        }

    }

    public View getRootView() {
        return this.cview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtendDlgEventItem event) {
    }

    /**
     * Callbacks from show(): fill the view, report dismissal, and report back presses with tag 1.
     */
    public interface ExtendDialogInterface {
        void updateView(View rootVew);

        void onDismissDlg();

        void onKeyListener(int tag, int keyCode, KeyEvent event);
    }

    /**
     * Must be set before show() to take part in filling the view and in dismiss and back handling.
     */
    public ExtendDialogNew setCustomReloadData(ExtendDialogInterface dlgInterface) {
        this.dlgInterface = dlgInterface;
        return this;
    }

    public ExtendDialogNew setbListenerActionBack(boolean isListenerActionBack) {
        this.bListenerActionBack = isListenerActionBack;
        return this;
    }

}
