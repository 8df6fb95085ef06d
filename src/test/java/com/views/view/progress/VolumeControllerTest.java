/*
 * Drives VolumeController's key handling with a listener that records the last-volume argument,
 * checking a step of 7 up from 97 and down from 10, and that a key other than a volume key is not
 * consumed.
 */
package com.views.view.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's volume keys step the speaker volume from the last known one and stay in 0..100.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeControllerTest {

    @Test
    public void keysStepAndClamp() {
        // A one-slot array, because the anonymous listener cannot assign a local variable.
        final int[] sent = new int[1];
        VolumeController controller = new VolumeController(RuntimeEnvironment.getApplication());
        controller.setOnMusicVolumeChanged(new VolumeController.OnMusicVolumeChanged() {
            @Override
            public boolean onVolumeUp(int lastVolume, int currentVolume) {
                sent[0] = lastVolume;
                return true;
            }

            @Override
            public boolean onVolumeDown(int lastVolume, int currentVolume) {
                sent[0] = lastVolume;
                return true;
            }

            @Override
            public boolean onVolumeMute(int lastVolume, int currentVolume) {
                return true;
            }
        });
        controller.setLastVolume(97);
        controller.onKeyDownBasedLastVolume(KeyEvent.KEYCODE_VOLUME_UP, 7f, null);
        // 97 + 7 = 104, clamped to 100.
        assertEquals(100, sent[0]);
        controller.setLastVolume(10);
        controller.onKeyDownBasedLastVolume(KeyEvent.KEYCODE_VOLUME_DOWN, 7f, null);
        // 10 - 7 = 3, inside the range, so it is passed on unchanged.
        assertEquals(3, sent[0]);
        // ENTER is not a volume key, so it returns false and the key is left to the rest of the
        // app.
        assertFalse(controller.onKeyDownBasedLastVolume(KeyEvent.KEYCODE_ENTER, 7f, null));
    }
}
