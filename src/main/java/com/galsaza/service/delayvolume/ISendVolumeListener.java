package com.galsaza.service.delayvolume;

/**
 * What a volume slider asks of its page: send a volume to the speaker, and the drag's start,
 * changes and end.
 */
public interface ISendVolumeListener {

    void sendVolume(int targetVolumeVal);

    void onSeekStart();

    void onSeekChanged();

    void onSeekStop();
}
