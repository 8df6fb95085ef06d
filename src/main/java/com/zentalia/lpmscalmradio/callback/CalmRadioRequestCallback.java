/*
 * Receives the outcome of a request: a list of LPPlayMusicList results or an exception.
 */
package com.zentalia.lpmscalmradio.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface CalmRadioRequestCallback {
    void onSuccess(List<LPPlayMusicList> list);
    void onError(Exception e);
}
