/*
 * Raises and lowers the layout by animating its elevation and translationZ over 250 ms with an
 * ease-in-out curve. When a move ends, it tells an optional listener. The latest animator set is
 * kept so that release() can stop it.
 */
package com.galsaza.view.custom_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

public class LiftLayout extends RelativeLayout {

    public interface LiftListener {

        void onUp();

        void onDown();
    }

    public LiftLayout(Context context) {
        super(context);
    }

    public LiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LiftListener listener;

    private AnimatorSet animatorSet;

    public void liftUp() {
        // Elevation goes from 0 to 0, so only translationZ lifts the view, from 0 to 10.
        ObjectAnimator oAElevation = ObjectAnimator.ofFloat(this, "elevation", 0f, 0f);
        ObjectAnimator oATranslationZ = ObjectAnimator.ofFloat(this, "translationZ", 0f, 10f);

        AnimatorSet aInc = new AnimatorSet();
        aInc.play(oAElevation).with(oATranslationZ);
        aInc.setDuration(250);
        aInc.setInterpolator(new AccelerateDecelerateInterpolator());
        aInc.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onUp();
                }
            }
        });
        aInc.start();
        // Only the field is replaced; a set that is still running is not cancelled, and its
        // listener still fires.
        animatorSet = aInc;
    }

    public void liftDown() {
        // Start values are fixed rather than read from the view, so calling this mid-lift makes
        // elevation jump to 4 and translationZ to 10 at once.
        ObjectAnimator oAElevation = ObjectAnimator.ofFloat(this, "elevation", 4f, 0f);
        ObjectAnimator oATranslationZ = ObjectAnimator.ofFloat(this, "translationZ", 10f, 0f);

        AnimatorSet aInc = new AnimatorSet();
        aInc.play(oAElevation).with(oATranslationZ);
        aInc.setDuration(250);
        aInc.setInterpolator(new AccelerateDecelerateInterpolator());
        aInc.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onDown();
                }
            }
        });
        aInc.start();
        animatorSet = aInc;
    }

    public void release() {
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancelling an animator set also delivers
            // onAnimationEnd, which would otherwise call onUp or onDown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        clearAnimation();
    }

    public void setListener(LiftListener listener) {
        this.listener = listener;
    }
}
