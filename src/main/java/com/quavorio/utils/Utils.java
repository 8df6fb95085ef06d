/*
 * Static helpers for an activity's system bars, the legal-text language, the status bar height and
 * the Bluetooth adapter state. The one-argument decorateHarmanWindow calls the bar helpers in a
 * fixed order. It first colours the navigation bar and makes content fit inside the system bars,
 * then sets the layout flags with dark status bar icons, and finally hands a transparent status
 * bar colour to StatusBarUtils. The two-argument form skips the navigation bar step and takes its
 * colour from a resource.
 */
package com.quavorio.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.quavorio.bar.app.R;
import com.quavorio.legallib.LegalConfig;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;

public class Utils {
    public static void decorateHarmanWindow(Activity activity) {
        fitSystemBar(activity, false);
        setStatusBarLightMode(activity, false);
        //透明状态栏
        StatusBarUtils.setCustomStatusBarColor(activity, true, ActivityCompat.getColor(activity, R.color.transparent));
    }

    /**
     * Colours the navigation bar with bg_surface and makes the decor view fit the system windows,
     * so content is laid out inside the bars rather than behind them.
     */
    public static void fitSystemBar(Activity activity, Boolean isOpen) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.bg_surface));
        WindowCompat.setDecorFitsSystemWindows(window, true);
        WindowCompat.getInsetsController(window, window.getDecorView());
    }

    /**
     * color is a colour resource id resolved through ActivityCompat.getColor, not an ARGB value.
     */
    public static void decorateHarmanWindow(Activity activity, int color) {
        setStatusBarLightMode(activity, false);
        StatusBarUtils.setCustomStatusBarColor(activity, true, ActivityCompat.getColor(activity, color));
    }

    /**
     * 设置状态栏模式
     *
     * @param dark  true：布局延伸到状态栏且状态栏底色透明；false：布局延伸到状态栏并使用浅色状态栏（深色图标）
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        setStatusBarLightMode(activity.getWindow(), dark);
    }

    /**
     * 设置状态栏模式
     *
     * @param dark true：布局延伸到状态栏且状态栏底色透明；false：布局延伸到状态栏并使用浅色状态栏（深色图标）
     */
    private static void setStatusBarLightMode(Window window, boolean dark) {
        //当FLAG_TRANSLUCENT_STATUS设置时，状态栏背景色由fitSystemWindows来共同决定
        //这个属性就是标识全透明状态栏的作用，设置和上面取反操作
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //当需要顶部状态栏颜色由自己设置时必须添加属性FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS，并且属性FLAG_TRANSLUCENT_STATUS和FLAG_TRANSLUCENT_NAVIGATION不会有效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole flag set, so either branch clears any
        // visibility flags set earlier on this decor view.
        View decorView = window.getDecorView();
        // In the false branch the status bar colour is left as it was; only the icon style
        // changes.
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//布局延伸到状态栏
            window.setStatusBarColor(Color.TRANSPARENT);// 状态栏底色也调整到透明
        } else {
            //布局延伸到状态栏，同时状态栏图标变暗
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Matches the app language code case-sensitively: "ZH" gives CN, and "DE" and "FR" map to
     * themselves. Anything else, including "zh" or null, falls back to EN.
     */
    public static LegalConfig.Language getLegalLanguage() {
        String lan = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
        if ("ZH".equals(lan)) {
            return LegalConfig.Language.CN;
        } else if ("DE".equals(lan)) {
            return LegalConfig.Language.DE;
        } else if ("FR".equals(lan)) {
            return LegalConfig.Language.FR;
        } else {
            return LegalConfig.Language.EN;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the framework has no dimen by that name, and the method
        // then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Reports whether the device has a Bluetooth adapter that is switched on; it checks no runtime
     * permission. A device without Bluetooth gives a null adapter, and so false.
     */
    public static boolean isBluetoothPermissionEnable(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }
}
