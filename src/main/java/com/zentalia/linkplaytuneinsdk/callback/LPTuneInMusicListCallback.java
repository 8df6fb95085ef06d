package com.zentalia.linkplaytuneinsdk.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/**
 * description：play music callback
 */
public interface LPTuneInMusicListCallback {
    /**
     * Music list data obtained successfully
     *
     * @param musicLists
     */
    void onSuccess(List<LPPlayMusicList> musicLists);

    /**
     * Failed to obtain music list data
     *
     * @param e
     */
    void onError(Exception e);
}
