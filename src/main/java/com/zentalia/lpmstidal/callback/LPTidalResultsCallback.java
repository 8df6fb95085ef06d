/*
 * Delivers a list of LPPlayMusicList results on success, or an exception on failure.
 */
package com.zentalia.lpmstidal.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/**
 * Tidal 结果列表返回
 */
public interface LPTidalResultsCallback {
    void onSuccess(List<LPPlayMusicList> data);
    void onError(Exception e);
}
