package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification controls come up when the current device plays, and not for other states or
 * after the user hid them.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControlServiceStartTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void forgetServicesStartedByTheApp() {
        while (shadowOf(app).getNextStartedService() != null) {
            // the Application may start its own services (logging) on creation
        }
    }

    @After
    public void reset() {
        MusicControlService.hideNotification = false;
    }

    @Test
    public void playingStartsTheControls() {
        MusicControlService.showWhilePlaying(app, "PLAYING");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicControlService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pausedOrStoppedStartsNothing() {
        MusicControlService.showWhilePlaying(app, "PAUSED_PLAYBACK");
        MusicControlService.showWhilePlaying(app, "STOPPED");
        MusicControlService.showWhilePlaying(app, null);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void hiddenControlsStayHidden() {
        MusicControlService.hideNotification = true;
        MusicControlService.showWhilePlaying(app, "PLAYING");
        assertNull(shadowOf(app).getNextStartedService());
    }
}
