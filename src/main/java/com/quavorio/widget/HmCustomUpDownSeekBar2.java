/*
 * A vertical level slider widget that turns the position of a seek bar into one of 13 discrete
 * levels, numbered 0 to 12. It draws the chosen level by showing a single up or down indicator
 * image, or the centre thumb. It shows the level number and tells a registered listener each time
 * the level index changes, passing a header string and the signed offset (level minus 6). User
 * drags go from onProgressChanged into updatePositionFor710, which picks the band and then calls
 * setBassPosition for the images and callBleForBassOrTreble for the notification. setSeekBarLevel
 * drives the same images from outside and moves the bar into the matching band. The field callBle
 * holds the last level index and is shared by both paths.
 */
package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;
import com.quavorio.utils.ViewUtils;

public class HmCustomUpDownSeekBar2 extends RelativeLayout {

    /**
     * The bar whose progress is mapped to levels; its change and touch listeners are installed in
     * initView.
     */
    private HmCustomVerticalSeekBar seekBar;
    /**
     * Indicator images for offsets +1 to +6, where image n stands for offset +n; setBassPosition
     * shows at most one of them at a time.
     */
    private ImageView seekbarup_img1, seekbarup_img2, seekbarup_img3, seekbarup_img4, seekbarup_img5, seekbarup_img6;
    /**
     * Indicator images for offsets -1 to -6, where image n stands for offset -n; they are shown
     * and hidden together with the up images.
     */
    private ImageView seekbardown_img1, seekbardown_img2, seekbardown_img3, seekbardown_img4, seekbardown_img5, seekbardown_img6;
    /**
     * Centre marker, visible at start and whenever the offset is 0, and hidden for every other
     * offset from -6 to 6.
     */
    private ImageView basscontrol_thumb;
    /**
     * seekbarvalue shows the level number 0 to 12, not the signed offset; seekbar_name shows the
     * label picked by setSubHdrValue.
     */
    private TextView seekbarvalue, seekbar_name;
    /**
     * While false, onProgressChanged does nothing, so drags neither redraw the indicators nor
     * notify the listener.
     */
    protected boolean mProgressBarEnable = true;
    private int pidNumber = 0;
    /**
     * Listener for level changes; it may stay null, in which case changes are only drawn.
     */
    private onMoveCallBack callback;
    /**
     * Handed back unchanged as the first callback argument; it stays the empty string until
     * setSubHdrValue is called.
     */
    private String subHdr = "";
    private static final String ECHO_SEEKBAR_HDR = "EchoBarValue";
    /**
     * Header keys compared in setSubHdrValue to choose the bass or treble label; any other key
     * gets the echo label.
     */
    public static final String BASS_SEEKBAR_HDR = "BassBarValue", TREBLE_SEEKBAR_HDR = "TrebleBarValue";
    /**
     * Last level index seen, or -1 for none; callBleForBassOrTreble compares against it to
     * suppress repeat notifications.
     */
    private int callBle = -1;
    /**
     * Cleared to false on every touch of the bar; in this class it is only read back through
     * isShouldBlockCallback.
     */
    private boolean shouldBlockCallback;

    /*********************Start Constructor*********************/
    public HmCustomUpDownSeekBar2(Context context) {
        // Every constructor ends in initView, so the child views and listeners exist however the
        // widget is created.
        super(context);
        initView(context);
    }

    public HmCustomUpDownSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HmCustomUpDownSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
/*********************End Constructor*********************/

    /*********************Start InflateLayout,click events*********************/
    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_up_down_seekbar_layout, this, true);
        seekBar = findViewById(R.id.seekbar);

        seekbarup_img1 = findViewById(R.id.seekbarcontrol_high1);
        seekbarup_img2 = findViewById(R.id.seekbarcontrol_high2);
        seekbarup_img3 = findViewById(R.id.seekbarcontrol_high3);
        seekbarup_img4 = findViewById(R.id.seekbarcontrol_high4);
        seekbarup_img5 = findViewById(R.id.seekbarcontrol_high5);
        seekbarup_img6 = findViewById(R.id.seekbarcontrol_high6);

        seekbardown_img1 = findViewById(R.id.seekbarcontrol_low1);
        seekbardown_img2 = findViewById(R.id.seekbarcontrol_low2);
        seekbardown_img3 = findViewById(R.id.seekbarcontrol_low3);
        seekbardown_img4 = findViewById(R.id.seekbarcontrol_low4);
        seekbardown_img5 = findViewById(R.id.seekbarcontrol_low5);
        seekbardown_img6 = findViewById(R.id.seekbarcontrol_low6);

        basscontrol_thumb = findViewById(R.id.seekbarcontrol_thumb);

        seekbarvalue = findViewById(R.id.seekbar_value);
        seekbar_name = findViewById(R.id.seekbar_name);

        // The starting state matches level 6 (offset 0): centre thumb shown, "6" displayed and the
        // echo label set.
        basscontrol_thumb.setVisibility(View.VISIBLE);

        seekbar_name.setText(getResources().getString(R.string.str_echo));
        seekbarvalue.setText("6");

        // supportMoreBands returns true as written, so these 13-level drawables always replace the
        // layout's backgrounds for all twelve indicators.
        if (supportMoreBands()) {
            seekbarup_img1.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_1_new));
            seekbarup_img2.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_2_new));
            seekbarup_img3.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_3_new));
            seekbarup_img4.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_4_new));
            seekbarup_img5.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_5_new));
            seekbarup_img6.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_high_6_new));
            seekbardown_img1.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_1_new));
            seekbardown_img2.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_2_new));
            seekbardown_img3.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_3_new));
            seekbardown_img4.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_4_new));
            seekbardown_img5.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_5_new));
            seekbardown_img6.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_low_6_new));
        }

        // Any touch on the bar clears shouldBlockCallback; returning false leaves the touch to the
        // seek bar's own handling, so dragging still works.
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setShouldBlockCallback(false);
                return false;
            }
        });

        // Turns each progress value into a level; onStartTrackingTouch and onStopTrackingTouch are
        // left empty, so only progress values matter.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mProgressBarEnable) {
                    // The default thumb is removed on every change; the level is shown by the
                    // indicator images instead.
                    seekBar.setThumb(null);
                    if (supportMoreBands()) {
                        // supportMoreBands is true, so every progress change is routed through the
                        // 13-band mapping.
                        updatePositionFor710(progress);
                    } else {
                        if (progress > 0 && progress <= 15) {
                            setBassPosition(-3);

                            callBleForBassOrTreble(0, "-3");
                            seekbarvalue.setText("-3");
                            callBle = 0;
                        } else if (progress > 15 && progress <= 30) {
                            setBassPosition(-2);

                            callBleForBassOrTreble(1, "-2");
                            seekbarvalue.setText("-2");
                            callBle = 1;
                        } else if (progress > 30 && progress <= 45) {
                            setBassPosition(-1);

                            callBleForBassOrTreble(2, "-1");
                            seekbarvalue.setText("-1");
                            callBle = 2;
                        } else if (progress > 45 && progress <= 55) {
                            setBassPosition(0);

                            callBleForBassOrTreble(3, "0");
                            seekbarvalue.setText("0");
                            callBle = 3;
                        } else if (progress > 55 && progress <= 70) {
                            setBassPosition(1);

                            callBleForBassOrTreble(4, "1");
                            seekbarvalue.setText("1");
                            callBle = 4;
                        } else if (progress > 70 && progress <= 85) {
                            setBassPosition(2);

                            callBleForBassOrTreble(5, "2");
                            seekbarvalue.setText("2");
                            callBle = 5;
                        } else if (progress > 85) {
                            setBassPosition(3);

                            callBleForBassOrTreble(6, "3");
                            seekbarvalue.setText("3");
                            callBle = 6;
                        } else {
                            callBle = -1;
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
/*********************End InflateLayout,click events*********************/

    /*********************Start Global Method*********************/
    private void setBassPosition(int position) {
        // Shows exactly one indicator for offsets -6 to 6 and hides all the others: down image n
        // for -n, up image n for +n, and the centre thumb for 0. Any other value matches no case
        // and leaves all images as they were.
        switch (position) {
            case -6:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.VISIBLE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case -5:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.VISIBLE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case -4:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.VISIBLE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case -3:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.VISIBLE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case -2:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.VISIBLE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case -1:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.VISIBLE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 0:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);

                basscontrol_thumb.setVisibility(View.VISIBLE);
                break;
            case 1:
                seekbarup_img1.setVisibility(View.VISIBLE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 2:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.VISIBLE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 3:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.VISIBLE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 4:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.VISIBLE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 5:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.VISIBLE);
                seekbarup_img6.setVisibility(View.GONE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
            case 6:
                seekbarup_img1.setVisibility(View.GONE);
                seekbarup_img2.setVisibility(View.GONE);
                seekbarup_img3.setVisibility(View.GONE);
                seekbarup_img4.setVisibility(View.GONE);
                seekbarup_img5.setVisibility(View.GONE);
                seekbarup_img6.setVisibility(View.VISIBLE);

                seekbardown_img1.setVisibility(View.GONE);
                seekbardown_img2.setVisibility(View.GONE);
                seekbardown_img3.setVisibility(View.GONE);
                seekbardown_img4.setVisibility(View.GONE);
                seekbardown_img5.setVisibility(View.GONE);
                seekbardown_img6.setVisibility(View.GONE);
                basscontrol_thumb.setVisibility(View.GONE);
                break;
        }
    }

    // Notifies the listener only when the level index actually changes
    private void callBleForBassOrTreble(int from, String sendValue) {
        // For example, with callBle at 5 a call with from 5 does nothing, while from 6 stores 6,
        // gives haptic feedback and reports (subHdr, 6, "0").
        if (callBle != from) {
            this.callBle = from;
            // Haptic feedback fires once per level change, not on every progress step inside the
            // same band.
            new ViewUtils().performHapticFeedback(seekBar);
            // With no listener the new index is still stored and the feedback still happens; only
            // the report is skipped.
            if (callback != null)
                callback.setValue(subHdr, callBle, sendValue);
        }
    }

    /**
     * subHdr must not be null, since equals is called on it. The string is kept and later passed
     * to the listener as is, whatever label it selects.
     */
    public void setSubHdrValue(String subHdr) {
        this.subHdr = subHdr;
        // Exact, case-sensitive match against the public keys; every other string, the echo key
        // included, falls through to the echo label.
        if (subHdr.equals(BASS_SEEKBAR_HDR)) {
            seekbar_name.setText(getResources().getString(R.string.str_bass));
        } else if (this.subHdr.equals(TREBLE_SEEKBAR_HDR)) {
            seekbar_name.setText(getResources().getString(R.string.str_treble));
        } else {
            seekbar_name.setText(getResources().getString(R.string.str_echo));
        }
    }

    // set bass and treble level from UI receiving. 0 to 12
    public void setSeekBarLevel(int value) {
        // For example, level 4 moves the bar to progress 35, shows down image 2 for offset -2 and
        // displays "4".
        setSeekBarPosition(value);
        // Levels 0 to 12 become offsets -6 to 6, which is the range setBassPosition handles.
        setBassPosition(value - 6);
        // The text is set even for a value outside 0 to 12; in that case the progress and images
        // stay unchanged because no switch case matches.
        seekbarvalue.setText(String.valueOf(value));
    }

    private void setSeekBarPosition(int position) {
        if (supportMoreBands()) {
            // Each target progress lies inside the band that updatePositionFor710 maps back to the
            // same level. For example, level 1 goes to 14, which is in 7 to 14, and level 11 goes
            // to 90, which is in 85 to 91. The level therefore survives a round trip through the
            // bar.
            switch (position) {
                case 0:
                    seekBar.setProgress(5);
                    break;
                case 1:
                    seekBar.setProgress(14);
                    break;
                case 2:
                    seekBar.setProgress(20);
                    break;
                case 3:
                    seekBar.setProgress(25);
                    break;
                case 4:
                    seekBar.setProgress(35);
                    break;
                case 5:
                    seekBar.setProgress(40);
                    break;
                case 6:
                    seekBar.setProgress(50);
                    break;
                case 7:
                    seekBar.setProgress(60);
                    break;
                case 8:
                    seekBar.setProgress(65);
                    break;
                case 9:
                    seekBar.setProgress(75);
                    break;
                case 10:
                    seekBar.setProgress(80);
                    break;
                case 11:
                    seekBar.setProgress(90);
                    break;
                case 12:
                    seekBar.setProgress(95);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    seekBar.setProgress(5);
                    break;
                case 1:
                    seekBar.setProgress(20);
                    break;
                case 2:
                    seekBar.setProgress(35);
                    break;
                case 3:
                    seekBar.setProgress(50);
                    break;
                case 4:
                    seekBar.setProgress(60);
                    break;
                case 5:
                    seekBar.setProgress(75);
                    break;
                case 6:
                    seekBar.setProgress(90);
                    break;
            }
        }
    }

    // Maps seek bar progress to one of 13 levels (0 to 12)
    private void updatePositionFor710(int progress) {
        // Bands are 7 or 8 progress units wide, and the centre band from 45 to 54 is 10 wide.
        // Progress 40 falls in 37 to 44, so it gives level 5 and offset -1, reports "-1" and
        // displays "5".
        if (progress > 0 && progress < 7) {
            setBassPosition(-6);
            // The listener receives the signed offset as text, while the display shows the
            // unsigned level, so "-6" is sent while "0" is shown.
            callBleForBassOrTreble(0, "-6");
            seekbarvalue.setText("0");
            callBle = 0;
        } else if (progress >= 7 && progress < 15) {
            setBassPosition(-5);

            // Each band follows the same order: draw the indicator first, then notify only if the
            // index changed, then update the number.
            callBleForBassOrTreble(1, "-5");
            seekbarvalue.setText("1");
            callBle = 1;
        } else if (progress >= 15 && progress < 22) {
            setBassPosition(-4);
            callBleForBassOrTreble(2, "-4");
            seekbarvalue.setText("2");
            callBle = 2;
        } else if (progress >= 22 && progress < 30) {
            setBassPosition(-3);
            callBleForBassOrTreble(3, "-3");
            seekbarvalue.setText("3");
            callBle = 3;
        } else if (progress >= 30 && progress < 37) {
            setBassPosition(-2);
            callBleForBassOrTreble(4, "-2");
            seekbarvalue.setText("4");
            callBle = 4;
        } else if (progress >= 37 && progress < 45) {
            setBassPosition(-1);
            callBleForBassOrTreble(5, "-1");
            seekbarvalue.setText("5");
            callBle = 5;
        } else if (progress >= 45 && progress < 55) {
            // Centre band: the centre thumb is shown and the index is 6, matching the starting
            // text set in initView.
            setBassPosition(0);
            callBleForBassOrTreble(6, "0");
            seekbarvalue.setText("6");
            callBle = 6;
        } else if (progress >= 55 && progress < 63) {
            setBassPosition(1);
            callBleForBassOrTreble(7, "1");
            seekbarvalue.setText("7");
            callBle = 7;
        } else if (progress >= 63 && progress < 70) {
            setBassPosition(2);
            callBleForBassOrTreble(8, "2");
            seekbarvalue.setText("8");
            callBle = 8;
        } else if (progress >= 70 && progress < 77) {
            setBassPosition(3);
            callBleForBassOrTreble(9, "3");
            seekbarvalue.setText("9");
            callBle = 9;
        } else if (progress >= 77 && progress < 85) {
            setBassPosition(4);
            callBleForBassOrTreble(10, "4");
            seekbarvalue.setText("10");
            callBle = 10;
        } else if (progress >= 85 && progress < 92) {
            setBassPosition(5);
            callBleForBassOrTreble(11, "5");
            seekbarvalue.setText("11");
            callBle = 11;
        } else if (progress >= 92) {
            setBassPosition(6);
            callBleForBassOrTreble(12, "6");
            seekbarvalue.setText("12");
            callBle = 12;
        } else {
            // Progress 0 or below matches no band. The images and text are left as they are, but
            // callBle becomes -1, so the next band entered is reported even if it is the same
            // level as before.
            callBle = -1;
        }
    }

    /**
     * Takes a boxed Boolean, so passing null throws when it is unboxed into the primitive field.
     */
    public void setProgressBarEnable(Boolean enable) {
        mProgressBarEnable = enable;
    }

    private boolean supportMoreBands() {
        // Constant result; it selects the 13-level artwork in initView, the 13-band mapping in
        // onProgressChanged and the 13-entry progress table in setSeekBarPosition.
        return true;
    }

    /**
     * Receives the header string from setSubHdrValue, the level index 0 to 12 and the signed
     * offset text "-6" to "6".
     */
    public interface onMoveCallBack {
        void setValue(String subHdr, int callBle, String value);
    }

    /**
     * Returns the flag as last set; any touch on the bar resets it to false.
     */
    public boolean isShouldBlockCallback() {
        return shouldBlockCallback;
    }
    /*********************End Global Method*********************/

    /*********************Start Getter Setter*********************/
    public void setListener(onMoveCallBack callback) {
        // Replaces any earlier listener; passing null stops notifications without affecting the
        // indicators.
        this.callback = callback;
    }

    public void setPidNumber(int pidNum) {
        this.pidNumber = pidNum;
    }

    /**
     * The value set here lasts only until the next touch on the bar, which sets it back to false.
     */
    public void setShouldBlockCallback(boolean shouldBlockCallback) {
        this.shouldBlockCallback = shouldBlockCallback;
    }
/*********************End Getter Setter*********************/
}
