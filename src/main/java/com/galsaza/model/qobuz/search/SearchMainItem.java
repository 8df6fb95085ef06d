package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

/**
 * The result of a Qobuz search over all catalogues. Each bExist flag is set when its section has
 * at least one item; bExistData when any section has.
 */
public class SearchMainItem extends QobuzBaseItem {
    public String query = "";
    public boolean bExistData = false;
    public boolean bExistArtists = false;
    public boolean bExistTracks = false;
    public boolean bExistAlbums = false;
    public boolean bExistArticles = false;
    public boolean bExistPlaylists = false;
    public SearchArtistsData artistsData;
    public SearchTracksData tracksData;
    public SearchAlbumsData albumsData;
    public SearchArticlesData articlesData;
    public SearchPlaylistsData playlistsData;
}
