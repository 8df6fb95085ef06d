/*
 * Wraps a seek bar in a constraint layout and turns its raw progress into a discrete level. Each
 * level is drawn by showing one of twelve level images or, at level 0, a separate thumb image.
 * Every progress change, from a drag or from setSeekBarLevel, runs through onProgressChanged. That
 * method picks a level from fixed progress bands and hands it to setEchoPosition for the images,
 * to the echo_value text, and to callBleForEcho. callBleForEcho keeps the last reported level in
 * callBle and, only when the level changes, plays haptic feedback and reports the level with the
 * subHdr tag to the registered onScrollUpCallBack. Because isPB710LikeDevice returns true, the
 * 13-level bands (0 to 12) and the slider_N backgrounds are the ones in use, while setSeekBarLevel
 * moves the bar to a progress value inside the requested level's band.
 */
package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;
import com.quavorio.utils.ViewUtils;

/**
 * All three constructors pass attrs and defStyleAttr only to the superclass and then call
 * initView, so the child views and the progress listener exist as soon as construction returns.
 */
public class HmCustomScrollHorizontalSeekbar extends ConstraintLayout {

    /**
     * Tag passed back unchanged as the first argument of every setEcoValue call; it changes only
     * through setSubHdrValue.
     */
    private String subHdr = "";
    /**
     * The bar whose progress drives every other view here; initView installs its listener, and
     * callBleForEcho plays haptic feedback on it.
     */
    private HmCustomVerticalSeekBar echo_seekbar;

    /**
     * Level images 1 to 12 plus the level-0 thumb image; setEchoPosition shows echocontrol_thumb
     * for level 0 and echo_up_imgN for level N, hiding the others.
     */
    private ImageView echo_up_img1,echo_up_img2,echo_up_img3,echo_up_img4,echo_up_img5,echo_up_img6
            ,echo_up_img7,echo_up_img8,echo_up_img9,echo_up_img10,echo_up_img11,echo_up_img12, echocontrol_thumb;

    /**
     * Receives level changes; it may stay null, in which case levels are still tracked in callBle
     * but not reported.
     */
    private onScrollUpCallBack callback;

    /**
     * Last level passed through callBleForEcho, used to suppress repeat reports while progress
     * stays inside one band. It starts at -1 so the first real level always reports. Progress 0
     * also resets it to -1, so the next band reached reports again, even if it is the same level
     * as before.
     */
    private int callBle = -1;
    /**
     * Shows the current level as a decimal string, written by the same branch that picks the
     * level.
     */
    private TextView echo_value;
    /**
     * Argument to each isPB710LikeDevice check, which chooses between the 13-level and 7-level
     * bands and drawables.
     */
    private int pidNumber = 0;

    public HmCustomScrollHorizontalSeekbar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HmCustomScrollHorizontalSeekbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HmCustomScrollHorizontalSeekbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, looks up the children, applies the numbered drawables when
     * isPB710LikeDevice says so, and installs the progress listener. Every other method relies on
     * the fields set here, so it must run first; each constructor calls it right after the
     * superclass constructor.
     */
    private void initView(Context context) {
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.seekbar_scroll_horizontal, this, true);
        echo_seekbar = findViewById(R.id.echo_seekbar);
        echo_up_img1 = findViewById(R.id.level_1);
        echo_up_img2 = findViewById(R.id.level_2);
        echo_up_img3 = findViewById(R.id.level_3);
        echo_up_img4 = findViewById(R.id.level_4);
        echo_up_img5 = findViewById(R.id.level_5);
        echo_up_img6 = findViewById(R.id.level_6);
        echo_up_img7 = findViewById(R.id.level_7);
        echo_up_img8 = findViewById(R.id.level_8);
        echo_up_img9 = findViewById(R.id.level_9);
        echo_up_img10 = findViewById(R.id.level_10);
        echo_up_img11 = findViewById(R.id.level_11);
        echo_up_img12 = findViewById(R.id.level_12);
        echocontrol_thumb = findViewById(R.id.echocontrol_thumb);
        // Starts in the level-0 look that setEchoPosition(0) produces, before any progress has
        // been seen.
        echocontrol_thumb.setVisibility(VISIBLE);
        echo_value = findViewById(R.id.echo_value);

        // Update the image resources based on pidNumber
        if (isPB710LikeDevice(pidNumber)) {
            // Image N gets drawable slider_N as its background; when this branch is skipped, the
            // images keep whatever the layout gives them.
            echo_up_img1.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_1));
            echo_up_img2.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_2));
            echo_up_img3.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_3));
            echo_up_img4.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_4));
            echo_up_img5.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_5));
            echo_up_img6.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_6));
            echo_up_img7.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_7));
            echo_up_img8.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_8));
            echo_up_img9.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_9));
            echo_up_img10.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_10));
            echo_up_img11.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_11));
            echo_up_img12.setBackground(ContextCompat.getDrawable(context, R.drawable.slider_12));
        }

        // Every progress change lands here, from the user or from setProgress in
        // setSeekBarPosition, because fromUser is not checked. So setSeekBarLevel can also trigger
        // haptic feedback and the callback.
        echo_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clears the bar's own thumb on every change, so only the level images mark the
                // position.
                seekBar.setThumb(null);
                if (isPB710LikeDevice(pidNumber)) {
                    // With the current isPB710LikeDevice result this branch is always taken, and
                    // it maps progress to levels 0 to 12.
                    updatePositionFor710(progress);
                } else {
                    // Seven bands for levels 0 to 6: 1–9 gives 0, 10–29 gives 1, 30–44 gives 2,
                    // 45–54 gives 3, 55–69 gives 4, 70–84 gives 5, and 85 and up gives 6. For
                    // example, progress 60 falls in 55–69 and yields level 4.
                    if (progress > 0 && progress < 10) {
                        setEchoPosition(0);
                        // callBleForEcho must run before callBle is assigned below. It compares
                        // against the previous value, so assigning first would make every level
                        // look unchanged and silence the callback.
                        callBleForEcho(0);
                        echo_value.setText("0");
                        callBle = 0;
                    } else if (progress >= 10 && progress < 30) {
                        setEchoPosition(1);
                        callBleForEcho(1);
                        echo_value.setText("1");
                        callBle = 1;
                    } else if (progress >= 30 && progress < 45) {
                        setEchoPosition(2);
                        callBleForEcho(2);
                        echo_value.setText("2");
                        callBle = 2;
                    } else if (progress >= 45 && progress < 55) {
                        setEchoPosition(3);
                        callBleForEcho(3);
                        echo_value.setText("3");
                        callBle = 3;
                    } else if (progress >= 55 && progress < 70) {
                        setEchoPosition(4);
                        callBleForEcho(4);
                        echo_value.setText("4");
                        callBle = 4;
                    } else if (progress >= 70 && progress < 85) {
                        setEchoPosition(5);
                        callBleForEcho(5);
                        echo_value.setText("5");
                        callBle = 5;
                    } else if (progress >= 85) {
                        setEchoPosition(6);
                        callBleForEcho(6);
                        echo_value.setText("6");
                        callBle = 6;
                    } else {
                        // Progress 0 or below matches no band. The images and text stay as they
                        // were, and only callBle is reset, so the next band reached reports again.
                        callBle = -1;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Shows the view for level position and hides the rest. Level 0 shows echocontrol_thumb and
     * hides all twelve images, while N from 1 to 12 shows echo_up_imgN and hides the thumb and the
     * other images. Any other value matches no case and leaves visibility as it was.
     */
    private void setEchoPosition(int position) {
        switch (position) {
            case 0:
                echocontrol_thumb.setVisibility(View.VISIBLE);
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                break;
            // From level 1 up the thumb image is hidden, so it appears only at level 0.
            case 1:
                echo_up_img1.setVisibility(View.VISIBLE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 2:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.VISIBLE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 3:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.VISIBLE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 4:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.VISIBLE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 5:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.VISIBLE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 6:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.VISIBLE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 7:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.VISIBLE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 8:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.VISIBLE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 9:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.VISIBLE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 10:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.VISIBLE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 11:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.VISIBLE);
                echo_up_img12.setVisibility(View.GONE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
            case 12:
                echo_up_img1.setVisibility(View.GONE);
                echo_up_img2.setVisibility(View.GONE);
                echo_up_img3.setVisibility(View.GONE);
                echo_up_img4.setVisibility(View.GONE);
                echo_up_img5.setVisibility(View.GONE);
                echo_up_img6.setVisibility(View.GONE);
                echo_up_img7.setVisibility(View.GONE);
                echo_up_img8.setVisibility(View.GONE);
                echo_up_img9.setVisibility(View.GONE);
                echo_up_img10.setVisibility(View.GONE);
                echo_up_img11.setVisibility(View.GONE);
                echo_up_img12.setVisibility(View.VISIBLE);
                echocontrol_thumb.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Thirteen bands for levels 0 to 12: 1–9 gives 0, and each later band is 7 or 8 units wide
     * (10–17 gives 1, 18–24 gives 2, and so on), up to 92 and above giving 12. For example,
     * progress 66 falls in 63–69, so level 8 is shown, written as "8" and reported.
     */
    private void updatePositionFor710(int progress) {
        if (progress > 0 && progress < 10) {
            setEchoPosition(0);
            // As in the 7-level path, this call must come before the callBle assignment so the
            // change from the previous level is detected.
            callBleForEcho(0);
            echo_value.setText("0");
            callBle = 0;
        } else if (progress >= 10 && progress < 18) {
            setEchoPosition(1);
            callBleForEcho(1);
            echo_value.setText("1");
            callBle = 1;
        } else if (progress >= 18 && progress < 25) {
            setEchoPosition(2);
            callBleForEcho(2);
            echo_value.setText("2");
            callBle = 2;
        } else if (progress >= 25 && progress < 32) {
            setEchoPosition(3);
            callBleForEcho(3);
            echo_value.setText("3");
            callBle = 3;
        } else if (progress >= 32 && progress < 40) {
            setEchoPosition(4);
            callBleForEcho(4);
            echo_value.setText("4");
            callBle = 4;
        } else if (progress >= 40 && progress < 48) {
            setEchoPosition(5);
            callBleForEcho(5);
            echo_value.setText("5");
            callBle = 5;
        } else if (progress >= 48 && progress < 55) {
            setEchoPosition(6);
            callBleForEcho(6);
            echo_value.setText("6");
            callBle = 6;
        } else if (progress >= 55 && progress < 63) {
            setEchoPosition(7);
            callBleForEcho(7);
            echo_value.setText("7");
            callBle = 7;
        } else if (progress >= 63 && progress < 70) {
            setEchoPosition(8);
            callBleForEcho(8);
            echo_value.setText("8");
            callBle = 8;
        } else if (progress >= 70 && progress < 77) {
            setEchoPosition(9);
            callBleForEcho(9);
            echo_value.setText("9");
            callBle = 9;
        } else if (progress >= 77 && progress < 85) {
            setEchoPosition(10);
            callBleForEcho(10);
            echo_value.setText("10");
            callBle = 10;
        } else if (progress >= 85 && progress < 92) {
            setEchoPosition(11);
            callBleForEcho(11);
            echo_value.setText("11");
            callBle = 11;
        } else if (progress >= 92) {
            setEchoPosition(12);
            callBleForEcho(12);
            echo_value.setText("12");
            callBle = 12;
        } else {
            // Progress 0 matches no band; the display is left untouched and callBle is reset to
            // -1.
            callBle = -1;
        }
    }

    /**
     * Reports a level only when it differs from callBle. The first progress sample inside a new
     * band triggers haptic feedback and setEcoValue; later samples in the same band return at
     * once. callBle is updated even when no callback is registered.
     */
    private void callBleForEcho(int param) {
        if (callBle != param) {
            // A new ViewUtils is created for each reported change, and the feedback is issued on
            // echo_seekbar.
            ViewUtils viewUtlis = new ViewUtils();
            viewUtlis.performHapticFeedback(echo_seekbar);
            // Recorded before the callback runs, so a callback that moves the bar again through
            // setSeekBarLevel is compared against this new level.
            callBle = param;
            if (callback != null) {
                // subHdr is read at call time, so a tag set later through setSubHdrValue applies
                // to later reports.
                callback.setEcoValue(subHdr, param);
            }

        }
    }

    /**
     * Moves the bar to a level; the listener then redraws the images and reports the level if it
     * differs from callBle. Register the listener and tag first if the initial level should reach
     * the callback. A level reached while callback is null is still stored in callBle and is not
     * reported again until it changes.
     */
    public void setSeekBarLevel(int level) {setSeekBarPosition(level);}

    /**
     * Turns a level back into a progress value that lies inside that level's band, so
     * onProgressChanged maps it back to the same level. Level 0 uses 5 rather than 0, because
     * progress 0 falls outside every band. Levels without a case leave the bar unchanged.
     */
    private void setSeekBarPosition(int seekbarPosition) {
        if (isPB710LikeDevice(pidNumber)) {
            // 13-level mapping, matching updatePositionFor710: level 0 is set to 5, 1 to 15, 2 to
            // 20, 3 to 30, 4 to 35, 5 to 45, 6 to 50, 7 to 60, 8 to 65, 9 to 75, 10 to 80, 11 to
            // 90, 12 to 95. For example, level 9 sets 75, which lies in 70–76 and reads back as 9.
            switch (seekbarPosition) {
                case 0:
                    echo_seekbar.setProgress(5);
                    break;
                case 1:
                    echo_seekbar.setProgress(15);
                    break;
                case 2:
                    echo_seekbar.setProgress(20);
                    break;
                case 3:
                    echo_seekbar.setProgress(30);
                    break;
                case 4:
                    echo_seekbar.setProgress(35);
                    break;
                case 5:
                    echo_seekbar.setProgress(45);
                    break;
                case 6:
                    echo_seekbar.setProgress(50);
                    break;
                case 7:
                    echo_seekbar.setProgress(60);
                    break;
                case 8:
                    echo_seekbar.setProgress(65);
                    break;
                case 9:
                    echo_seekbar.setProgress(75);
                    break;
                case 10:
                    echo_seekbar.setProgress(80);
                    break;
                case 11:
                    echo_seekbar.setProgress(90);
                    break;
                case 12:
                    echo_seekbar.setProgress(95);
                    break;
            }
        } else {
            // 7-level mapping, matching the bands in onProgressChanged: level 0 is set to 5, 1 to
            // 20, 2 to 35, 3 to 50, 4 to 60, 5 to 75, 6 to 90. For example, 60 lies in 55–69,
            // which reads back as 4. Levels 7 to 12 have no case here and leave the bar where it
            // was.
            switch (seekbarPosition) {
                case 0:
                    echo_seekbar.setProgress(5);
                    break;
                case 1:
                    echo_seekbar.setProgress(20);
                    break;
                case 2:
                    echo_seekbar.setProgress(35);
                    break;
                case 3:
                    echo_seekbar.setProgress(50);
                    break;
                case 4:
                    echo_seekbar.setProgress(60);
                    break;
                case 5:
                    echo_seekbar.setProgress(75);
                    break;
                case 6:
                    echo_seekbar.setProgress(90);
                    break;
            }
        }
    }

    // Whether the device uses the 12-level slider; currently always true
    private boolean isPB710LikeDevice(int pidNumber) {
        // Consulted by initView, onProgressChanged and setSeekBarPosition. All three must agree,
        // or a level set through setSeekBarLevel would land in a band of the other scheme and read
        // back as a different level.
        return true;
    }

    /**
     * Implemented by the owner to learn of level changes. setEcoValue receives the subHdr tag and
     * a level, 0 to 12 in the 13-level path or 0 to 6 in the 7-level one, once per change rather
     * than once per progress step.
     */
    public interface onScrollUpCallBack {
        void setEcoValue(String subHdr, int ecoLevel);
    }

    /**
     * Replaces any earlier listener; passing null stops reports, while callBle keeps tracking
     * levels.
     */
    public void setListener(onScrollUpCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Only later reports carry the new tag; a level already reported is not sent again.
     */
    public void setSubHdrValue(String s) {
        subHdr = s;
    }
}
