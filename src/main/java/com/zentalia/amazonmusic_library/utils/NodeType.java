package com.zentalia.amazonmusic_library.utils;

/**
 * What a Prime Music node is and so what a tap on it opens or plays.
 */
public enum NodeType {
    ListNode,
    LastNode,
    SongSet,
    SongList,
    SongStation,
    Songs,
    catalog_tracks_search,
    library_tracks_search,
    stations_search,
    stations_seemore,
    tracks_see_more,
    see_more
}
