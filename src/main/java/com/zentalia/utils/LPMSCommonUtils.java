/*
 * Static UI helpers shared across the app: click debouncing, alert and loading dialogs, keyboard
 * hiding, tinted drawables, default icons by play item type, bar checks and web cache clearing.
 * Dialog work and the run-on-UI helpers go through one Handler bound to the main looper, so they
 * can be called from any thread. The loading dialog is a single static instance that showProgDlg
 * creates, retitles or dismisses. A delayed message on the same handler dismisses it after the
 * requested time.
 */
package com.zentalia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zentalia.app.LPMSConfig;
import com.zentalia.callback.OnDialogClickListener;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.R;
import com.zentalia.view.DlgLoadingProgress;

import java.io.File;

public class LPMSCommonUtils {
    /**
     * Time of the last click that was let through; it stays 0 until the first call, so the first
     * click passes.
     */
    private static long mLastClickTime;

    public static boolean isFastClick(long during) {
        long time = System.currentTimeMillis();
        long num = time - mLastClickTime;
        // Only accepted clicks update mLastClickTime. With during 500 and an accepted click at
        // 1000, a click at 1300 gives num 300 and is rejected. A click at 1600 then gives 600, so
        // it is accepted and recorded. A zero or negative gap counts as not fast.
        if (0 < num && num < during) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
    public static String char2String(char[] name) {
        if (name == null) return "";
        return new String(name);
    }

    public static void showMessageDialog(Activity activity, String title, String msg, String cancel_txt, String option_txt, final OnDialogClickListener callback) {
        // The work is posted so the dialog is built on the main thread; the activity is checked
        // there, at run time, because it may have finished in between.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
                // Each button is added only when its text is non-empty, so two empty texts give a
                // dialog with no buttons.
                if (!TextUtils.isEmpty(option_txt))
                    builder.setPositiveButton(option_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (callback != null) callback.onConfirm();
                        }
                    });
                if (!TextUtils.isEmpty(cancel_txt))
                    builder.setNegativeButton(cancel_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (callback != null) callback.onCancel();
                        }
                    });

                builder.create().show();
            }
        });
    }

    private static DlgLoadingProgress mDlgLoadingProgress;
    /**
     * Every post in this class goes through this handler. Any message it receives is treated as
     * the loading timeout and dismisses the current dialog without clearing the reference.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mDlgLoadingProgress != null) {
                mDlgLoadingProgress.dismiss();
            }
        }
    };

    /**
     * Message code used to schedule and remove the loading timeout.
     */
    private static int LOADING_TIME = 0x45;

    public static void showProgDlg(Activity activity, boolean isShow, long time, String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isShow) {
                        if (activity == null || activity.isDestroyed() || activity.isFinishing())
                            return;
                        if (mDlgLoadingProgress != null && mDlgLoadingProgress.isShowing()) {
                            mDlgLoadingProgress.setDlgTitle(msg);
                            return;
                        }
                        // A dialog already on screen was only retitled above, and its timeout was
                        // kept. Otherwise any pending timeout is dropped before a new one is
                        // scheduled, so at most one is pending. For example, time 10000 dismisses
                        // the dialog 10 s after this show unless it is hidden first.
                        if (mHandler.hasMessages(LOADING_TIME)) {
                            mHandler.removeMessages(LOADING_TIME);
                        }
                        mHandler.sendEmptyMessageDelayed(LOADING_TIME, time);
                        mDlgLoadingProgress = new DlgLoadingProgress(activity);
                        mDlgLoadingProgress.setDlgTitle(msg);
                        mDlgLoadingProgress.setCanceledOnTouchOutside(false);
                        mDlgLoadingProgress.setCancelable(false);
                        mDlgLoadingProgress.show();
                    } else {
                        // The hide path ignores the activity. It cancels the timeout and, if the
                        // dialog is showing, dismisses it and clears the reference so the next
                        // show builds a new one.
                        if (mHandler.hasMessages(LOADING_TIME)) {
                            mHandler.removeMessages(LOADING_TIME);
                        }
                        if (mDlgLoadingProgress != null && mDlgLoadingProgress.isShowing()) {
                            mDlgLoadingProgress.dismiss();
                            mDlgLoadingProgress = null;
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
    }

    public static void showWaitDlg(Activity activity, long time) {
        showProgDlg(activity, true, time, null);
    }

    public static void closeProgDlg(Activity activity) {
        showProgDlg(activity, false, 0, "");
    }

    /**
     * 隐藏软键盘。
     *
     * <p>隐藏成功返回true，否则false。
     */
    public static boolean hideSoftKeyboard(Activity activity) {
        if (activity == null) return false;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed to the focused view's window token, so with no focused view the method
        // returns false without trying.
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
            return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    public static Drawable getSelectDrawable(Bitmap bitmap, int pressed, int normal) {
        Drawable drawable = new BitmapDrawable(LPMSConfig.sResources, bitmap);
        // The pressed entry must come before the empty state set, because an empty set matches
        // every state and the first matching entry wins.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{
                LPMSConfig.sResources.getColor(pressed), LPMSConfig.sResources.getColor(normal)
        });
        // mutate gives the wrapped drawable its own state, so the tint list and SRC_ATOP mode
        // apply to this drawable alone.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, colorStateList);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static Drawable getSingleTintDrawable(int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(LPMSConfig.sContext, drawableId);
        if (drawable == null) return null;
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(LPMSConfig.sContext, color));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static int getDefaultTypeIcon(LPPlayItem playItem) {
        int imageRes = R.mipmap.lpms_playlist_default;
        if (playItem == null) return imageRes;
        // Types 2 to 8 each have their own placeholder; any other type, and a null item, use the
        // playlist placeholder.
        switch (playItem.getItemType()) {
            case 2:
                imageRes = R.mipmap.lpms_album_default;
                break;
            case 3:
                imageRes = R.mipmap.lpms_artist_default;
                break;
            case 4:
                imageRes = R.mipmap.lpms_station_default;
                break;
            case 5:
                imageRes = R.mipmap.lpms_song_default;
                break;
            case 6:
                imageRes = R.mipmap.lpms_podcast_default;
                break;
            case 7:
                imageRes = R.mipmap.lpms_show_default;
                break;
            case 8:
                imageRes = R.mipmap.lpms_episode_default;
                break;
        }
        return imageRes;
    }

    // 判断是否存在虚拟按键
    public static boolean hasNavigationBar(Activity activity) {
        try {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final View child = decorView.getChildAt(i);
                final int id = child.getId();
                String resourceEntryName = "";
                try {
                    // Views without a resource id make this lookup throw, so the name stays empty
                    // and the child is skipped; any outer exception ends the scan with false.
                    resourceEntryName = activity.getResources().getResourceEntryName(id);
                } catch (Exception ignored) {
                }
                if ("navigationBarBackground".equals(resourceEntryName)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static Drawable getWrapDrawable(Drawable drawable) {
        if (drawable == null) return null;
        Drawable.ConstantState constant = drawable.getConstantState();
        // When a constant state exists, a fresh drawable built from it is wrapped, so mutating it
        // leaves the original's shared state alone.
        Drawable wrapDrawable = DrawableCompat.wrap(constant == null ? drawable : constant.newDrawable()).mutate();
        if (wrapDrawable == null) return drawable;
        wrapDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return wrapDrawable;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (mHandler != null) mHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayed) {
        if (mHandler != null) mHandler.postDelayed(runnable, delayed);
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Reads the platform status_bar_height dimension; if it is missing or resolves to 0, the
        // app's width_24 dimension is used instead.
        int resourceId = LPMSConfig.sResources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = LPMSConfig.sResources.getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            result = (int) LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24);
        }
        return result;
    }

    public static void clearWebCache() {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            // clearCache with true also removes disk files and acts on the app's whole WebView
            // cache, so a throwaway WebView is enough to call it.
            WebView webView = new WebView(LPMSConfig.sContext);
            webView.clearCache(true);

            // Passing the current time as the expiry makes every file modified before now
            // eligible, which empties the app_webview folder next to the cache directory.
            clearCacheFolder(new File(LPMSConfig.sContext.getCacheDir().getParent() + "/app_webview"),
                    System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int clearCacheFolder(final File dir, final long expireTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // listFiles returns null when the directory cannot be read; the resulting
                // exception is caught and the count so far is returned.
                for (final File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Children are cleared first so that the directory is empty when its own
                        // delete is tried just below; a directory that still holds files fails to
                        // delete and is not counted.
                        deletedFiles += clearCacheFolder(child, expireTime);
                    }

                    if (child.lastModified() < expireTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
}
