/*
 * A page indicator view that draws totalIndex dots in a row centred in its width, painting the dot
 * at currentIndex in selectedColor and the rest in unselectedColor. Colors, dot size, spacing and
 * count are read from XML attributes, with defaults when they are absent. onMeasure asks for just
 * enough room for the row plus padding. onDraw recomputes every position from the current width
 * and height on each pass. The two setters change the index or the count and call invalidate to
 * redraw.
 */
package com.quavorio.hkone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.bar.app.R;

public class HMPagerIndicator extends View {

    private int selectedColor;
    private int unselectedColor;
    private Paint paint;
    /**
     * Radius in px, half of the indicatorSize attribute, which gives a diameter (default 20, so
     * radius 10).
     */
    private int indicatorCircleRadius;
    /**
     * Distance in px between neighbouring dot centres, not the gap between their edges.
     */
    private int indicatorSpace;
    // 显示的总数
    private int totalIndex;
    // 当前位置,从0开始
    private int currentIndex;
    /************默认属性*************/
    private static final int DEFAULT_TOTAL_INDEX = 5;
    private static final int DEFAULT_CURRENT_INDEX = 0;
    private static final int DEFAULT_CIRCLE_DISTANCE = 40;
    private static final int DEFAULT_CIRCLE_RADIUS = 10;
    /**
     * Scratch values recalculated at the start of every onDraw; they carry nothing between draws.
     */
    private int centreX;
    private int startX;
    private int startY;
    private int startSelectedY;

    public HMPagerIndicator(Context context) {
        this(context, null);
    }

    public HMPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMPagerIndicator(Context context, AttributeSet attrs, int decStyleAttr) {
        super(context, attrs, decStyleAttr);

        // Colors, size and spacing are read only here and have no setters. The array is recycled
        // after the last read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HMPagerIndicator,
                decStyleAttr, 0);

        selectedColor = typedArray.getColor(R.styleable.HMPagerIndicator_selectedColor, Color.LTGRAY);
        unselectedColor = typedArray.getColor(R.styleable.HMPagerIndicator_unselectedColor, Color.WHITE);

        // 取出来值的单位是px
        indicatorCircleRadius = typedArray
                .getDimensionPixelSize(R.styleable.HMPagerIndicator_indicatorSize, DEFAULT_CIRCLE_RADIUS * 2) / 2;
        indicatorSpace = typedArray
                .getDimensionPixelSize(R.styleable.HMPagerIndicator_indicatorSpace, DEFAULT_CIRCLE_DISTANCE);
        totalIndex = typedArray
                .getInt(R.styleable.HMPagerIndicator_totalCount, DEFAULT_TOTAL_INDEX);
        typedArray.recycle();

        currentIndex = DEFAULT_CURRENT_INDEX;
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rect;
        // centreX uses the full width, so padding does not shift the row.
        centreX = getWidth() / 2;
        // startSelectedY equals startY, so the selected dot has the same size and place as the
        // others and differs only in color.
        startSelectedY = getHeight() / 2 - indicatorCircleRadius;
        startY = getHeight() / 2 - indicatorCircleRadius;
        // 总数为偶数时，startX需偏移半个间距，使圆点居中
        if (totalIndex % 2 == 0) {
            // With width 200 and space 40, 4 dots give centre 100 minus 1.5 × 40, so startX is 40
            // and the dots fall at 40, 80, 120 and 160, symmetric about 100.
            startX = centreX - (int) ((totalIndex - 1) * 1.0 / 2.0 * indicatorSpace);
        } else {
            // With 5 dots, 5 / 2 is 2 by integer division, so startX is 100 − 80 = 20 and the
            // middle dot sits on the centre at 100.
            startX = centreX - totalIndex / 2 * indicatorSpace;
        }

        // 画在指定范围内的圆形
        paint.setAntiAlias(true);
        paint.setColor(unselectedColor);
        int startX_tmp = startX;
        for (int i = 0; i < totalIndex; i++) {
            startX_tmp = startX + (indicatorSpace * i);
            rect = new RectF(startX_tmp - indicatorCircleRadius, startY,
                    startX_tmp + indicatorCircleRadius, startY + (2 * indicatorCircleRadius));
            // A currentIndex outside 0 to totalIndex − 1 matches no dot, so no dot is highlighted.
            if (i == currentIndex) {
                paint.setColor(selectedColor);
                rect = new RectF(startX_tmp - indicatorCircleRadius, startSelectedY,
                        startX_tmp + indicatorCircleRadius, startSelectedY + (2 * indicatorCircleRadius));
            }
            canvas.drawOval(rect, paint);
            // Switches back to the unselected color right after the selected dot, so the later
            // dots are not drawn in it.
            if (paint.getColor() == selectedColor) {
                paint.setColor(unselectedColor);
            }
        }

    }

    /**
     * No range check is made; the value is stored as given, and onDraw highlights nothing when it
     * is out of range.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;


        invalidate();
    }

    public void setTotalIndex(int totalIndex) {
        // 检查给的值是否合理
        int curTotalIndex = this.totalIndex;
        // Counts below 1 are ignored. When shrinking, a currentIndex past the new end moves to the
        // last dot: with total 5 and index 4, setting 3 gives index 2.
        if (totalIndex < 1) {
            return;
        }
        // 恢复currentIndex
        if (totalIndex < curTotalIndex && currentIndex >= totalIndex) {
            currentIndex = totalIndex - 1;
        }

        this.totalIndex = totalIndex;

        // Only redraws. With no requestLayout here, the width from the last measure pass stays
        // until something else triggers layout.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Content height is one dot diameter plus vertical padding; radius 10 with no padding
        // gives 20. EXACTLY keeps the larger of that and the given size, AT_MOST keeps the
        // smaller, and UNSPECIFIED keeps the content height.
        int result = 2 * indicatorCircleRadius + getPaddingBottom() + getPaddingTop();

        if (mode == MeasureSpec.EXACTLY) {
            // 如果布局文件已经指定高度
            result = Math.max(result, size);
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // The span from the first to the last dot centre, plus one diameter and horizontal
        // padding. For example, 5 dots, space 40 and radius 10 give 4 × 40 + 20 = 180. The modes
        // then apply as in measureHeight.
        int result = (totalIndex - 1) * indicatorSpace + 2 * indicatorCircleRadius + getPaddingLeft() + getPaddingRight();
        if (mode == MeasureSpec.EXACTLY) {
            result = Math.max(result, size);
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalIndex() {
        return totalIndex;
    }
}
