/*
 * Draws a vertical index of "#" and the letters A to Z, each in an equal slice of the view's
 * height, and turns touches on it into letter selections. dispatchTouchEvent maps the finger's y
 * to an index into b; while the finger moves, each new index is highlighted, reported to the
 * listener and shown in the optional TextView. Lifting or cancelling clears the highlight and
 * hides that TextView.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavorio.bar.app.R;

/**
 * 侧边栏快速选择b
 *
 */
public class SideBar extends View {

    /**
     * Shared public labels; their count sets both the slice height in drawing and the index
     * mapping in touch handling.
     */
    public static String[] b = new String[]{"#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", };

    /**
     * Index into b of the highlighted letter, or -1 when none.
     */
    private int choose = -1; // 选中
    private Paint paint = new Paint();
    /**
     * Optional view that shows the letter under the finger and is hidden on release.
     */
    private TextView mTextDialog;

    int color = 0xffffffff;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SideBar(Context context) {
        super(context);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so leftover pixels gather below the last letter, e.g. height 550 gives
        // 20 px slices and 10 spare pixels.
        int singleHeight = height / b.length;// 获取每一个字母的高度

        for (int i = 0; i < b.length; i++) {
            paint.setColor(color);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
			/* 字体大小 */
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_14));
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
            }

            float center = width / 2;
            float xPos = center - paint.measureText(b[i]) / 2;
            // Each letter's baseline is the bottom of its slice.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
            // The paint is reset after each letter, so colour, typeface and size are set again at
            // the top of the loop.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Index from the finger's relative height, e.g. y 100 in a 540 px view gives 100 / 540 *
        // 27 = 5, which is "E"; indices past the end are rejected below.
        final int c = (int) (y / getHeight() * b.length);// 点击y坐标所占总高度的比例*b数组的长度就等于点击b中的个数.

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Down, move and any other action land here; nothing is reported unless the index
                // changes and falls within b.
                if (oldChoose != c) {
                    if (c >= 0 && c < b.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(b[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(b[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }
                break;

        }
        // Every event is consumed, so the view receives the full gesture.
        return true;
    }

    /**
     * 侧边导航栏字体颜色
     */
    public void setSideTextColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * 向外公开的方法
     *
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
