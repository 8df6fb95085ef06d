/*
 * Shows the launch splash screen, stores the screen geometry on the shared WAApplication.me
 * instance, then forwards to either the privacy-details screen or the home screen. onCreate
 * inflates the layout, sizes the splash image, shows a trimmed app version and applies theme
 * colors. Because hasSearchButton returns false, initSearchButton schedules the forward step on
 * uihd after 2500 ms. That step, like the search click, the fade-animation end and an
 * ACT_RESULT_BACK result, ends in initView, which launches the next screen and sets isProcessed.
 * The next onResume then finishes this activity, and onDestroy drops any pending uihd callbacks.
 */
package com.galsaza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quavorio.bar.app.R;
import com.quavorio.home.HomePagesActivity;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;
import com.quavorio.utils.Utils;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.zalsabex.ResourceManage;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.SkinResourcesValue;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.NavigationBarColorHelper;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.GlobalUIConfig;

public class Splash2Activity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so every posted runnable runs
     * on the UI thread; onDestroy clears it, which cancels the pending 2500 ms forward step.
     */
    private Handler uihd = new Handler();
    private TextView vTxtSignUp;
    private RelativeLayout vLayoutSign;
    private Button vSignIn;
    private Button btnNext;
    private ImageView vsplashlog = null;
    ImageView vSplash;
    private TextView vappver;
    private Button btn_Search;
    /**
     * Request code matched in onActivityResult; a result with it exits the app unless overlay
     * drawing is now allowed.
     */
    private final int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private TextView vprivacy;
    private Context mContext;
    /**
     * Request code that re-runs initView when its result comes back.
     */
    public static final int ACT_RESULT_BACK = 100;
    public static final String EULA_SATUS = "EULASatus";


    /**
     * Set only by initView once the next screen has been started; onResume reads it so that
     * returning to this splash closes it instead of showing it again.
     */
    private boolean isProcessed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsUtil.v("MUZO-UI", "Splash2Activity onDestroy");
        if (uihd != null) {
            // Passing null removes every pending runnable and message, including the delayed
            // forward step, so no next screen is launched from an activity that is already gone.
            uihd.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsUtil.v("MUZO-UI", "Splash2Activity onResume");
        // By the time onResume runs after initView, the next activity was started earlier, so
        // finishing here removes the splash from the back stack.
        if (isProcessed)
            finish();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // A null base is passed through unchanged; any other base is wrapped by changeAppLan so
        // resources resolve in the app's configured language.
        if (base == null)
            super.attachBaseContext(base);
        else
            super.attachBaseContext(LocaleLanConfigUtil.INSTANCE.changeAppLan(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.decorateHarmanWindow(this);
        // Kept for startPrivacy, which builds the home Intent from it.
        mContext = this;
        super.onCreate(savedInstanceState);

        View v = android.view.View.inflate(this, R.layout.act_splash, null);
        setContentView(v);
        NavigationBarColorHelper.INSTANCE.setNavigationBarColor(this);
        vSplash = findViewById(R.id.vsplash);
        // Status bar height is written to the application-wide instance so other screens can read
        // it without measuring again.
        WAApplication.me.PhoneStatusHeight = MenuDrawer.MenuSizeHelper.getStatusHeight(this);

        int swidth = MenuDrawer.MenuSizeHelper.getMaxMenuWidth(this);
        int sheight = MenuDrawer.MenuSizeHelper.getMaxMenuHeight(this);
        WAApplication.me.PhoneScreenWidth = swidth;
        WAApplication.me.PhoneScreenHeight = sheight;
        // Screens taller than 1920 px crop the splash image to fill the view; for example, a
        // height of 2340 switches to CENTER_CROP, while 1920 keeps the layout's scale type.
        if(WAApplication.me.PhoneScreenHeight>1920){
            if(vSplash!=null){
                vSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        vappver = (TextView) findViewById(R.id.vapp_version);
        btn_Search = (Button) findViewById(R.id.vsplash_search);
        vsplashlog = (ImageView) findViewById(R.id.vsplash_logo);
        if (showIOTButton()) {
            vLayoutSign = (RelativeLayout) findViewById(R.id.layout_sign_up);
            vSignIn = (Button) findViewById(R.id.btn_sign_in);
            vTxtSignUp = findViewById(R.id.txt_sign_up);
            String txt = (String) vTxtSignUp.getText();
            // The span covers the seven characters of "Sign up" starting at this index, which is
            // why the end is start + 7.
            int start = txt.indexOf("Sign up");
            SpannableString spanableInfo = new SpannableString(txt);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(GlobalUIConfig.color_app_theme);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            };
            spanableInfo.setSpan(clickableSpan, start, start + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A highlight color of 0 is fully transparent, so tapping the span shows no selection
            // background.
            vTxtSignUp.setHighlightColor(0);
            vTxtSignUp.setText(spanableInfo);


        }
        String ver = WAApplication.me.getVersion();
        // Keeps everything before the last dot; for example, "3.4.12" becomes "3.4". getVersion
        // must contain at least one dot for the substring bounds to be valid.
        String mpsVerStr = ver.substring(0, ver.lastIndexOf("."));
        vappver.setText(mpsVerStr);

        updateTheme();
        initSearchButton();



        vsplashlog.setVisibility(View.VISIBLE);
        if(vsplashlog!=null){
            // Centers the logo in its RelativeLayout parent; if the layout gives it no params, the
            // logo keeps its XML position.
            RelativeLayout.LayoutParams lpl = (RelativeLayout.LayoutParams) vsplashlog.getLayoutParams();
            if(lpl!=null){
                lpl.addRule(RelativeLayout.CENTER_IN_PARENT);
                vsplashlog.setLayoutParams(lpl);
            }
        }
        bindSlots();


    }


    /**
     * Fades the given view in over 3000 ms. When the fade ends, it takes the same branch as the
     * delayed step in initSearchButton: either reveal the sign-up layout or forward through
     * initView.
     */
    private void startAlphaAnim(ImageView view) {

        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        // 设置从0.1到1.0的透明度效果 0完全透明
        aa.setDuration(3000);
        view.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(showIOTButton()){
                    vLayoutSign.setVisibility(View.VISIBLE);
                }else{
                    initView();
                }

            }

        });
    }


    /**
     * Posts initView instead of calling it directly, so it runs after the click dispatch returns;
     * a null handler makes the click do nothing.
     */
    private void clickSearchBtn() {
        if (uihd == null) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initSearchButton() {
        if (hasSearchButton()) {
            btn_Search.setVisibility(View.VISIBLE);
            btn_Search.setOnClickListener(v -> clickSearchBtn());
        } else {
            btn_Search.setVisibility(View.GONE);
            // With no search button, the screen advances by itself after 2500 ms. Since
            // showIOTButton returns false, this ends in initView.
            uihd.postDelayed(()->{
                if(showIOTButton()){
                    vLayoutSign.setVisibility(View.VISIBLE);
                }else{
                    initView();
                }
            },2500);
        }
    }

    private boolean hasSearchButton(){
        return false;
    }
    private boolean showIOTButton(){
        return false;
    }

    /**
     * Asks LegalManager whether a newer legal document exists. If one does, it opens
     * ContainerActivity on the "privacy_details" fragment tag; otherwise it opens
     * HomePagesActivity.
     */
    private void startPrivacy() {
        boolean hasNewPrivacy = LegalManager.INSTANCE.isNewVersionAvailable(getApplicationContext());
        LogsUtil.i("MUZO-UI","startPrivacy:hasNewVersion:" + hasNewPrivacy);
        if (hasNewPrivacy) {
            Intent intent = new Intent(this, ContainerActivity.class)
                    .putExtra("FRAGMENT_TAG", "privacy_details");
            startActivity(intent);
        } else {
            Logger.d("Splash2Activity","to HomePagesActivity");
            Intent intent = new Intent(mContext, HomePagesActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomePagesActivity, removing every
            // activity above it rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Single exit point of the splash: starts the next screen, hides the logo, then marks
     * isProcessed so the following onResume finishes this activity.
     */
    private void initView() {
        startPrivacy();
        if(vsplashlog!=null){
            vsplashlog.setVisibility(View.INVISIBLE);
        }
        isProcessed = true;
    }

    /**
     * 界面换肤
     */
    public void updateTheme() {
        // 按钮文字
        if (hasSearchButton()) {
            // The label and the pressed/normal background come from the active skin package; a
            // null drawable leaves the button's current background.
            btn_Search.setText(SkinResourcesUtils.getString("content_Search"));

            StateListDrawable bg = ResourceManage.getInstance(getApplicationContext()).getBtnDrawable(getResources(), SkinResourcesValue.getSkinPackname(),
                    "global_button_default", "global_button_highlighted");
            if (bg != null) {
                if (btn_Search != null) btn_Search.setBackgroundDrawable(bg);
            }
        }
        // The version label is recolored whether or not the search button exists.
        if (null != vappver) vappver.setTextColor(GlobalUIConfig.color_ez_normal);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher home screen in a new task instead of finishing the splash, so
        // the app only moves to the background; returning false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                WAApplication.me.exitApp();
            }
        } else if (requestCode == ACT_RESULT_BACK) {
            initView();
        }
    }

    private boolean getNetWorkState() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    private void bindSlots() {
        if (null != btnNext) btnNext.setOnClickListener(v -> {
        });
    }
}
