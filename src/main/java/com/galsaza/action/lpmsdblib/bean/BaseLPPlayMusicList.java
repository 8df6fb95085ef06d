package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * A saved play list read back from its JSON with the source's own header and item types; it gives
 * the shared LPPlayMusicList back.
 */
public abstract class BaseLPPlayMusicList {

    private int index;

    public int getIndex() {
        return index;
    }

    public abstract LPPlayMusicList toLPPLayMusicList();
}
