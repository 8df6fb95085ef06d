/*
 * Builds a dimmed overlay holding a hidden label and a spinner, hands it to a Builder subclass to
 * place, and wraps that subclass's Showable so show and dismiss go to it. newBuilder picks
 * ViewBuilder for a parent view, and changeLabel shows the label only while it has text.
 */
package com.zentalia.view.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.view.loadingview.builder.ViewBuilder;
import com.zentalia.view.loadingview.delegate.LoadingViewDelegate;

/**
 * A loading overlay over a page's view: a turning spinner with an optional label, shown until
 * dismissed or until its timeout.
 */
public class LoadingView {

    /**
     * Where the overlay is shown.
     */
    public interface Showable {
        void show(long duration);

        void show();

        void dismiss();

        boolean isShowing();
    }

    /**
     * Settings of the overlay; a subclass puts it into its container.
     */
    public abstract static class Builder {
        private final Context context;
        private float animateSpeed = 1f;
        private int loadingResourceId = -1;
        private int maxProgress = 100;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public float getAnimateSpeed() {
            return animateSpeed;
        }

        public int getLoadingResourceId() {
            return loadingResourceId;
        }

        public int getMaxProgress() {
            return maxProgress;
        }

        public boolean isAutoDismiss() {
            return autoDismiss;
        }

        /**
         * Puts the finished overlay into the subclass's container; build calls it once, after the
         * spinner is attached.
         */
        public abstract void addView(View view);

        /**
         * The Showable that build hands to the LoadingView; its show and dismiss receive the
         * calls.
         */
        public abstract Showable getParentContainer();

        public LoadingView build() {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // Translucent black dims the page beneath while the overlay is up.
            box.setBackgroundColor(Color.parseColor("#66000000"));
            // A clickable overlay takes the touches, so views beneath get no taps while it shows.
            box.setClickable(true);
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            // The label stays hidden until changeLabel gets non-empty text.
            label.setVisibility(View.GONE);
            box.addView(label);
            // The delegate receives the spinner, the box and this builder, whose getters carry the
            // spinner settings.
            new LoadingViewDelegate(new SpinView(context)).attach(box, this);
            addView(box);
            return new LoadingView(getParentContainer(), label);
        }
    }

    public static Builder newBuilder(View parent) {
        return new ViewBuilder(parent);
    }

    private final Showable container;
    private final TextView label;

    private LoadingView(Showable container, TextView label) {
        this.container = container;
        this.label = label;
    }

    public void changeLabel(String text) {
        label.setText(text);
        // Null or empty text hides the label, leaving the spinner alone on the overlay.
        label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void show(long duration) {
        container.show(duration);
    }

    public void dismiss() {
        container.dismiss();
    }
}
