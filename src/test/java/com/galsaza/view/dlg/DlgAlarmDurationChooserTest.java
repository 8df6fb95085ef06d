/*
 * Drives three dialogs, each built on a bare FragmentActivity under Robolectric. For the alarm
 * duration chooser, it reads Done's callback twice: once untouched and once after a drag of the
 * hour wheel. For the alias editor, it reads back its button text colors. For the loading dialog,
 * it checks that the title stays visible once an image is set.
 */
package com.galsaza.view.dlg;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavorio.bar.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * The alarm duration: Done without touching the wheels gives the preset 45 minutes; dragging the
 * hour wheel up to its end picks 23 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class DlgAlarmDurationChooserTest {

    @Test
    public void doneSendsTheChosenSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlgAlarmDurationChooser chooser = new DlgAlarmDurationChooser(activity);
        // A one-element array lets the lambda write the result; a leftover -1 would show the
        // callback never ran.
        final int[] seconds = {-1};
        chooser.setOnDoneClickListener(s -> seconds[0] = s);
        View root = chooser.getContentView();
        root.findViewById(R.id.btn_done).performClick();
        // With both wheels untouched, the callback gets 2700 seconds, the preset 45 minutes.
        assertEquals(45 * 60, seconds[0]);

        View hours = root.findViewById(R.id.pickerhours);
        long t = SystemClock.uptimeMillis();
        // A press far below the view, a move up to y 0 and a release make one long upward drag
        // that sends the hour wheel to 23. The minutes stay at 45, so the total is 82800 + 2700 =
        // 85500 seconds.
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100000, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 0, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 0, 0));
        root.findViewById(R.id.btn_done).performClick();
        assertEquals(23 * 3600 + 45 * 60, seconds[0]);
    }

    @Test
    public void aliasEditorTakesOpaqueButtonColors() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlgAliasEditor dlg = new DlgAliasEditor(activity);
        dlg.setCancelTextColor(0xFFFF0000);
        dlg.setConfirmTextColor(0xFF0000FF);
        // Both colors carry full alpha, so the text colors read back from the buttons match
        // exactly.
        assertEquals(0xFFFF0000, dlg.vcancel.getCurrentTextColor());
        assertEquals(0xFF0000FF, dlg.vconfirm.getCurrentTextColor());
    }

    @Test
    public void loadingDialogWithAnImageKeepsItsWait() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlgLoadingProgress dlg = new DlgLoadingProgress(activity);
        dlg.setDlgTitle("Wait");
        dlg.setProImg(new ColorDrawable(Color.RED));
        assertEquals(View.VISIBLE, dlg.vimg.getVisibility());
        assertEquals(View.VISIBLE, dlg.vtitle.getVisibility());
    }
}
