/*
 * Delivers a single LPPlayMusicList on success, or an exception on failure.
 */
package com.zentalia.lpmstidal.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface LPTidalUnifiedSearchCallback {
    void onSuccess(LPPlayMusicList pl);
    void onFail(Exception e);
}
