/*
 * Draws an animated radar: the constructor inflates a layout holding two ring images, a center
 * image and a child KernelRelativeLayout, then starts the animations at once. The center image
 * spins while each ring repeatedly grows from 30% to full size and fades out. The top ring
 * restarts right after each run; the bottom ring starts a second later and pauses a second between
 * runs. A shared Handler schedules the ring starts. The stopAnim flag, set by stopAnimation and
 * cleared by onResume, is what ends the loops.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.model.DeviceItem;

import config.GlobalUIConfig;

import java.util.List;

public class Radar extends RelativeLayout  {
    private ImageView radartop;
    private ImageView radarbttom;
    ImageView center;
    /**
     * Posts every ring start and restart, so removeCallbacksAndMessages(null) on it drops all
     * pending starts at once.
     */
    Handler handler = new Handler();
    /**
     * Both ring sets are built on first use and reused for each later run, so stopAnimation
     * cancels the same objects that are running.
     */
    private AnimationSet topAnim = null;
    private AnimationSet bottomAnim = null;
    /**
     * Read by the ring end listeners; while true they return without scheduling another run.
     */
    private boolean stopAnim = false;
    KernelRelativeLayout kernel;
    Context context;
    private Animation centerAnim;

    public Radar (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addView(LayoutInflater.from(context).inflate(R.layout.radar, null));
        radartop = (ImageView) findViewById(R.id.radar_top_img);
        radarbttom = (ImageView) findViewById(R.id.radar_bttom_img);
        center = (ImageView) findViewById(R.id.radar_imageing);
        kernel =  findViewById(R.id.kernel);
        // Starting here makes the radar animate as soon as it is inflated; restarts after
        // stopAnimation go through onResume.
        onResume();
    }

    public void onResume() {
        stopAnim = false;
        startNormalAnim();
    }

    /**
     * The flag is set before cancelling because cancelling a running animation reports its end to
     * the listeners, which would otherwise post another run. centerAnim is already loaded by now,
     * since the constructor starts the rotation.
     */
    public void stopAnimation() {
        stopAnim = true;
        centerAnim.cancel();
        center.clearAnimation();
        // Removes pending start posts, such as the bottom ring's delayed first start if stop comes
        // within its one-second delay.
        handler.removeCallbacksAndMessages(null);
        radartop.setVisibility(View.INVISIBLE);
        radarbttom.setVisibility(View.INVISIBLE);
        if (topAnim != null) {
            topAnim.cancel();
        }
        if (bottomAnim != null) {
            bottomAnim.cancel();
        }

        radartop.clearAnimation();
        radarbttom.clearAnimation();
    }

    private void setRadarDrawable() {
        // Theme color with a low alpha for the radar rings
        int color = GlobalUIConfig.color_app_theme;
        // Keeps the theme's RGB but sets alpha to 40 of 255, about 16% opacity; for example,
        // opaque 0xFF2196F3 becomes 0x282196F3.
        color = Color.argb(40, Color.red(color), Color.green(color), Color.blue(color));

        // SRC makes the filter color replace the drawable's own colors instead of blending with
        // them.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC;

        // The cast requires the skin resource to be a StateListDrawable; any other drawable type
        // throws ClassCastException here.
        StateListDrawable whiteLine = (StateListDrawable) SkinResourcesUtils.getDrawable("amain_setting_bg");
        whiteLine.setColorFilter(color, mode);
        this.radarbttom.setImageDrawable(whiteLine);

        StateListDrawable blackLine = (StateListDrawable) SkinResourcesUtils.getDrawable("main_setting_bg");
        blackLine.setColorFilter(color, mode);
        this.radartop.setImageDrawable(blackLine);
    }

    private void startNormalAnim() {
        setRadarDrawable();
        startCenterRotateAnim();
        // Clearing first keeps a repeated onResume from queuing a second pair of ring starts.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::startTopFadeAnim, 0);
        // The one-second delay offsets the bottom ring from the top one. Top runs start near 0,
        // 2000 and 4000 ms. Bottom runs start near 1000 ms, and each 2000 ms run is followed by a
        // 1000 ms wait, giving 4000 and 7000 ms next.
        handler.postDelayed(this::startBottomFadeAnim, 1000);
    }

    private void startCenterRotateAnim() {
        // Loaded only once and kept, so stopAnimation can cancel the same instance.
        if (centerAnim == null) {
            centerAnim = AnimationUtils.loadAnimation(context, R.anim.sss);
            LinearInterpolator lin = new LinearInterpolator();
            centerAnim.setInterpolator(lin);
        }
        center.startAnimation(centerAnim);
    }

    /**
     * Builds one pulse: a fade from opaque to transparent together with a scale from 30% to 100%
     * around the view's center. The scale's 1000 ms does not set the run length: callers give the
     * whole set 2000 ms, and an AnimationSet pushes its duration down to its children.
     */
    private AnimationSet playHeartbeatAnimation() {
        final float SMALL_SCALE = 0.3f;
        final float BIG_SCALE = 1.0f;

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(SMALL_SCALE, BIG_SCALE, SMALL_SCALE, BIG_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(alphaAnimation);

        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }

    private void startTopFadeAnim() {
        if(topAnim==null){
            topAnim = playHeartbeatAnimation();
        }
        topAnim.setDuration(2000);
        radartop.setVisibility(View.VISIBLE);
        radartop.startAnimation(topAnim);
        // The listener is attached after startAnimation; this still works because the animation
        // only begins on the view's next draw.
        topAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopAnim) {
                    return;
                }
                // Hides the ring between runs so it does not sit at full size. The zero-delay post
                // restarts the ring on a later message-loop turn rather than from inside the end
                // callback.
                radartop.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> startTopFadeAnim(), 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void startBottomFadeAnim() {
        if(bottomAnim==null){
            bottomAnim = playHeartbeatAnimation();
        }
        bottomAnim.setRepeatCount(0);
        bottomAnim.setDuration(2000);
        radarbttom.setVisibility(View.VISIBLE);
        radarbttom.startAnimation(bottomAnim);
        bottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopAnim) {
                    return;
                }

                radarbttom.setVisibility(View.INVISIBLE);
                // Unlike the top ring, the bottom ring waits a second before its next run.
                handler.postDelayed(() -> startBottomFadeAnim(), 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Passes the list unchanged to the child layout; nothing is counted or copied here.
     */
    public void setCountOfDevices(List<DeviceItem> devices){
        kernel.setDEVICES(devices);
    }


    /**
     * Builds a pulse in which scale and fade both run 2000 ms and restart themselves up to
     * Integer.MAX_VALUE times, so it loops without any listener.
     */
    private AnimationSet getAnimationSet1() {
        final float SMALL_SCALE =  0.3f;
        final float BIG_SCALE = 1.0f;
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(SMALL_SCALE, BIG_SCALE, SMALL_SCALE, BIG_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Same as getAnimationSet1, except both parts first wait 700 ms and then run for 2000 - 700 =
     * 1300 ms.
     */
    private AnimationSet getAnimationSet2() {
        final float SMALL_SCALE = 0.3f;
        final float BIG_SCALE = 1.0f;
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(SMALL_SCALE, BIG_SCALE, SMALL_SCALE, BIG_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setDuration(2000 - 700);
        scaleAnimation.setStartOffset(700);
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setDuration(2000 - 700);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

}
