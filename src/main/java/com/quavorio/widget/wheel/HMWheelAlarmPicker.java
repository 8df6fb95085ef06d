/*
 * Combines an hour wheel and a minute wheel, inflated from one layout, into a single time picker.
 * When either wheel settles on an item, onItemSelected reads both wheels back and tells the minute
 * wheel the current hour. It then passes a zero-padded "HH:MM" string to the registered listener.
 * Appearance setters fan out to both wheels, and the matching getters return a value only when the
 * two wheels agree. Operations that address a single item list throw
 * UnsupportedOperationException, and onTouchEvent stops an enclosing ScrollView or
 * NestedScrollView from taking over drag gestures.
 */
package com.quavorio.widget.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.aigestudio.wheelpicker.IDebug;
import com.aigestudio.wheelpicker.IWheelPicker;
import com.aigestudio.wheelpicker.WheelPicker;
import com.quavorio.bar.app.R;
import com.quavorio.log.Logger;
import com.quavorio.utils.ViewUtils;

import java.util.List;
import java.util.Locale;

/**
 * The class is its own item listener, so both child wheels report selections back here; the hour
 * and minute interfaces are met by delegating to the matching wheel.
 */
public class HMWheelAlarmPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener, IDebug, IWheelPicker, HMIWheelAlarmPicker,
        HMIWheelHourPicker, HMIWheelMinutePicker {
    /**
     * Used only for haptic feedback, both while a wheel moves and when a selection is reported to
     * the listener.
     */
    private ViewUtils viewUtils = new ViewUtils();

    /**
     * Turns both a selection and any scroll-state change into one onWheelScrolling call, so a
     * subclass only has to say what happens when a wheel moves; raw pixel offsets are ignored.
     */
    public abstract class SimpleWheelChangeListener implements
            WheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelSelected(int position) {
            onWheelScrolling();
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
            onWheelScrolling();
        }

        @Override
        public void onWheelScrolled(int offset) {
            //Ignored
        }

        abstract void onWheelScrolling();
    }

    /**
     * Highlight view from the inflated layout; setSelectedViewBackground replaces its background.
     */
    private View selectedView;

    /**
     * Stays null until setOnTimeSelectedListener is called; while null, onItemSelected still
     * updates its state but skips both the haptic feedback and the callback.
     */
    private HMWheelAlarmPicker.OnTimeSelectedListener mListener;
    private HMWheelHourPicker mPickerHour;
    private HMWheelMinutePicker mPickerMinute;

    /**
     * Selects which branch of onTouchEvent runs.
     */
    private boolean mEnabled = true;

    private Context mContext;
    /**
     * Nearest ScrollView or NestedScrollView ancestor, found by walking getParent() during a touch
     * and cached for later events.
     */
    private ViewParent mScrollView;

    /**
     * Last known hour and minute, seeded from the wheels in the constructor and refreshed by
     * onItemSelected, setSelectedHour and setSelectedMinute; getCurrentTime reads these rather
     * than the wheels.
     */
    private int mHour;
    private int mMinute;

    private TextView mTvHour;
    private TextView mTvMinute;

    public HMWheelAlarmPicker(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as the root attaches the layout's children here, which must happen
     * before any findViewById call below. Each wheel reports selections to this class and gives
     * haptic feedback through its own SimpleWheelChangeListener whenever it moves. The "99" width
     * text is set on each wheel directly, because this class's own setMaximumWidthText throws, so
     * each column is sized for two-digit text.
     */
    public HMWheelAlarmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_view_wheel_alarm_picker, this);
        selectedView = findViewById(R.id.view_selected);
        mPickerHour = findViewById(R.id.wheel_date_picker_hour);
        mPickerMinute = findViewById(R.id.wheel_date_picker_minute);
        mPickerHour.setOnItemSelectedListener(this);
        mPickerHour.setOnWheelChangeListener(new SimpleWheelChangeListener() {
            @Override
            void onWheelScrolling() {
                viewUtils.performHapticFeedback(mPickerHour);
            }
        });
        mPickerMinute.setOnItemSelectedListener(this);
        mPickerMinute.setOnWheelChangeListener(new SimpleWheelChangeListener() {
            @Override
            void onWheelScrolling() {
                viewUtils.performHapticFeedback(mPickerMinute);
            }
        });
        mPickerHour.setMaximumWidthText("99");
        mPickerMinute.setMaximumWidthText("99");

        mTvHour = findViewById(R.id.wheel_date_picker_hour_tv);
        mTvMinute = findViewById(R.id.wheel_date_picker_minute_tv);

        //get the init wheel time
        mHour = mPickerHour.getCurrentHour();
        // Read only after both wheels have been found, so getCurrentTime has values before any
        // selection is made.
        mMinute = mPickerMinute.getCurrentMinute();
    }

    /**
     * Returns true in both branches, so this layout consumes every touch event that reaches its
     * own handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // Disabled case: find the scrolling ancestor and block its interception on every event,
        // not only on the down event.
        if (!mEnabled) {
            ViewParent viewparent = getParent();

            do {
                if (viewparent instanceof ScrollView || viewparent instanceof NestedScrollView) {
                    mScrollView = viewparent;
                    break;
                }

                viewparent = viewparent.getParent();
            } while (viewparent != null);

            // Precondition: a ScrollView or NestedScrollView must sit above this view, because
            // mScrollView is used straight after the search.
            mScrollView.requestDisallowInterceptTouchEvent(true);
            return true;
        } else {
            // Blocking interception on the down event lasts for the rest of that gesture, so later
            // events need no repeat.
            if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
                // On the first down event, walk up until a scrolling ancestor is found, then cache
                // it and block it at once. If there is no such ancestor, nothing is blocked and
                // mScrollView stays null, so the walk runs again on the next down event.
                if (mScrollView == null) {
                    ViewParent viewparent1 = getParent();

                    do {
                        if (viewparent1 instanceof ScrollView || viewparent1 instanceof NestedScrollView) {
                            mScrollView = viewparent1;
                            viewparent1.requestDisallowInterceptTouchEvent(true);
                            break;
                        }

                        viewparent1 = viewparent1.getParent();
                    } while (viewparent1 != null);
                } else {
                    // Later gestures reuse the cached ancestor without walking the tree again.
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
            return true;
        }
    }

    /**
     * Wheel items must be numeric strings, because any other data fails the String cast or
     * Integer.parseInt before the listener is reached.
     */
    @Override
    public void onItemSelected(@SuppressWarnings("rawtypes") WheelPicker picker, Object data, int position) {


        //need to maintain/modify Hour and Minute
        if (picker.getId() == R.id.wheel_date_picker_hour) {
            // The wheel is chosen by its layout id, and its parsed item is written back as that
            // wheel's selection; a picker with any other id skips to the shared steps below.
            mHour = Integer.parseInt((String) data);
            // remember the hour after wheel is scrolled
            mPickerHour.setSelectedHour(mHour);
        } else if (picker.getId() == R.id.wheel_date_picker_minute) {
            mMinute = Integer.parseInt((String) data);
            // remember the minute after wheel is scrolled
            mPickerMinute.setSelectedMinute(mMinute);
        }
        // Runs after either wheel changes, so the minute wheel is given the hour wheel's current
        // hour on every selection.
        mPickerMinute.setHourForMinute(mPickerHour.getCurrentHour());

        // Both values are read again from the wheels and replace the number just parsed, so the
        // reported time matches what the wheels now show.
        mHour = mPickerHour.getCurrentHour();
        mMinute = mPickerMinute.getCurrentMinute();
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelAlarmPicker onItemSelected mHour: %1$s, mMinute: %2$s", mHour, mMinute));
        // Each part is zero-padded to two digits, so hour 7 and minute 5 give "07:05".
        String strTime = String.format("%02d", mHour) + ":" + String.format("%02d", mMinute);
        // The haptic feedback here depends on the listener, so without one this method adds no
        // feedback beyond what the wheel-change listeners give.
        if (mListener != null) {
            viewUtils.performHapticFeedback(picker);
            mListener.onAlarmSelected(this, strTime);
        }
    }

    public void setSelectedViewBackground(int drawableResId) {
        selectedView.setBackgroundResource(drawableResId);
    }

    @Override
    public void setDebug(boolean debug) {
        mPickerHour.setDebug(debug);
        mPickerMinute.setDebug(debug);
    }

    /**
     * Like the other paired getters below, this returns a value only when both wheels agree and
     * throws otherwise; this one throws ArithmeticException, where the others throw
     * RuntimeException.
     */
    @Override
    public int getVisibleItemCount() {
        if (mPickerHour.getVisibleItemCount() != mPickerMinute.getVisibleItemCount())
            throw new ArithmeticException("Can not get visible item count correctly from WheelDatePicker!");
        return mPickerHour.getVisibleItemCount();
    }

    @Override
    public void setVisibleItemCount(int count) {
        mPickerHour.setVisibleItemCount(count);
        mPickerMinute.setVisibleItemCount(count);
    }

    /**
     * Boolean getters in this class report true only when both wheels have the flag set.
     */
    @Override
    public boolean isCyclic() {
        return mPickerHour.isCyclic() && mPickerMinute.isCyclic();
    }

    @Override
    public void setCyclic(boolean cyclic) {
        mPickerHour.setCyclic(cyclic);
        mPickerMinute.setCyclic(cyclic);
    }

    /**
     * The single-list operations from here on throw UnsupportedOperationException because this
     * view holds two wheels; callers observe selections through setOnTimeSelectedListener instead.
     */
    @Deprecated
    @Override
    public void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener listener) {
        throw new UnsupportedOperationException("You can not set OnItemSelectedListener for WheelDatePicker");
    }

    @Deprecated
    @Override
    public int getSelectedItemPosition() {
        throw new UnsupportedOperationException("You can not get position of selected item from WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setSelectedItemPosition(int position) {
        throw new UnsupportedOperationException("You can not set position of selected item for WheelDatePicker");
    }

    @Deprecated
    @Override
    public int getCurrentItemPosition() {
        throw new UnsupportedOperationException("You can not get position of current item from WheelDatePicker");
    }

    @SuppressWarnings("rawtypes")
    @Deprecated
    @Override
    public List getData() {
        throw new UnsupportedOperationException("You can not get data source from WheelDatePicker");
    }

    @SuppressWarnings("rawtypes")
    @Deprecated
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You don't need to set data source for WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setSameWidth(boolean hasSameSize) {
        throw new UnsupportedOperationException("You don't need to set same width for WheelDatePicker");
    }

    @Deprecated
    @Override
    public boolean hasSameWidth() {
        throw new UnsupportedOperationException("You don't need to set same width for WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setOnWheelChangeListener(WheelPicker.OnWheelChangeListener onWheelChangeListener) {
        throw new UnsupportedOperationException("WheelDatePicker unsupport set OnWheelChangeListener");
    }

    @Deprecated
    @Override
    public String getMaximumWidthText() {
        throw new UnsupportedOperationException("You can not get maximum width text from WheelDatePicker");
    }

    /**
     * The width text is set on each wheel in the constructor instead.
     */
    @Deprecated
    @Override
    public void setMaximumWidthText(String text) {
        throw new UnsupportedOperationException("You don't need to set maximum width text for WheelDatePicker");
    }

    @Deprecated
    @Override
    public int getMaximumWidthTextPosition() {
        throw new UnsupportedOperationException("You can not get maximum width text position from WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setMaximumWidthTextPosition(int position) {
        throw new UnsupportedOperationException("You don't need to set maximum width text position for WheelDatePicker");
    }

    @Override
    public int getSelectedItemTextColor() {
        if (mPickerHour.getSelectedItemTextColor() != mPickerMinute.getSelectedItemTextColor())
            throw new RuntimeException("Can not get color of selected item text correctly from WheelDatePicker!");
        return mPickerHour.getSelectedItemTextColor();
    }

    @Override
    public void setSelectedItemTextColor(int color) {
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelAlarmPicker setSelectedItemTextColor color: %1$s", color));
        mPickerHour.setSelectedItemTextColor(color);
        mPickerMinute.setSelectedItemTextColor(color);
    }

    @Override
    public int getItemTextColor() {
        if (mPickerHour.getItemTextColor() != mPickerMinute.getItemTextColor())
            throw new RuntimeException("Can not get color of item text correctly from WheelDatePicker!");
        return mPickerHour.getItemTextColor();
    }

    @Override
    public void setItemTextColor(int color) {
        mPickerHour.setItemTextColor(color);
        mPickerMinute.setItemTextColor(color);
    }

    @Override
    public int getItemTextSize() {
        if (mPickerHour.getItemTextSize() != mPickerMinute.getItemTextSize())
            throw new RuntimeException("Can not get size of item text correctly from WheelDatePicker!");
        return mPickerHour.getItemTextSize();
    }

    @Override
    public void setItemTextSize(int size) {
        mPickerHour.setItemTextSize(size);
        mPickerMinute.setItemTextSize(size);
    }

    @Override
    public int getItemSpace() {
        if (mPickerHour.getItemSpace() != mPickerMinute.getItemSpace())
            throw new RuntimeException("Can not get item space correctly from WheelDatePicker!");
        return mPickerHour.getItemSpace();
    }

    @Override
    public void setItemSpace(int space) {
        mPickerHour.setItemSpace(space);
        mPickerMinute.setItemSpace(space);
    }

    @Override
    public void setIndicator(boolean hasIndicator) {
        mPickerHour.setIndicator(hasIndicator);
        mPickerMinute.setIndicator(hasIndicator);
    }

    @Override
    public boolean hasIndicator() {
        return mPickerHour.hasIndicator() && mPickerMinute.hasIndicator();
    }

    @Override
    public int getIndicatorSize() {
        if (mPickerHour.getIndicatorSize() != mPickerMinute.getIndicatorSize())
            throw new RuntimeException("Can not get indicator size correctly from WheelDatePicker!");
        return mPickerHour.getIndicatorSize();
    }

    @Override
    public void setIndicatorSize(int size) {
        mPickerHour.setIndicatorSize(size);
        mPickerMinute.setIndicatorSize(size);
    }

    @Override
    public int getIndicatorColor() {
        if (mPickerHour.getIndicatorColor() != mPickerMinute.getIndicatorColor())
            throw new RuntimeException("Can not get indicator color correctly from WheelDatePicker!");
        return mPickerHour.getIndicatorColor();
    }

    @Override
    public void setIndicatorColor(int color) {
        mPickerHour.setIndicatorColor(color);
        mPickerMinute.setIndicatorColor(color);
    }

    @Override
    public void setCurtain(boolean hasCurtain) {
        mPickerHour.setCurtain(hasCurtain);
        mPickerMinute.setCurtain(hasCurtain);
    }

    @Override
    public boolean hasCurtain() {
        return mPickerHour.hasCurtain() && mPickerMinute.hasCurtain();
    }

    @Override
    public int getCurtainColor() {
        if (mPickerHour.getCurtainColor() != mPickerMinute.getCurtainColor())
            throw new RuntimeException("Can not get curtain color correctly from WheelDatePicker!");
        return mPickerHour.getCurtainColor();
    }

    @Override
    public void setCurtainColor(int color) {
        mPickerHour.setCurtainColor(color);
        mPickerMinute.setCurtainColor(color);
    }

    @Override
    public void setAtmospheric(boolean hasAtmospheric) {
        mPickerHour.setAtmospheric(hasAtmospheric);
        mPickerMinute.setAtmospheric(hasAtmospheric);
    }

    @Override
    public boolean hasAtmospheric() {
        return mPickerHour.hasAtmospheric() && mPickerMinute.hasAtmospheric();
    }

    @Override
    public boolean isCurved() {
        return mPickerHour.isCurved() && mPickerMinute.isCurved();
    }

    @Override
    public void setCurved(boolean curved) {
        mPickerHour.setCurved(curved);
        mPickerMinute.setCurved(curved);
    }

    /**
     * Alignment is set per wheel here, through setItemAlignHour or setItemAlignMinute.
     */
    @Deprecated
    @Override
    public int getItemAlign() {
        throw new UnsupportedOperationException("You can not get item align from WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setItemAlign(int align) {
        throw new UnsupportedOperationException("You don't need to set item align for WheelDatePicker");
    }

    /**
     * Calls equals on the hour wheel's typeface, so that wheel must hold a non-null typeface when
     * this is called.
     */
    @Override
    public Typeface getTypeface() {
        if (!mPickerHour.getTypeface().equals(mPickerMinute.getTypeface()))
            throw new RuntimeException("Can not get typeface correctly from WheelDatePicker!");
        return mPickerHour.getTypeface();
    }

    @Override
    public void setTypeface(Typeface tf) {
        mPickerHour.setTypeface(tf);
        mPickerMinute.setTypeface(tf);
    }

    /**
     * Builds the string from mHour and mMinute without padding, unlike the listener string, so
     * hour 7 and minute 5 give "7:5". It reflects only changes made through this class, not direct
     * calls on the wheels.
     */
    @Override
    public String getCurrentTime() {
        return mHour + ":" + mMinute;
    }

    /**
     * Per-wheel alignment is passed straight to the child wheel's getItemAlign and setItemAlign.
     */
    @Override
    public int getItemAlignHour() {
        return mPickerHour.getItemAlign();
    }

    @Override
    public void setItemAlignHour(int align) {
        mPickerHour.setItemAlign(align);
    }

    @Override
    public int getItemAlignMinute() {
        return mPickerMinute.getItemAlign();
    }

    @Override
    public void setItemAlignMinute(int align) {
        mPickerMinute.setItemAlign(align);
    }

    /**
     * The hour-range methods and hour getters pass straight through to the hour wheel and leave
     * mHour unchanged.
     */
    @Override
    public void setHourFrame(int startHour, int endHour) {
        mPickerHour.setHourFrame(startHour, endHour);
    }

    @Override
    public int getHourStart() {
        return mPickerHour.getHourStart();
    }

    @Override
    public void setHourStart(int hourStart) {
        mPickerHour.setHourStart(hourStart);
    }

    @Override
    public int getHourEnd() {
        return mPickerHour.getHourEnd();
    }

    @Override
    public void setHourEnd(int hourEnd) {
        mPickerHour.setHourEnd(hourEnd);
    }

    @Override
    public int getSelectedHour() {
        return mPickerHour.getSelectedHour();
    }

    /**
     * Also updates mHour, so getCurrentTime shows the new hour before any selection event, while
     * getCurrentHour still reads the wheel. It does not call setHourForMinute, so the minute
     * wheel's hour changes only on the next onItemSelected.
     */
    @Override
    public void setSelectedHour(int selectedHour) {
        mHour = selectedHour;
        mPickerHour.setSelectedHour(selectedHour);
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelAlarmPicker setSelectedHour hour: %1$s", selectedHour));
    }

    @Override
    public int getCurrentHour() {
        return mPickerHour.getCurrentHour();
    }

    /**
     * The minute-range methods pass straight through to the minute wheel and leave mMinute
     * unchanged.
     */
    @Override
    public void setMinuteFrame(int startMinute, int endMinute) {
        mPickerMinute.setMinuteFrame(startMinute, endMinute);
    }

    @Override
    public int getMinuteStart() {
        return mPickerMinute.getMinuteStart();
    }

    @Override
    public void setMinuteStart(int minuteStart) {
        mPickerMinute.setMinuteStart(minuteStart);
    }

    @Override
    public int getMinuteEnd() {
        return mPickerMinute.getMinuteEnd();
    }

    @Override
    public void setMinuteEnd(int minuteEnd) {
        mPickerMinute.setMinuteEnd(minuteEnd);
    }

    @Override
    public int getSelectedMinute() {
        return mPickerMinute.getSelectedMinute();
    }

    /**
     * Updates mMinute as well as the wheel, in the same way setSelectedHour updates mHour.
     */
    @Override
    public void setSelectedMinute(int selectedMinute) {
        mMinute = selectedMinute;
        mPickerMinute.setSelectedMinute(selectedMinute);
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelAlarmPicker setSelectedMinute minute: %1$s", selectedMinute));
    }

    @Override
    public int getCurrentMinute() {
        return mPickerMinute.getCurrentMinute();
    }

    /**
     * Gives direct access to the link that onItemSelected maintains; a value set here is replaced
     * by the hour wheel's current hour on the next selection.
     */
    @Override
    public void setHourForMinute(int hourForMinute) {
        mPickerMinute.setHourForMinute(hourForMinute);
    }

    @Override
    public int getHourForMinute() {
        return mPickerMinute.getHourForMinute();
    }

    /**
     * Label views from the layout; nothing in this class sets their text, so callers own their
     * content.
     */
    @Override
    public TextView getTextViewHour() {
        return mTvHour;
    }

    @Override
    public TextView getTextViewMinute() {
        return mTvMinute;
    }

    /**
     * Returns the child wheel itself, so changes made through it bypass mHour and mMinute until
     * the next onItemSelected.
     */
    @Override
    public HMIWheelHourPicker getWheelHourPicker() {
        return mPickerHour;
    }

    @Override
    public HMIWheelMinutePicker getWheelMinPicker() {
        return mPickerMinute;
    }

    /**
     * Replaces any earlier listener; passing null turns off both the callback and the haptic
     * feedback in onItemSelected.
     */
    @Override
    public void setOnTimeSelectedListener(HMWheelAlarmPicker.OnTimeSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Receives this picker and the zero-padded "HH:MM" string built in onItemSelected.
     */
    public interface OnTimeSelectedListener {
        void onAlarmSelected(HMWheelAlarmPicker picker, String time);
    }
}
