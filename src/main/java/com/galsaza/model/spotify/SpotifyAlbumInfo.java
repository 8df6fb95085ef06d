package com.galsaza.model.spotify;

import com.galsaza.model.AlbumInfo;

/**
 * The track a speaker plays through Spotify Connect. It is told apart from other tracks by its
 * type; its fields, skiplimit among them (song:skiplimit of the track metadata), are those of
 * AlbumInfo.
 */
public class SpotifyAlbumInfo extends AlbumInfo {
}
