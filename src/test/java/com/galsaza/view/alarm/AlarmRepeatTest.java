package com.galsaza.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.view.alarm.bean.ItemAlarmTime;
import com.galsaza.view.alarm.bean.ItemRate;
import com.zalsabex.SkinResourcesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.util.TimeZone;

/**
 * The repeat of an alarm: the days chosen on the repeat page go into the alarm's rate and the
 * alarm page is told of them; the summary reads "once", "every day" or the days.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRepeatTest {

    @Test
    public void repeatChosenOnItsPageShowsOnTheNewAlarm() {
        // the player's "more" menu opens the alarms with the playing queue (DlgPlayViewMore)
        SourceItemBase queue = new SourceItemBase();
        queue.Name = "Jazz";
        queue.Source = "newTuneIn";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmSettingMainActivity.class)
                .putExtra("sourcItemBase", queue);
        AlarmSettingMainActivity activity = Robolectric.buildActivity(AlarmSettingMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        top(activity).findViewById(R.id.vmore).performClick();
        ShadowLooper.idleMainLooper();
        View setting = top(activity);
        setting.findViewById(R.id.relative_pinglu).performClick();
        ShadowLooper.idleMainLooper();
        // Row 1 is Monday, rate index 0.
        ((ListView) top(activity).findViewById(R.id.frg_rate_listview)).performItemClick(null, 1, 1);
        top(activity).findViewById(R.id.vback).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getItemRate().isRateEnabled(0));
        assertFalse(activity.getItemRate().isOnce());
        assertEquals(FragAlarmSetting.getRateText(activity.getItemRate()),
                ((TextView) setting.findViewById(R.id.choos_music_text1)).getText().toString());
    }

    @Test
    public void alarmLaterTodayIsSentForToday() {
        // The device's clock reads 10:00 in a zone 8 hours ahead of UTC; an alarm at 11:30 is
        // later the same day, 03:30 UTC, not a day later.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            ItemAlarmTime time = new ItemAlarmTime();
            time.setHours("11");
            time.setMin("30");
            assertEquals("2026-12-19 03:30:00",
                    time.getUtcAlarmTime(RuntimeEnvironment.getApplication(), "2026:12:19 10:00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static View top(AlarmSettingMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView();
    }

    @Test
    public void summaryIsOnceEverydayOrTheDays() {
        ItemRate rate = new ItemRate();
        assertEquals(SkinResourcesUtils.getString("alarm_Once"), FragAlarmSetting.getRateText(rate));
        rate.setRates("1:1:1:1:1:1:1");
        assertEquals(SkinResourcesUtils.getString("alarm_Everyday"), FragAlarmSetting.getRateText(rate));
        String[] weeks = SkinResourcesUtils.getStringArray("alarm_Rate_Weeks");
        rate.setRates("1:0:0:0:0:0:1");
        assertEquals(SkinResourcesUtils.getString(weeks[1]) + " " + SkinResourcesUtils.getString(weeks[0]),
                FragAlarmSetting.getRateText(rate));
    }
}
