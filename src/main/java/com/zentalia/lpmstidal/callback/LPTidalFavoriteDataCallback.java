/*
 * Delivers a TidalFavoriteResult on success, or the exception on failure.
 */
package com.zentalia.lpmstidal.callback;

import com.zentalia.lpmstidal.bean.TidalFavoriteResult;

/**
 * Tidal 我喜欢的歌曲ids返回
 */
public interface LPTidalFavoriteDataCallback {
    void onSuccess(TidalFavoriteResult data);

    void onFail(Exception e);
}
