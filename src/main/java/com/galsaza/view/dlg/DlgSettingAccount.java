/*
 * Shows a dialog with a label and an image that can spin as a loading indicator, and can close
 * itself through an auto-close timer. Setters only store values; initInfo applies them each time
 * show runs, so they must be called before show to take effect. The timer must be created by one
 * of the setAutoCloseTimer methods, is started by show, and is cancelled and dropped by dismiss,
 * so it has to be created again before a later show. The back key is always consumed, so the
 * dialog closes only through a touch outside (when allowed), the timer, or a dismiss call.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.StringUtils;

import config.GlobalUIConfig;

public class DlgSettingAccount extends Dialog {
    private Context mContext;
    /**
     * Tint applied to a custom loading image in initInfo.
     */
    private int mColor = GlobalUIConfig.color_app_theme;
    private ImageView loadingView;
    private TextView tvLabel;
    private CountDownTimer timer;
    private Resources mResource = WAApplication.me.getResources();
    private String mStrHintInfo = "";
    private int txt_Color = GlobalUIConfig.color_gray;
    /**
     * Zero keeps the default image set by updateTheme.
     */
    private int imgResource = 0; // 自定义动画图片
    /**
     * Both sizes must be non-zero for initInfo to resize the content area.
     */
    private int contentHeigh = 0;
    private int contentWidth = 0;
    private RelativeLayout layoutContent;
    /**
     * When true, onCreate stops outside touches from cancelling the dialog.
     */
    private boolean bLoadingDlg = true;
    private boolean needAnim = true;
	private boolean showImg = true;

    /**
     * Restarts an existing timer from its full duration; it does nothing if no timer was created.
     */
    public void startAutoCloseTimer() {
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    /**
     * Only creates a timer when none exists, so a second call with other values is ignored until
     * stopAutoCloseTimer clears it.
     */
    public void setAutoCloseTimer(int millisInFuture, int countDownInterval) {
        if (timer == null) {
            timer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
        }
    }

    /**
     * Same rule as setAutoCloseTimer. The listener's onFinish runs before dismiss, and listener
     * must be non-null or the timer callbacks will throw.
     */
    public void setAutoCloseTimerWithHandler(int millisInFuture, int countDownInterval, final AutoCloseTimerListener listener) {
        if (timer == null) {
            timer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long l) {
                    listener.onTick(l);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                    dismiss();
                }
            };
        }
    }

    public void stopAutoCloseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public DlgSettingAccount(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.bLoadingDlg = true;
    }

    /**
     * Outside-touch cancelling is the reverse of the loading flag, so passing true lets a touch
     * outside close the dialog.
     */
    public DlgSettingAccount(Context context, boolean canceledOnTouchOutside, int theme) {
        super(context, theme);
        this.mContext = context;
        this.bLoadingDlg = !canceledOnTouchOutside;
    }

    /**
     * Leaves bLoadingDlg at its default true and does not use second.
     */
    public DlgSettingAccount(Context context, int second, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_setting_account);

        if (bLoadingDlg) {
            this.setCanceledOnTouchOutside(false);
        } else {
            this.setCanceledOnTouchOutside(true);
        }

        initView();
        bindSlot();
        initUtils();

    }

    /**
     * The view is shown first and its content filled afterwards, then the animation and timer
     * start.
     */
    public void show() {
        super.show();
        initInfo();
        if (needAnim) {
            startLoadingAnim();
        }
        startAutoCloseTimer();
    }

    private void initInfo() {

        if (this.tvLabel != null) {
            if (!StringUtils.isEmpty(mStrHintInfo)) {
                FontUtil.setText(this.tvLabel, mStrHintInfo, 0);
            }
            this.tvLabel.setTextColor(txt_Color);
        }

        if (this.loadingView != null && imgResource != 0) {
            Drawable d = WAApplication.mResources.getDrawable(imgResource);
            if (d != null) {
                // A custom image is tinted with the loading image color (app theme color by default).
                Drawable tintDrawable = SkinResourcesUtils.getTintDrawable( d, mColor );
                this.loadingView.setImageDrawable( tintDrawable );
            }
        }

	    if ( this.loadingView != null )
	    {
		    this.loadingView.setVisibility( showImg ? View.VISIBLE : View.GONE );
	    }

        // For example, setContentHeighAndWidth(400, 300) sets the content to 400 by 300 pixels,
        // but 400 with 0 leaves the layout's own size.
        if (this.layoutContent != null && contentHeigh != 0 && contentWidth != 0) {

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.layoutContent.getLayoutParams();
            contentParams.height = contentHeigh;
            contentParams.width = contentWidth;

            this.layoutContent.setLayoutParams(contentParams);

        }
    }

    /**
     * Closes the window and stops the animation and the timer, dropping the timer.
     */
    public void dismiss() {
        super.dismiss();
        cancelLoadingAnim();
        stopAutoCloseTimer();
    }

    private void startLoadingAnim() {
        // One full turn about the image centre every 2500 ms; the linear interpolator keeps the
        // speed constant.
        final RotateAnimation animRotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animRotate.setRepeatMode(Animation.INFINITE);
        animRotate.setRepeatCount(Integer.MAX_VALUE);
        animRotate.setDuration(2500);
        LinearInterpolator lir = new LinearInterpolator();
        animRotate.setInterpolator(lir);
        loadingView.startAnimation(animRotate);
    }

    private void cancelLoadingAnim() {
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
        }
    }

    private void initView() {
        layoutContent = (RelativeLayout) this.findViewById(R.id.content);
        loadingView = (ImageView) this.findViewById(R.id.iv_loading);
        tvLabel = (TextView) this.findViewById(R.id.tv_label1);

    }

    /**
     * Consuming the back key means back never closes this dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        // Default loading image from the skin, tinted with the highlight colour; initInfo replaces
        // it when a custom resource is set.
        Drawable drawable = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "deviceaddflow_login_003");
        Drawable tintDrawable = SkinResourcesUtils.getSingleTintDrawable(WAApplication.me, drawable, GlobalUIConfig.color_ez_hight);
        if (tintDrawable != null && loadingView != null) {
            loadingView.setImageDrawable(tintDrawable);
        }
    }

    private void bindSlot() {

    }

    /**
     * Callbacks for setAutoCloseTimerWithHandler: onTick gets the remaining milliseconds and
     * onFinish runs just before the dialog dismisses itself.
     */
    public static abstract class AutoCloseTimerListener {
        public abstract void onFinish();

        public abstract void onTick(long l);
    }


    public void setContentHeighAndWidth(int contentHeigh, int contentWidth) {
        this.contentHeigh = contentHeigh;
        this.contentWidth = contentWidth;
    }

    public void setHintText(String strHintInfo, int txt_color) {
        this.mStrHintInfo = strHintInfo;
        this.txt_Color = txt_color;
    }

    public void setLoadingImageColor(int color) {
        this.mColor = color;
    }

    public void setLoadingImageResource(int res) {
        this.imgResource = res;
    }

    public void setNeedAnim(boolean isNeed) {
        this.needAnim = isNeed;
    }


	/**
	 * Controls whether initInfo shows or removes the loading image, which defaults to shown.
	 */
	public void showImageCentre(boolean bShow) {
		this.showImg = bShow;
    }

}
