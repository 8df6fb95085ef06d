/*
 * Runs as an accessibility service that logs presses of the volume-up and volume-down keys and
 * then hands every key event on to the default handling.
 */
package com.galsaza.service;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

/**
 * 手机物理音量键监听
 */
public class VolumeKeyMonitorService extends AccessibilityService {

    private static final String TAG = "VolumeKeyMonitorService";


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        event.getEventType();
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.i(TAG,"KEYCODE_VOLUME_UP");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.i(TAG,"KEYCODE_VOLUME_DOWN");
                break;
        }
        // Returning the base result leaves the key unconsumed, so the system still changes the
        // volume.
        return super.onKeyEvent(event);
    }

}
