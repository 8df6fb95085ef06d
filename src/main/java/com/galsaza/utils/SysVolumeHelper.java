package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * The phone's music volume: the volume keys step it, and the listener gets the new level and the
 * maximum.
 */
public class SysVolumeHelper {

    public interface IOnSysVolumeChanged {
        void onVolumeUp(int currentVolume, int maxVolume);

        void onVolumeDown(int currentVolume, int maxVolume);

        void onVolumeMute(int currentVolume, int maxVolume);
    }

    /**
     * Volume keys in this activity control the music stream.
     */
    public static void setVolumeStreamTypeInActivity(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Steps the music stream for the volume up, down and mute keys and tells the listener; other
     * keys give false.
     */
    public static boolean onKeyDown(Context context, int keyCode, KeyEvent event, IOnSysVolumeChanged listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                if (listener != null) {
                    listener.onVolumeUp(am.getStreamVolume(AudioManager.STREAM_MUSIC), max);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                if (listener != null) {
                    listener.onVolumeDown(am.getStreamVolume(AudioManager.STREAM_MUSIC), max);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, 0);
                if (listener != null) {
                    listener.onVolumeMute(am.isStreamMute(AudioManager.STREAM_MUSIC) ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC), max);
                }
                return true;
            default:
                return false;
        }
    }
}
