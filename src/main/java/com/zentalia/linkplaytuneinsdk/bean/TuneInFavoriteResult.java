/*
 * Holds favorites split into four lists and picks one by a numeric header type.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public class TuneInFavoriteResult {
    public LPPlayMusicList artists;
    public LPPlayMusicList shows;
    public LPPlayMusicList stations;
    public LPPlayMusicList episodes;

    /**
     * The mapping is 7 to shows, 4 to stations, 3 to artists and 8 to episodes. Any other value
     * returns null.
     */
    public LPPlayMusicList getResultByType(int headerType) {
        if (headerType == 7) {
            return shows;
        }
        if (headerType == 4) {
            return stations;
        }
        if (headerType == 3) {
            return artists;
        }
        if (headerType == 8) {
            return episodes;
        }
        return null;
    }
}
