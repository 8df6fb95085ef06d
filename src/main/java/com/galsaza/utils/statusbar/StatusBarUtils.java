/*
 * Configures an activity window's status and navigation bars on Android and measures screen and
 * system bar sizes. The appearance methods act directly on the activity's Window: they clear
 * translucent-status mode, enable bar background drawing, set a colour and set decor-view system
 * UI flags. Alternatively, setStatusBarTintAlphaColor makes the bars translucent and tints them
 * through a SystemBarTintManager. The measuring methods combine the real display size, read by
 * reflection, with the window manager's display metrics and the platform's status_bar_height
 * dimension. All methods are static and can be called in any order.
 */
package com.galsaza.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galsaza.app.ZentaliaApplication;

import java.lang.reflect.Method;

public class StatusBarUtils {

    private static SystemBarTintManager tintManager;


    /**
     * 全透明风格状态栏
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Translucent-status mode must be cleared and system bar background drawing enabled for
        // setStatusBarColor to take effect. LAYOUT_FULLSCREEN then lets content draw beneath the
        // transparent bar, while LAYOUT_STABLE keeps insets steady.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }



    public static void setStatusBarToLight(Activity activity){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Unlike the full-transparent variant, LAYOUT_FULLSCREEN is not set, so content stays
        // below the bar. LIGHT_STATUS_BAR requests dark status icons for a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static boolean hasNavigationBar(Activity context) {
        View decorView = context.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            // Walks the decor view's direct children and returns true as soon as one has the
            // resource entry name navigationBarBackground. No match, or a decor view that is not a
            // ViewGroup, gives false.
            for (int i = 0; i < ((ViewGroup) decorView).getChildCount(); i++) {
                View child = ((ViewGroup) decorView).getChildAt(i);
                String id;
                String packageName = child.getContext().getPackageName();

                try {
                    // A child without a resource id makes getResourceEntryName throw; the
                    // exception is printed and the loop moves on to the next child.
                    id = context.getResources().getResourceEntryName(child.getId());
                    if ("navigationBarBackground".equals(id)) return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 获取底部虚拟键盘的高度
     */
    public static int getBottomKeyboardHeight(Activity activity) {

        int screenHeight = 0;
        int virtualBarHeigh = 0;

        int[] realScreenSize = getAccurateScreenDpi(activity);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        boolean bIsPad = isPad(activity);
        // Tablets subtract the metrics height from the full real height, for example 1600 - 1520 =
        // 80. Phones subtract the metrics height and then the status bar height, for example 2400
        // - 2232 = 168, then 168 - 72 = 96.
        if (bIsPad) {
            screenHeight = realScreenSize[1];
            virtualBarHeigh = dm.heightPixels;
        } else {
            screenHeight = realScreenSize[1] - dm.heightPixels;
            virtualBarHeigh = StatusBarUtils.getStatusBarHeight();

        }
        // If the reflective read failed, the real height is 0 and the result can be negative.
        return screenHeight - virtualBarHeigh;
    }


    /**
     * 获取屏幕分辨率
     *
     * @return int[], widthPixels:int[0];heightPixels: int[1]
     */
    public static int[] getAccurateScreenDpi(Activity activity) {

        int[] screen = new int[2];
        Display realDisplay = activity.getWindowManager()
                .getDefaultDisplay();
        Class<?> displayClass = null;

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        try {
            // Display.getRealMetrics is looked up and invoked by reflection. On any failure the
            // stack trace is printed and both entries stay 0, so callers receive {0, 0}.
            displayClass = Class.forName("android.view.Display");
            Method mGetRealMetrics = displayClass.getMethod(
                    "getRealMetrics", DisplayMetrics.class);
            mGetRealMetrics.invoke(realDisplay, mDisplayMetrics);
            screen[0] = mDisplayMetrics.widthPixels;
            screen[1] = mDisplayMetrics.heightPixels;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return screen;
    }

    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout, so both large and xlarge layouts count as a
        // pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    public static void setCustomStatusBarColor(Activity activity, boolean bUserColor, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // When bUserColor is false the passed colour is ignored and the bar becomes transparent. A
        // null activity or window makes the call a no-op.
        if (bUserColor) {
            window.setStatusBarColor(color);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private static int getStatusBarHeight(){
        int result = 0;

        // Looks up the framework dimension through the application's static Resources. An
        // identifier of 0 means it was not found, and the height stays 0.
        int resourceId = ZentaliaApplication.mResources.getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = ZentaliaApplication.mResources.getDimensionPixelSize(resourceId);
        }

        return result;
    }



    public static void setPageStatusBarPaddingTop(View rootView, boolean bPadding) {
        int top = 0;

        if (bPadding) {
            top = getStatusBarHeight();
        }

        if (rootView != null) {
            // Only the top padding keeps a value; left, right and bottom padding are reset to 0.
            // With bPadding false the top padding is 0 as well.
            rootView.setPadding(0, top, 0, 0);
        }
    }



    public static void setStatusBarTintAlphaColor(Activity activity, int color){
        if (activity == null) {
            return;
        }
        // Both bars are made translucent before tinting, and the same colour is used for the
        // status and navigation bar tints.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);


        tintManager = null;

        // A new manager is created on each call and is not kept after this method returns.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
        tintManager.setNavigationBarTintColor(color);
    }



}
