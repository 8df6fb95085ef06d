/*
 * Stand-in for aigestudio WheelPicker (cn.aigestudio.wheelpicker, not served): a vertical wheel of
 * text items. It shows visibleItemCount rows around the current item, follows a vertical drag row by
 * row, snaps on release and then reports the selected item.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WheelPicker extends View implements IDebug, IWheelPicker {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_LEFT = 1;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;
    private int visibleItemCount = 7;
    private boolean cyclic;
    private int selectedPosition;
    private int currentPosition;
    private boolean sameWidth;
    private String maximumWidthText;
    private int maximumWidthTextPosition = -1;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextColor = Color.GRAY;
    private int itemTextSize;
    private int itemSpace;
    private boolean indicator;
    private int indicatorSize;
    private int indicatorColor = Color.LTGRAY;
    private boolean curtain;
    private int curtainColor = 0x22000000;
    private boolean atmospheric;
    private boolean curved;
    private int itemAlign = ALIGN_CENTER;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean debug;

    private float lastY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is passed only to View; no wheel settings are read from it. The library
     * reads its own styleable wheel attributes from XML, so here the size and spacing always start
     * from these density-based defaults.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemTextSize = (int) (18 * density);
        itemSpace = (int) (12 * density);
        indicatorSize = Math.max(1, (int) density);
    }

    private int itemHeight() {
        return itemTextSize + itemSpace;
    }

    private String textAt(int position) {
        return String.valueOf(data.get(position));
    }

    /** The data position shown at the given row offset from the current row, or -1 for none. */
    private int positionAt(int row) {
        int size = data.size();
        int position = currentPosition + row;
        if (cyclic && size > 0) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        paint.setTypeface(typeface);
        float textWidth = 0;
        if (maximumWidthText != null) {
            textWidth = paint.measureText(maximumWidthText);
        } else if (maximumWidthTextPosition >= 0 && maximumWidthTextPosition < data.size()) {
            textWidth = paint.measureText(textAt(maximumWidthTextPosition));
        } else if (sameWidth && !data.isEmpty()) {
            textWidth = paint.measureText(textAt(0));
        } else {
            for (int i = 0; i < data.size(); i++) {
                textWidth = Math.max(textWidth, paint.measureText(textAt(i)));
            }
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int half = visibleItemCount / 2 + 1;
        if (curtain) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2f - indicatorSize, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawRect(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f + indicatorSize, paint);
        }
        paint.setTypeface(typeface);
        paint.setTextAlign(itemAlign == ALIGN_CENTER ? Paint.Align.CENTER
                : itemAlign == ALIGN_LEFT ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = itemAlign == ALIGN_CENTER ? getWidth() / 2f
                : itemAlign == ALIGN_LEFT ? getPaddingLeft() : getWidth() - getPaddingRight();
        for (int row = -half; row <= half; row++) {
            int position = positionAt(row);
            if (position < 0) {
                continue;
            }
            float y = centerY + row * itemHeight + dragOffset;
            float distance = Math.abs(y - centerY) / (half * itemHeight);
            if (distance >= 1) {
                continue;
            }
            // The curved effect here only shrinks the text by a cosine of the distance from the
            // center. The library tilts each row with a 3D Camera rotation.
            float size = curved ? itemTextSize * (float) Math.cos(distance * Math.PI / 2.5) : itemTextSize;
            paint.setTextSize(size);
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1 - distance)));
            }
            canvas.drawText(textAt(position), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (debug) {
            paint.setColor(Color.RED);
            paint.setAlpha(255);
            canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2f && (cyclic || currentPosition > 0)) {
                    currentPosition = positionAt(-1);
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && (cyclic || currentPosition < data.size() - 1)) {
                    currentPosition = positionAt(1);
                    dragOffset += itemHeight;
                }
                if (!cyclic) {
                    dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
                }
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrolled((int) dragOffset);
                }
                invalidate();
                return true;
            // On release the wheel snaps straight to the current row and reports it, with no fling
            // or settle animation. The library flings and settles with a Scroller.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                selectedPosition = currentPosition;
                invalidate();
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected(currentPosition);
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(currentPosition), currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void setDebug(boolean isDebug) {
        debug = isDebug;
        invalidate();
    }

    @Override
    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    @Override
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    @Override
    public boolean isCyclic() {
        return cyclic;
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelectedItemPosition(int position) {
        position = Math.max(0, Math.min(data.size() - 1, position));
        selectedPosition = currentPosition = Math.max(0, position);
        dragOffset = 0;
        invalidate();
    }

    @Override
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    @Override
    public List getData() {
        return data;
    }

    @Override
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setSameWidth(boolean hasSameWidth) {
        sameWidth = hasSameWidth;
        requestLayout();
    }

    @Override
    public boolean hasSameWidth() {
        return sameWidth;
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    @Override
    public String getMaximumWidthText() {
        return maximumWidthText;
    }

    @Override
    public void setMaximumWidthText(String text) {
        maximumWidthText = text;
        requestLayout();
    }

    @Override
    public int getMaximumWidthTextPosition() {
        return maximumWidthTextPosition;
    }

    @Override
    public void setMaximumWidthTextPosition(int position) {
        maximumWidthTextPosition = position;
        requestLayout();
    }

    @Override
    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    @Override
    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    @Override
    public int getItemTextColor() {
        return itemTextColor;
    }

    @Override
    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    @Override
    public int getItemTextSize() {
        return itemTextSize;
    }

    @Override
    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    @Override
    public int getItemSpace() {
        return itemSpace;
    }

    @Override
    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    @Override
    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        invalidate();
    }

    @Override
    public boolean hasIndicator() {
        return indicator;
    }

    @Override
    public int getIndicatorSize() {
        return indicatorSize;
    }

    @Override
    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    @Override
    public int getIndicatorColor() {
        return indicatorColor;
    }

    @Override
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    @Override
    public void setCurtain(boolean hasCurtain) {
        curtain = hasCurtain;
        invalidate();
    }

    @Override
    public boolean hasCurtain() {
        return curtain;
    }

    @Override
    public int getCurtainColor() {
        return curtainColor;
    }

    @Override
    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    @Override
    public void setAtmospheric(boolean hasAtmospheric) {
        atmospheric = hasAtmospheric;
        invalidate();
    }

    @Override
    public boolean hasAtmospheric() {
        return atmospheric;
    }

    @Override
    public boolean isCurved() {
        return curved;
    }

    @Override
    public void setCurved(boolean isCurved) {
        curved = isCurved;
        invalidate();
    }

    @Override
    public int getItemAlign() {
        return itemAlign;
    }

    @Override
    public void setItemAlign(int align) {
        itemAlign = align;
        invalidate();
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf == null ? Typeface.DEFAULT : tf;
        requestLayout();
    }
}
