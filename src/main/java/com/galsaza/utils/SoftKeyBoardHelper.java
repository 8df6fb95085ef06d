/*
 * Detects the soft keyboard opening and closing for one activity window by watching the height of
 * its visible display frame. A single shared instance registers a global layout listener on the
 * decor view when it is created. newInstance returns that instance, still bound to its first
 * activity, until clearInstance unregisters the listener and resets it.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galsaza.action.log.print_log.LogsUtil;

public class SoftKeyBoardHelper {
    private static final String TAG = "SoftKeyBoardHelper";
    /**
     * Cleared by clearInstance, so the next newInstance binds a new activity.
     */
    private static volatile SoftKeyBoardHelper instance;
    private final View rootView;

    private int rootViewVisibleHeight;

    /**
     * Uses double-checked locking on the volatile field; once an instance exists, later calls
     * ignore their activity argument.
     */
    public static SoftKeyBoardHelper newInstance(Activity activity) {
        if (instance == null) {
            synchronized (SoftKeyBoardHelper.class) {
                if (instance == null) {
                    instance = new SoftKeyBoardHelper(activity);
                }
            }
        }
        return instance;
    }

    private Activity mActivity;

    public void clearInstance() {
        mActivity = null;
        // A fresh observer is fetched because the one held since creation may no longer be alive.
        ViewTreeObserver currentObserver = rootView.getViewTreeObserver();
        if (currentObserver.isAlive()) {
            currentObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        onSoftKeyBoardChangeListener = null;
        instance = null;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private final ViewTreeObserver viewTreeObserver;

    private SoftKeyBoardHelper(Activity activity) {
        mActivity = activity;
        rootView = activity.getWindow().getDecorView();
        viewTreeObserver = rootView.getViewTreeObserver();
        onGlobalLayoutListener = () -> {
            //获取窗口的可视区域
            Rect rectOfVisibleRegion = new Rect();
            rootView.getWindowVisibleDisplayFrame(rectOfVisibleRegion);
            //计算屏幕可视区域
            final int visibleHeight = rectOfVisibleRegion.height();
            LogsUtil.d("UI",TAG + "onGlobalLayoutListener visibleHeight: "
                    + visibleHeight);
            LogsUtil.d("UI",TAG + "onGlobalLayoutListener rootViewVisibleHeight: "
                    + rootViewVisibleHeight);
            // The first layout records the baseline height and reports keyBoardShow(0).
            if (rootViewVisibleHeight == 0) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(0);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            // Only changes over 200 pixels count, and smaller ones leave the baseline untouched.
            // From a baseline of 2000, a visible height of 1200 reports keyBoardShow(800) and
            // becomes the new baseline; a return to 2000 then reports keyBoardHide(800).
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        //监听软键盘的显示或隐藏
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Set to null by clearInstance, and each callback checks it before use.
     */
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }


}
