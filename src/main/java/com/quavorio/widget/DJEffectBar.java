package com.quavorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;

/**
 * A DJ effect pad with a title: dragging up or down from the touch point raises the effect level
 * (0 to {@link #MAX_LEVEL}); letting go springs it back to 0.
 */
public class DJEffectBar extends FrameLayout {

    public static final int MAX_LEVEL = 4;

    public interface ProgressListener {
        void onProgressChanged(int i, DJEffectBar bar);
    }

    public interface BarSlideStopListener {
        void onBarSlideStop(boolean fromTouch, boolean back, DJEffectBar bar);
    }

    private ProgressListener listener;
    private BarSlideStopListener barSlideStopListener;
    private final DJEffectBarTouchListener touchListener;

    public DJEffectBar(Context context) {
        this(context, null);
    }

    public DJEffectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView title = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DJEffectBar);
        title.setText(a.getString(R.styleable.DJEffectBar_title));
        a.recycle();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        touchListener = new DJEffectBarTouchListener(MAX_LEVEL, level -> {
            if (listener != null) listener.onProgressChanged(level, this);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchListener.onTouch(this, event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && barSlideStopListener != null) {
            barSlideStopListener.onBarSlideStop(true, true, this);
        }
        return true;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setBarSlideStopListener(BarSlideStopListener barSlideStopListener) {
        this.barSlideStopListener = barSlideStopListener;
    }
}
