/*
 * Wraps an Android Dialog pinned to the bottom of the screen at full width, with a fluent setter
 * chain. Callers construct it, call build with a layout id, optionally set flags and an
 * ExtendDlgInterface, then call show. The cancel flags set before build have no effect because
 * mDialog is still null. The constructor registers the instance with the default EventBus.
 * dismissDlg unregisters it, clears the context and drops the dialog, so build has no context
 * after a dismissal.
 */
package com.galsaza.view.dlg.extenddlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtendDlg {
    private Context mContext = null;
    private Dialog mDialog = null;
    private Display mDisplay = null;
    private View cview = null;
    private ExtendDlgInterface dlgInterface = null;
    /**
     * Handler bound to the thread that constructs the dialog. dismissDlg removes every pending
     * callback and message on it.
     */
    private Handler uihd = new Handler();
    /**
     * When false, the key listener still consumes back presses but does not forward them to
     * dlgInterface.
     */
    private boolean bListenerActionBack = true;

    public ExtendDlg(Context context) {
        mContext = context;
        dlgInterface = dlgInterface;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates the layout without a parent and forces its minimum width to the display width. It
     * then places the view in a new Dialog with the app's dialog style.
     */
    public ExtendDlg build(int layoutId) {

        cview = LayoutInflater.from(mContext).inflate(layoutId, null);
        cview.setMinimumWidth(mDisplay.getWidth());
        mDialog = new Dialog(mContext, R.style.ActionOperateGroupDialogStyle);
        mDialog.setContentView(cview);

        // place the dialog window at the bottom left, full screen width
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The window width comes from the application-wide screen width, while cview's minimum
        // width comes from mDisplay.
        lp.width = ZentaliaApplication.me.PhoneScreenWidth; // 宽度
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ExtendDlg setCancelable(boolean cancelable) {
        if (mDialog != null)
            mDialog.setCancelable(cancelable);
        return this;
    }

    public ExtendDlg setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (mDialog != null)
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public boolean isShowing() {
        if (mDialog == null) return false;

        return mDialog.isShowing();
    }

    public void hideDlg() {
        if (mDialog == null)
            return;
        mDialog.hide();
    }

    /**
     * Lets dlgInterface refresh cview first, even when the dialog is missing or already showing.
     * After that it shows the dialog only once and attaches both listeners.
     */
    public void show() {
        if (dlgInterface != null) {
            dlgInterface.updateView(cview);
        }

        if (mDialog == null)
            return;
        if (mDialog.isShowing())
            return;
        mDialog.show();
        // Any dismissal, including cancel or a touch outside, notifies dlgInterface and then tears
        // down through dismissDlg.
        mDialog.setOnDismissListener(di -> {
            if (dlgInterface != null)
                dlgInterface.onDismissDlg();
            dismissDlg();
        });
        // Returning true consumes every key event, so the dialog never handles back itself. The
        // action is not checked, so one back press reaches onKeyListener twice, once for the down
        // event and once for the up event, each time with delayTime 1.
        mDialog.setOnKeyListener((di, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (bListenerActionBack && dlgInterface != null) {
                    dlgInterface.onKeyListener(1, KeyEvent.KEYCODE_BACK, keyEvent);
                }
            }
            return true;
        });
    }

    /**
     * Teardown: unregisters from EventBus, drops the context, clears uihd, dismisses the dialog if
     * it is showing and nulls mDialog. Dismissing fires the dismiss listener, which calls
     * onDismissDlg and then this method again; the registration and null checks make that second
     * pass do nothing.
     */
    public void dismissDlg() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mContext = null;
        if (uihd != null) {
            uihd.removeCallbacksAndMessages(null);
        }

        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        mDialog = null;
    }

    public View getRootView() {
        return cview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtendDlgEventItem motionEnevtItemBase) {
    }

    /**
     * Can be set before or after build, because show and both listeners read dlgInterface at call
     * time.
     */
    public ExtendDlg setCustomReloadData(ExtendDlgInterface dlgIF) {
        this.dlgInterface = dlgIF;
        return this;
    }

    public ExtendDlg setbListenerActionBack(boolean bListenerActionBack) {
        this.bListenerActionBack = bListenerActionBack;
        return this;
    }
}
