package com.galsaza.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.view.alarm.bean.ItemRate;
import com.zalsabex.SkinResourcesUtils;

import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The repeat of an alarm: the days chosen on the repeat page go into the alarm's rate and the
 * alarm page is told of them; the summary reads "once", "every day" or the days.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRepeatTest {

    @Test
    public void repeatPageSetsDaysAndTellsAlarmPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemRate rate = new ItemRate();
        FragAlarmRateChooser page = new FragAlarmRateChooser();
        page.setItemRate(rate);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final Object[] told = new Object[1];
        Observer observer = (o, arg) -> told[0] = ((MessageAlbumObject) arg).getMessage();
        AlbumMetadataUpdater.me().addObserver(observer);
        try {
            ListView days = page.getView().findViewById(com.quavorio.bar.app.R.id.frg_rate_listview);
            // Row 1 is Monday, rate index 0.
            days.performItemClick(null, 1, 1);
            assertTrue(rate.isRateEnabled(0));
            assertFalse(rate.isOnce());
            page.onBack();
            ShadowLooper.idleMainLooper();
            assertSame(rate, told[0]);
        } finally {
            AlbumMetadataUpdater.me().deleteObserver(observer);
        }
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
