package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * One TuneIn search sorted by kind: artists, shows, episodes and stations.
 */
public class TuneInGenreSearchResult {
    public LPPlayMusicList artist;
    public LPPlayMusicList show;
    public LPPlayMusicList episode;
    public LPPlayMusicList station;
}
