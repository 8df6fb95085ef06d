/*
 * Shows a full-screen dialog with a privacy page from the app's assets in a WebView and a single
 * accept button. Showing the dialog triggers onCreate, which inflates the layout and then runs
 * initView, bindSlots and initUtils in that order. The accept button only forwards its click to
 * the listener given through setAcceptBtnListener, so that listener must close the dialog itself.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.UserPhoneInfo;

import config.GlobalUIConfig;

public class DlgUyeseePrivacy extends Dialog implements IInitView {
    Button btn_accept;
    private Context cxt = null;
    private View cview;
    /**
     * Stays null until setAcceptBtnListener is called; the click handler checks for null.
     */
    private View.OnClickListener acceptListener;
    private Handler uihd = new Handler();

    public DlgUyeseePrivacy(Context context) {
        super(context, R.style.CustomDialog);
        cxt = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(cxt);
        cview = inflater.inflate(R.layout.dlg_uyesee_privacy, null);
        setContentView(cview);

        // initView must run first, because bindSlots and initUtils both use btn_accept, which is
        // assigned there.
        initView();
        bindSlots();
        initUtils();
    }


    WebView info_webview;
    @Override
    public void initView() {
        btn_accept = (Button) findViewById(R.id.btn_accept);

        info_webview = (WebView) findViewById(R.id.info_webview);
        info_webview.setScrollContainer(false);
        info_webview.setVerticalScrollBarEnabled(false);
        info_webview.setHorizontalScrollBarEnabled(false);
        // A fully transparent page background lets the window background set in initUtils show
        // through.
        info_webview.setBackgroundColor(Color.parseColor("#00000000"));

        String prefix = UserPhoneInfo.getUYeseeCustomLanPrefix();
        // The language prefix picks the asset file; for example, a prefix of "en" loads
        // uyesee_privacy_en.html.
        String path = String.format("file:///android_asset/uyesee_privacy_%s.html", prefix);
        info_webview.loadUrl(path);
    }

    @Override
    public void bindSlots() {

        // The listener is read when the click happens, so it can be set even after the dialog is
        // shown; with none set, the click does nothing and the dialog stays open.
        btn_accept.setOnClickListener(v -> {
            if (acceptListener != null) {
                acceptListener.onClick(v);
            }
        });
    }

    @Override
    public void initUtils() {

        Window window = getWindow();
        //清除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //颜色
        window.setStatusBarColor(0);
        // The content is laid out behind the status bar, which was made fully transparent just
        // above.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);

        ColorDrawable dw = new ColorDrawable(GlobalUIConfig.color_content_bg);
        getWindow().setBackgroundDrawable(dw);

        ColorStateList rebootcl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
        Drawable btnBgDrawable = WAApplication.mResources.getDrawable(R.drawable.btn_background_bg_s1);
        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(btnBgDrawable);

        // Without a tint list, the button keeps the wrapped drawable untinted.
        if (rebootcl != null) {
            wrapDrawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, rebootcl);
        }

        // The label, background and text color are set only when both the drawable and the button
        // exist.
        if (wrapDrawable != null && btn_accept != null) {
            wrapDrawable.setBounds(0, 0, wrapDrawable.getMinimumWidth(), wrapDrawable.getMinimumHeight());
            btn_accept.setText(SkinResourcesUtils.getString("newadddevice_Agree"));
            btn_accept.setBackground(wrapDrawable);
            btn_accept.setTextColor(GlobalUIConfig.color_solid_btn_font_color);
        }
    }

    /**
     * The first show runs onCreate, which builds and styles the views.
     */
    public void showDlg() {
        this.show();
    }

    public void setAcceptBtnListener(View.OnClickListener listener) {
        acceptListener = listener;
    }

}
