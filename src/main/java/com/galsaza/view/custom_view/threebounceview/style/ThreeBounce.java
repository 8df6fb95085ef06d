/*
 * Draws three circles side by side that each grow from nothing to full size and shrink back on a
 * shared 1400 ms cycle, forming a bouncing-dots indicator. The container creates three Bounce
 * sprites and delays the second and third so the dots peak one after another. Each bounds change
 * lays the dots out in one row across the clipped bounds.
 */
package com.galsaza.view.custom_view.threebounceview.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.galsaza.view.custom_view.threebounceview.animation.SpriteAnimatorBuilder;
import com.galsaza.view.custom_view.threebounceview.sprite.CircleSprite;
import com.galsaza.view.custom_view.threebounceview.sprite.Sprite;
import com.galsaza.view.custom_view.threebounceview.sprite.SpriteContainer;

public class ThreeBounce extends SpriteContainer {
    @Override
    public Sprite[] onCreateChild() {
        return new Sprite[]{new Bounce(), new Bounce(), new Bounce()};
    }

    @Override
    public void onChildCreated(Sprite... children) {
        super.onChildCreated(children);
        // Delays of 160 and 320 ms offset the dots inside the 1400 ms cycle, so the dots rise in
        // order from left to right.
        children[1].setAnimationDelay(160);
        children[2].setAnimationDelay(320);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        bounds = clipSquare(bounds);
        // Radius is one eighth of the width. For example, a width of 240 gives a radius of 30, so
        // each dot is 60 wide.
        final int radius = bounds.width() / 8;
        final int itemTop = bounds.centerY() - radius;
        final int itemBottom = bounds.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            // Multiplying before dividing keeps integer precision. With width 240 the lefts are
            // offset 0, 80 and 160, and each dot is 60 wide, which leaves 20 px gaps.
            int left = bounds.width() * i / 3 + bounds.left;
            getChildAt(i).setDrawBounds(left, itemTop, left + radius * 2, itemBottom);
        }
    }

    private class Bounce extends CircleSprite {
        Bounce() {
            // Starting at scale 0 keeps the dot invisible until its animation drives it.
            setScale(0);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            // Keyframes run scale 0 at the start, 1 at 40% (560 ms), 0 at 80% (1120 ms), and 0 for
            // the rest of the cycle.
            float[] fractions = new float[]{0f, 0.4f, 0.8f, 1f};
            return new SpriteAnimatorBuilder(this).
                    scale(fractions, 0f, 1f, 0f, 0f).
                    duration(1400).
                    easeInOut(fractions).
                    build();
        }
    }
}
