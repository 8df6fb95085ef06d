package com.zentalia.lpmstidal.bean;

import java.util.List;

/**
 * A TIDAL search answer: one page per kind and the top hits.
 */
public class TidalSearchResult {
    public TidalPlayList artists;
    public TidalPlayList albums;
    public TidalPlayList playlists;
    public TidalPlayList tracks;
    public List<TidalPlayList> topHits;
}
