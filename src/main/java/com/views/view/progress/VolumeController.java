package com.views.view.progress;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Turns the phone's volume keys into speaker volume steps: each press moves the last known volume
 * by a step within 0..100, shows it in a VolumeView for a moment and tells the listener.
 */
public class VolumeController {

    public interface OnMusicVolumeChanged {
        /** lastVolume is the volume after the step, currentVolume the one before. */
        boolean onVolumeUp(int lastVolume, int currentVolume);

        boolean onVolumeDown(int lastVolume, int currentVolume);

        boolean onVolumeMute(int lastVolume, int currentVolume);
    }

    private final Context context;
    private View root;
    private VolumeView volumeView;
    private Toast toast;
    private int lastVolume = 0;
    private OnMusicVolumeChanged listener;

    public VolumeController(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout that holds the VolumeView with the given id.
     */
    public void setUp(int layoutId, int volumeViewId) {
        root = LayoutInflater.from(context).inflate(layoutId, null);
        volumeView = (VolumeView) root.findViewById(volumeViewId);
    }

    public VolumeView getVolumeView() {
        return volumeView;
    }

    public void setLastVolume(int volume) {
        lastVolume = Math.max(0, Math.min(100, volume));
    }

    public void setOnMusicVolumeChanged(OnMusicVolumeChanged listener) {
        this.listener = listener;
    }

    /**
     * Handles the volume up, down and mute keys; other keys give false.
     */
    public boolean onKeyDownBasedLastVolume(int keyCode, float deltaVolume, KeyEvent event) {
        int before = lastVolume;
        int step = Math.max(1, Math.round(deltaVolume));
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                lastVolume = Math.min(100, lastVolume + step);
                show();
                return listener == null || listener.onVolumeUp(lastVolume, before);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                lastVolume = Math.max(0, lastVolume - step);
                show();
                return listener == null || listener.onVolumeDown(lastVolume, before);
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                show();
                return listener == null || listener.onVolumeMute(lastVolume, before);
            default:
                return false;
        }
    }

    private void show() {
        if (volumeView == null) {
            return;
        }
        volumeView.setVolume(lastVolume);
        if (toast != null) {
            toast.cancel();
        }
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        toast = new Toast(context.getApplicationContext());
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
