/*
 * State is the selected index plus mMoveLen, a pixel drag offset from that index. onDraw places
 * the item i rows away at i spacings plus that offset from the centre, and drawItem shrinks and
 * fades each item by its distance from the centre. onTouchEvent adds finger movement to mMoveLen.
 * Whenever the offset passes half a spacing, the index moves by one and a full spacing is taken
 * back, so the drawn position stays continuous. Release resets the offset and reports the index;
 * setData and setSelected keep the index inside the list.
 */
package com.galsaza.view.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.view.alarm.bean.ItemPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item is drawn in the middle at the largest size,
 * its neighbours smaller and fainter above and below. Dragging moves the wheel; on release it snaps
 * to the nearest item and tells the listener.
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(ItemPicker pickers, int id);
    }

    /**
     * Replaced by setData with the list it is given; setData turns null into an empty list.
     */
    private List<ItemPicker> mDataList = new ArrayList<>();
    private int mCurrentSelected = 0;
    private float mMaxTextSize = 60;
    private float mMinTextSize = 30;
    private int mTextColor = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y of the previous touch event, so each move adds only the change since the last one.
     */
    private float mLastDownY;
    /** How far the wheel is dragged from the selected item, in pixels. */
    private float mMoveLen = 0;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<ItemPicker> datas) {
        mDataList = datas != null ? datas : new ArrayList<ItemPicker>();
        // Clamps the old index into the new list: with 3 items an index of 5 becomes 2; an empty
        // list gives min(…, -1) = -1 and then 0, and onDraw and onTouchEvent return early on an
        // empty list.
        mCurrentSelected = Math.max(0, Math.min(mCurrentSelected, mDataList.size() - 1));
        invalidate();
    }

    /** Shows the item at this index in the middle; the listener is not called. */
    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) return;
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void setmMaxTextSize(float size) {
        mMaxTextSize = size;
        invalidate();
    }

    public void setmMinTextSize(float size) {
        mMinTextSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /** The distance between two items. */
    private float itemSpace() {
        // Spacing follows the smallest text size: at the default 30 it is 84 px.
        return mMinTextSize * 2.8f;
    }

    /** Without a fixed height the wheel shows five items. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five spacings at the default size give 420 px; resolveSize lets an exact height, or a
        // smaller at-most height, win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemSpace() * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) return;
        float space = itemSpace();
        // Covers half the height each way plus one more item for partly visible edges: with height
        // 420 and spacing 84, 210 / 84 = 2.5 truncates to 2, plus 1 gives 3, so i runs -3..3.
        int visible = (int) (getHeight() / 2 / space) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = mCurrentSelected + i;
            // Indices past either end are left blank, so the first and last items can sit in the
            // middle and the wheel does not wrap.
            if (index < 0 || index >= mDataList.size()) continue;
            float offset = i * space + mMoveLen;
            drawItem(canvas, mDataList.get(index).getShowContent(), offset);
        }
    }

    private void drawItem(Canvas canvas, String text, float offset) {
        float half = getHeight() / 2f;
        // scale is 1 at the centre and falls to 0 at half the height: with height 420 an offset of
        // 105 gives 0.5, so size 45 between 30 and 60 and alpha 167.
        float scale = half <= 0 ? 0 : Math.max(0, 1 - Math.abs(offset) / half);
        mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
        mPaint.setColor(mTextColor);
        mPaint.setAlpha((int) (80 + 175 * scale));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting the mean of top and bottom centres the glyphs on the item's position;
        // otherwise the baseline would sit there.
        float baseline = half + offset - (fm.top + fm.bottom) / 2;
        canvas.drawText(text == null ? "" : text, getWidth() / 2f, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Stops a scrolling parent from taking over the drag; the ACTION_UP /
                // ACTION_CANCEL case lets go again.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float space = itemSpace();
                // Each full item dragged past moves the selection by one, within the list.
                while (mMoveLen > space / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= space;
                }
                // At either end the loops stop, so mMoveLen can grow past half a spacing and the
                // list is drawn pulled past its end until release; in the middle, spacing 84 and
                // mMoveLen 50 exceed 42, move up one item and leave -34.
                while (mMoveLen < -space / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += space;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping is immediate: the offset drops to 0 and the index reached while
                // dragging stays.
                mMoveLen = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mSelectListener != null) {
                    // Reported on cancel as well as up, and also when the index did not change.
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected), mCurrentSelected);
                }
                return true;
            default:
                return true;
        }
    }
}
