/*
 * Receives one finished LPPlayMusicList through a single completion call.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface LPAMGetFastPlayDataCallback {
    void onComplete(LPPlayMusicList lpPlayMusicList);
}
