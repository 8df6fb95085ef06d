/*
 * Builds request URLs for a music streaming web API and holds the string keys, category names and
 * image sizes used alongside them. Each getter fills a format template with String.format and
 * inserts the shared static ToKen and the static countryCode at call time, so assigning
 * countryCode changes every URL built afterwards. No argument is encoded or checked: values go
 * into the template as given, and int offsets and limits appear in decimal. Search, browse, artist
 * and album URLs carry the token, while the per-user favorites and playlist URLs take a userId and
 * sessionId instead of it or as well as it.
 */
package com.galsaza.action.tidal;

/**
 * 连接urlＵＲＬ类
 **/
public class TiDalRequestURLContent {

    public final static String uuid = "uuid";
    public final static String trackId = "trackId";
    public final static String artistId = "artistId";
    public final static String albumId = "albumId";


    public final static String albums = "albums";
    public final static String artists = "artists";
    public final static String tracks = "tracks";
    public final static String playlist = "playlists";

    /**
     * These hold the same values as albums, artists, tracks and playlists above, plus genres, so
     * both groups give the same path segments.
     */
    public final static String trackalbums = "albums";
    public final static String trackartists = "artists";
    public final static String tracktracks = "tracks";
    public final static String trackplaylist = "playlists";
    public final static String trackgenres = "genres";

    public static final String artistALL = "ALL";
    public static final String artistCOM = "COMPILATIONS";
    public static final String artistALBUMS = "ALBUMS";
    public static final String artistEPS = "EPSANDSINGLES";

    /**
     * These are display labels, kept apart from the upper-case category values just above.
     */
    public static final String showartistEPS = "EP & SINGLES";
    public static final String showartistCOM = "APPEARS ON";
    public static final String artistTrack = "Tracks";


    /**
     * Each value matches the path segment of a browse endpoint below: moods, discovery, genres,
     * featured and rising.
     */
    public static final String PlayListType = "moods";
    public static final String DiscoveryType = "discovery";
    public static final String GenresType = "genres";
    public static final String FeaturedType = "featured";
    public static final String RisingType = "rising";

    public static final String ETAG = "ETAG";
    public static final String PlayUrl = "wiimu_search://";


    public static final String ToKen = "YOUR_TIDAL_TOKEN";
    /**
     * This field is not final, and every URL getter reads it at call time, so assigning it
     * switches the country for all later requests; it defaults to US.
     */
    public static String countryCode = "US";
    public static final int StatuCode = 304;


    /**
     * Size tokens for getImageUrl, written as width x height; the chosen token becomes the image
     * file name.
     */
    public static final String ImgSize_100x100 = "100x100";
    public static final String ImgSize_140x140 = "140x140";
    public static final String ImgSize_160x107 = "160x107";
    public static final String ImgSize_160x160 = "160x160";
    public static final String ImgSize_220x146 = "220x146";
    public static final String ImgSize_320x214 = "320x214";
    public static final String ImgSize_320x320 = "320x320";

    /**
     * The first %s takes the image id as a slash-separated path and the second takes the size
     * token.
     */
    private static final String ImageBaseUrl = "http://resources.wimpmusic.com/images/%s/%s.jpg";

    /**
     * 根据搜索的登录来搜索歌手的URL
     **/
    private static final String TidalSearchArtistUrl = "https://api.tidalhifi.com/v1/search/artists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * Fills query, token, offset, limit (szie) and country in that order, and String.format does
     * no URL encoding, so the query goes in verbatim; for example, ("abc", 0, 20) gives query=abc
     * and, after the token, offset=0&limit=20.
     */
    public static final String getSearchArtistUrl(String query, int offset, int szie) {
        return String.format(TidalSearchArtistUrl, query, ToKen, offset, szie, countryCode);
    }

    /**
     * 根据搜索的登录来搜索歌曲的URL
     **/
    private static final String TidalSearchTracksUrl = "https://api.tidalhifi.com/v1/search/tracks?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * Uses the same argument order and the same verbatim query as the artist search, on the tracks
     * search path.
     */
    public static final String getSearchTracksUrl(String query, int offset, int szie) {
        return String.format(TidalSearchTracksUrl, query, ToKen, offset, szie, countryCode);
    }

    /**
     * 根据搜索的登录来搜索专辑的URL
     **/
    private static final String TidalSearchAlbumsUrl = "https://api.tidalhifi.com/v1/search/albums?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * Uses the same pattern as the two searches above, on the albums search path.
     */
    public static final String getSearchAlbumsUrl(String query, int offset, int szie) {
        return String.format(TidalSearchAlbumsUrl, query, ToKen, offset, szie, countryCode);
    }

    /**
     * 根据搜索的登录来搜索播放列表的URL
     **/
    public static final String TidalSearchPlaylistUrl = "https://api.tidalhifi.com/v1/search/playlists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * Its template is public, unlike the other search templates, and the argument order is the
     * same.
     */
    public static final String getSearchPlaylistUrl(String query, int offset, int szie) {
        return String.format(TidalSearchPlaylistUrl, query, ToKen, offset, szie, countryCode);
    }

    /**
     * 获取歌手ID的URL
     **/
    private static final String artistIDUrl = "https://api.tidalhifi.com/v1/artists/%s?token=%s&countryCode=%s";

    /**
     * Builds the artist details request for artistId with token and country; despite its name the
     * result is that request URL and not an image address.
     */
    public static final String getImageUrlWithArtistID(String artistId) {
        return String.format(artistIDUrl, artistId, ToKen, countryCode);
    }

    /**
     * 获取图片的URL
     **/
    public static final String getImageUrl(String uuid, String imgSize) {
        // Dashes become slashes, so the id forms nested path segments; a null uuid is left as it
        // is, and String.format then prints it as the text null.
        if (uuid != null)
            uuid = uuid.replaceAll("-", "/");
        // A null or blank size returns an empty string instead of a URL; for example, uuid "ab-cd"
        // with size 320x320 ends in images/ab/cd/320x320.jpg.
        return imgSize == null || imgSize.trim().length() == 0 ? "" : String.format(ImageBaseUrl, uuid, imgSize);
    }

    private static final String TiDalWhatsNewUrl = "https://api.tidalhifi.com/v1/featured?token=%s&countryCode=%s";

    /**
     * 获取whats new接口的url
     **/
    public static String getTiDalWhatsNewUrl() {
        // The featured, rising, discovery, moods and genres getters take no arguments and differ
        // only in the path segment.
        return String.format(TiDalWhatsNewUrl, ToKen, countryCode);
    }

    private static final String TiDalRisingUrl = "https://api.tidalhifi.com/v1/rising?token=%s&countryCode=%s";

    /**
     * 获取Rising接口的URL
     **/
    public static String getTiDalRisingUrl() {
        return String.format(TiDalRisingUrl, ToKen, countryCode);
    }

    private static final String TiDalDiscoveryUrl = "https://api.tidalhifi.com/v1/discovery?token=%s&countryCode=%s";

    /**
     * 获取Discovery接口的URL
     **/
    public static String getTiDalDiscoveryUrl() {
        return String.format(TiDalDiscoveryUrl, ToKen, countryCode);
    }

    private static final String TiDalPlaylistsUrl = "https://api.tidalhifi.com/v1/moods?token=%s&countryCode=%s";

    /**
     * 获取Mood and playlists的URL
     **/
    public static String getTiDalPlaylistsUrl() {
        return String.format(TiDalPlaylistsUrl, ToKen, countryCode);
    }

    private static final String TiDalGenresUrl = "https://api.tidalhifi.com/v1/genres?token=%s&countryCode=%s";

    /**
     * 获取Genres的URL
     **/
    public static String getTiDalGenresUrl() {
        return String.format(TiDalGenresUrl, ToKen, countryCode);
    }

    private static final String TiDalTracksUrl = "https://api.tidalhifi.com/v1/%s/%s/%s?token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * 获取相对应的Tracks的URL
     **/
    public static String getTracksUrl(String tracks, String id, String tracksArtists, int offset, int limit) {
        // This is a generic three-segment path: ("albums", "42", "tracks", 0, 20) gives
        // v1/albums/42/tracks with offset=0 and limit=20.
        return String.format(TiDalTracksUrl, tracks, id, tracksArtists, ToKen, "" + offset, "" + limit, countryCode);
    }

    /**
     * It has the same path shape as the detail template but no ordering parameters, and
     * getMMTracksWithPlaylistsUrl uses it.
     */
    public static final String TiDalTracksWithPlaylistsUrl = "https://api.tidalhifi.com/v1/%s/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * 根据不同的tracktype来获取对应的Tracks的URL
     **/
    public static String getTracksDetailUrl(String tracks, String id, int offset, String limit) {
        // limit is a String placed as given; the detail template adds order=INDEX and
        // orderDirection=ASC, so tracks come back in index order.
        return String.format(TiDalTracksDetailUrl, tracks, id, ToKen, "" + offset, limit, countryCode);
    }

    private static final String TiDalTracksDetailUrl = "https://api.tidalhifi.com/v1/%s/%s/tracks?order=INDEX&orderDirection=ASC&token=%s&offset=%s&limit=%s&countryCode=%s";

    public final static String TiDalTrakcsWithArtistsUrl = "https://api.tidalhifi.com/v1/%s/%s/toptracks?token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * 动态获取歌手的Tracks
     **/
    public static String getTracksWithArtistUrl(String tracktype, String artistId, int offset, int limit) {
        // tracktype fills the first segment and artistId the second, ending in toptracks; for
        // example, ("artists", "7", 0, 10) gives artists/7/toptracks.
        return String.format(TiDalTrakcsWithArtistsUrl, tracktype, artistId, ToKen, "" + offset, "" + limit, countryCode);
    }

    /**
     * getDelFavoritesUrl below uses this template: user, media type and item id form the path, and
     * the session id takes the token's place.
     */
    private static final String TiDalRemoveFavoritesUrl = "https://api.tidalhifi.com/v1/users/%s/favorites/%s/%s?sessionId=%s&countryCode=%s";

    /**
     * 获取歌手的Album
     **/
    public static String getAlbumsWithArtistUrl(String tracktype, String artistId, String filter, int offset, int limit) {
        // filter comes first in the query string, ahead of the token; offset and limit pass
        // through %s as ints.
        return String.format(TiDalAlbumsWithArtistUrl, tracktype, artistId, filter, ToKen, offset, limit, countryCode);
    }

    public static final String TiDalAlbumsWithArtistUrl = "https://api.tidalhifi.com/v1/%s/%s/albums?filter=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

    public final static String TiDalTracksWithAlbumsUrl = "https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * 获取专辑Tracks的Url
     **/
    public static String getTracksWithAlbumUrl(String albumId, int offset, String limit) {
        // limit is already a String, so the concatenation leaves it unchanged.
        return String.format(TiDalTracksWithAlbumsUrl, albumId, ToKen, "" + offset, "" + limit, countryCode);
    }

    private static final String TiDalGetFavoritesUrl = "https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&offset=%s&limit=%s&countryCode=%s";

    /**
     * 获取Favorites的Url
     **/
    public static String getMMFavoritesUrl(String userId, String mediatype, String sessionId, int offset, int limit) {
        // Sends the session id rather than the token, and mediatype picks the favorites collection
        // segment after the user id.
        return String.format(TiDalGetFavoritesUrl, userId, mediatype, sessionId, "" + offset, "" + limit, countryCode);
    }

    private static final String MyMusicTracksSearchUrl = "https://api.tidalhifi.com/v1/users/%s/favorites/tracks?&countryCode=%s";

    /**
     * Search Favorites的Url
     **/
    public static String getMMTracksSearchUrl(String userid) {
        // Carries only the user id and country code, with no token, session, offset or limit.
        return String.format(MyMusicTracksSearchUrl, userid, countryCode);
    }

    /**
     * 获取Playlist的Tracks的Url
     **/
    public static String getMMTracksWithPlaylistsUrl(String playlistType, String trackId, int offset, String limit) {
        // playlistType and trackId fill the two segments before tracks, so trackId is the id of
        // the collection whose tracks are listed.
        return String.format(TiDalTracksWithPlaylistsUrl, playlistType, trackId, ToKen, offset, limit, countryCode);
    }

    /**
     * Paging is fixed at offset 0 and limit 9999, so one request asks for the whole list.
     */
    private static final String TiDalGetFavoritesPlaylistUrl = "https://api.tidalhifi.com/v1/users/%s/playlists?sessionId=%s&countryCode=%s&offset=0&limit=9999";

    /**
     * 获取Favorites的Playlist的Url
     **/
    public static String getMMFavoritesPlaylistUrl(String userId, String sessionId) {
        return String.format(TiDalGetFavoritesPlaylistUrl, userId, sessionId, countryCode);
    }

    private static final String TiDalAddFavoritesUrl = "https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&countryCode=%s";

    /**
     * 添加Favorites的Url
     **/
    public static String getAddFavoritesUrl(String userId, String mediatype, String sessionId) {
        // Uses the same path as the favorites list but without paging, and the URL does not name
        // the item being added.
        return String.format(TiDalAddFavoritesUrl, userId, mediatype, sessionId, countryCode);
    }

    private static final String TiDalDelPlaylistTrackssUrl = "https://api.tidalhifi.com/v1/playlists/%s/tracks/%s?token=%s&sessionId=%s";

    public static String getPlaylistRemoveTracksUrl(String playlistId, int index, String sessionId) {
        // index becomes the last path segment, so index 3 gives playlists/{id}/tracks/3, and both
        // token and session id are sent.
        return String.format(TiDalDelPlaylistTrackssUrl, playlistId, index + "", ToKen, sessionId);
    }

    /**
     * 移除Favorites的Url
     **/
    public static String getDelFavoritesUrl(String userId, String mediatype, String id, String sessionId) {
        // Fills user, media type, item id, session id and country in that order.
        return String.format(TiDalRemoveFavoritesUrl, userId, mediatype, id, sessionId, countryCode);
    }

    public static final String TidalCreateNewPlaylistUrl = "https://api.wimpmusic.com/v1/users/%s/playlists";

    public static String getCreateNewPlaylistUrl(String userid) {
        // Uses a different host and carries neither token nor country code, only the user id in
        // the path.
        return String.format(TidalCreateNewPlaylistUrl, userid);
    }

    public static final String TiDalAddToPlaylistTracksUrl = "https://api.tidalhifi.com/v1/playlists/%s/tracks";

    /**
     * Add the Track to Playlist 的Url
     **/
    public static String getAddToPlaylistTracks(String uuid) {
        // The argument fills the playlist id segment before tracks, and no token or country code
        // is added.
        return String.format(TiDalAddToPlaylistTracksUrl, uuid);
    }
}
