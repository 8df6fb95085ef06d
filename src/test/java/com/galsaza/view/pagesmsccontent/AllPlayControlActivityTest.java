package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mini player's footer opens the full player of the current speaker; the phone's volume keys
 * then go to the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class AllPlayControlActivityTest {

    @Test
    public void playerShowsAndTakesTheVolumeKeys() {
        DeviceItem speaker = new DeviceItem();
        speaker.uuid = "uuid:speaker-1";
        speaker.Name = "Kitchen";
        speaker.pendSlave = "master";
        ZentaliaApplication.me.CurrentDevice = speaker;

        AllPlayControlActivity activity = Robolectric.buildActivity(AllPlayControlActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.vplayctrl) instanceof NewPlayControlFragment);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
