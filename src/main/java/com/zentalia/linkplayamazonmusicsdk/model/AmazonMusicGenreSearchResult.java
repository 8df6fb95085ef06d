package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * One Amazon Music search sorted by kind, for the catalog and for the user's own music.
 */
public class AmazonMusicGenreSearchResult {
    public LPPlayMusicList album;
    public LPPlayMusicList station;
    public LPPlayMusicList artist;
    public LPPlayMusicList playlist;
    public LPPlayMusicList song;
    public LPPlayMusicList myMusicAlbum;
    public LPPlayMusicList myMusicStation;
    public LPPlayMusicList myMusicArtist;
    public LPPlayMusicList myMusicPlaylist;
    public LPPlayMusicList myMusicSong;
}
