/*
 * Popup window that wraps a given view in a RelativeLayout and animates that layout each time it
 * is shown or dismissed. Each show method calls the platform show first and then startAnim.
 * startAnim plays a custom BaseEffects if withBaseEffect set one, otherwise the chosen
 * Effectstype, which defaults to Slidetop. The builder-style with methods store the effect, type
 * and duration, so they must be called before showing for them to take effect. Dismissal is
 * deferred: it plays a SlideBottomOut with a duration of 1000 on the layout and calls the platform
 * dismiss only when that animation ends.
 */
package com.actionbarsherlock.internal.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.actionbarsherlock.internal.dialog.effects.BaseEffects;
import com.actionbarsherlock.internal.dialog.effects.exit.SlideBottomOut;
import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;

public class NiftyPopupWindow extends PopupWindow {
    /**
     * Container holding the caller's view; every animation targets it, and only the four-argument
     * constructor creates it.
     */
    RelativeLayout mRelativeLayout;
    Context context;
    private BaseEffects baseEffect = null;
    private Effectstype type = null;
    /**
     * -1 keeps the effect's own duration; any other value is applied as its absolute value, so
     * -300 becomes 300.
     */
    private int mDuration = -1;

    public NiftyPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NiftyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiftyPopupWindow(final Context context) {
        super(context);
    }

    public NiftyPopupWindow(Context context, View view, int width, int height) {
        this(context);
        this.context = context;
        // Transparent background so only the wrapped view is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        mRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeLayout.addView(view, lp);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRelativeLayout);
    }

    @Override
    public void dismiss() {
        // White background is set here and again in onAnimationStart, before the exit animation
        // plays.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        BaseEffects animator = new SlideBottomOut();
        animator.setDuration(1000);
        animator.getAnimatorSet().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                NiftyPopupWindow.this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The qualified super call reaches PopupWindow.dismiss; a plain dismiss() here
                // would re-enter this override and start another exit animation.
                NiftyPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // The window stays on screen while this runs, so a second dismiss call during the
        // animation starts another one.
        animator.start(mRelativeLayout);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startAnim();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startAnim();
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startAnim();
    }

    private void startAnim() {
        if (baseEffect != null) {
            start(baseEffect);
        } else {
            // The default is stored, so later shows reuse Slidetop unless withEffect changes it.
            if (type == null) type = Effectstype.Slidetop;
            start(type);
        }
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        start(animator);
    }

    private void start(BaseEffects animator) {
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }

        animator.start(mRelativeLayout);
    }

    /**
     * Set a custom animator
     */
    public NiftyPopupWindow withBaseEffect(BaseEffects animator) {
        // A custom effect takes precedence over any type given to withEffect, because startAnim
        // checks it first.
        this.baseEffect = animator;
        return this;
    }

    /**
     * Change the duration of the animation
     */
    public NiftyPopupWindow withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /**
     * Set the animation from a class
     */
    public NiftyPopupWindow withEffect(Effectstype type) {
        this.type = type;
        return this;
    }
}
