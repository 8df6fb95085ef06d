/*
 * Wraps a remote music catalogue's HTTP endpoints in static methods: each builds a URL with
 * TiDalRequestURLContent, fetches it through OkHttpUtils, and turns the JSON reply into
 * TiDalTracksBaseItem or TiDalMainBaseItem lists for one of three nested listener interfaces.
 * Search and write calls go straight to the network. Most browse calls first look up
 * LocalDBTiDalETag by URL. A stored row is parsed and delivered at once, and its ETag is sent as
 * If-None-Match. A 304 reply then ends quietly, while any other reply is saved under the same URL
 * and parsed again, so the listener can hear twice. Envelope parsers read totalNumberOfItems and
 * pick an item parser, which maps one JSON object per element and fills absent keys with defaults
 * such as "", 0, false or a duration of 1.
 */
package com.galsaza.action.tidal;

import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalRequestETagItem;
import com.galsaza.model.tidal.search.TiDalSearchArtistItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, and each of its methods is static. The only state shared between calls is the
 * LocalDBTiDalETag store, keyed by request URL, which the cached browse methods read before
 * sending a request and write after a non-304 reply.
 */
public class TiDalRequestAction {


    /**
     * Searches artists by keyword with paging. Only keyWord, offset and limit shape the URL. type
     * and imgSize travel to the parser, and type comes back unchanged as the first argument of
     * listener.onSuccess, so one listener can tell result kinds apart. No cache is consulted, so
     * each call is one network round trip that ends in at most one listener call.
     */
    public static void getSearchArtists(final String keyWord, final String type, final String imgSize, final int offset, final int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getSearchArtistUrl(keyWord,offset,limit);

        // The callback turns a null result into its own onFailure, so the listener gets a generic
        // "err" exception instead of the code reaching data.body on a null reference.
        OkHttpUtils.getInstance().get(requestUrl,new IOkHttpRequestCallback(){
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                // data.body is the raw reply text. Parsing runs inside this callback, so the
                // listener is invoked on whatever thread runs the OkHttpUtils callback, not on the
                // caller's thread.
                parseSearchArtistJSB(data.body, type, imgSize, listener);
            }

            // Transport errors arrive here and are forwarded unchanged. With a null listener they
            // are dropped without a trace.
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Parses a search reply object that holds totalNumberOfItems and an items array of artist
     * objects, turning each element into a TiDalSearchArtistItem with id, name, url and picture. A
     * reply with no items key counts as a failure. An empty items array still succeeds, with an
     * empty list and the total. Any JSONException, including one wrong-typed field in one element,
     * aborts the whole page and reports its message through onFailed.
     */
    private static void parseSearchArtistJSB(String jsstr, final String tp, final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        JSONArray items = null;
        List<TiDalTracksBaseItem> datas = null;
        // Stays 0 when the reply omits the count, so paging callers see 0 instead of an error.
        int totalNumberOfItemsNum = 0;

        try {
            // A null body with a listener present is reported as a failure before any JSON parsing
            // is attempted.
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItemsNum = allData.getInt("totalNumberOfItems");

            if (allData.has("items"))
            {
                items = allData.getJSONArray("items");

                int len = items.length();
                datas = new ArrayList<>();
                JSONObject o;
                for (int i = 0; i < len; i++) {
                    o = items.getJSONObject(i);
                    // Built as the TiDalSearchArtistItem subclass but filled only through
                    // base-class fields, so the list can be typed as TiDalTracksBaseItem like the
                    // other parsers' results.
                    TiDalTracksBaseItem item = new TiDalSearchArtistItem();

                    if (o.has("id")) {
                        // The artist's own id is stored in Singer_ID, with 0 standing for an
                        // absent id.
                        item.Singer_ID = o.getLong("id");
                    } else {
                        item.Singer_ID = 0;
                    }

                    if (o.has("name")) {
                        item.artist = o.getString("name");
                    } else {
                        item.artist = "";
                    }
                    if (o.has("url")) {
                        item.url = o.getString("url");
                    } else {
                        item.url = "";
                    }

                    // The raw picture value is kept in cover, and getImageUrl combines it with
                    // imgSize into albumArtURI. No blank-size check is made here, unlike
                    // parseOtherTracks, so an empty imgSize is still passed through.
                    if (o.has("picture")) {
                        item.cover = o.getString("picture");
                        item.albumArtURI = TiDalRequestURLContent.getImageUrl(item.cover, imgSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                    datas.add(item);
                }

                // The total is the server's count, not datas.size(). With offset 20 and limit 10,
                // for example, the list holds at most 10 items while the total may be far larger.
                if (listener != null) {
                    listener.onSuccess(tp, totalNumberOfItemsNum, datas);
                }
            }else
            {
                if (listener != null) {
                    // A reply without an items key is treated as a failed search, not an empty
                    // one, so the listener cannot confuse the two.
                    listener.onFailed(new Throwable("failed"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Track search. It has the same request and callback shape as getSearchArtists, but the items
     * go through parseOtherTracks, the general track parser, instead of an artist mapper.
     */
    public static void getSearchTracks(final String keyWord, final String type, final String imgSize,final int offset, final int limit,final IOnTiDalRequestTracksDetailListener listener) {
        // offset and limit are part of the URL, so each page is a separate request with no caching
        // between pages.
        final String requestUrl = TiDalRequestURLContent.getSearchTracksUrl(keyWord,offset ,limit);

        OkHttpUtils.getInstance().get(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }


                parseSearchTracksJSB(data.body, type, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Reads totalNumberOfItems and maps items with parseOtherTracks. An empty items array makes
     * parseOtherTracks return null, so onSuccess can carry a null list rather than an empty one,
     * and callers must check for it.
     */
    private static void parseSearchTracksJSB(String jsstr, String type, String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        JSONArray items = null;
        List<TiDalTracksBaseItem> datas = null;
        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);
            int totalNumberOfItemInt = 0;
            if (allData.has("totalNumberOfItems"))
            {
                totalNumberOfItemInt = allData.getInt("totalNumberOfItems");
            }
            if (allData.has("items"))
            {
                items = allData.getJSONArray("items");
                // parseOtherTracks catches errors per element, so one bad element yields a partly
                // filled item instead of failing the whole search.
                datas = parseOtherTracks(items, imgSize);
                if (listener != null) {
                    listener.onSuccess(type, totalNumberOfItemInt, datas);
                }
            }else
            {
                if (listener != null) {
                    listener.onFailed(new Throwable("failed"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Album search. The reply is mapped by the private parseAlbumsItems(JSONArray, String), which
     * reads flat album objects, not the wrapped created/item entries handled by the public
     * overload with the reversed argument order.
     */
    public static void getSearchAlbums(final String keyWord, final String type, final String imgSize, final int offset, final int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getSearchAlbumsUrl(keyWord,offset,limit);

        OkHttpUtils.getInstance().get(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                parseSearchAlbumsJSB(data.body, type, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Uses the same envelope rules as the other search parsers. The count defaults to 0, a missing
     * items key fails with "failed", and a JSONException fails with its message. An empty items
     * array gives onSuccess a null list.
     */
    private static void parseSearchAlbumsJSB(final String jsstr, final String type, final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        int totalNumberOfItemsNum = 0;
        JSONArray items = null;
        List<TiDalTracksBaseItem> dataAlbums = null;
        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItemsNum = allData.getInt("totalNumberOfItems");

            if (allData.has("items"))
            {
                items = allData.getJSONArray("items");
                dataAlbums = parseAlbumsItems(items,imgSize);
                if (listener != null) {
                    listener.onSuccess(type, totalNumberOfItemsNum, dataAlbums);
                }
            }else
            {
                if (listener != null) {
                    listener.onFailed(new Throwable("failed"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Maps a flat array of album objects into TiDalTracksBaseItem values. Null or empty input
     * returns null. Each element is parsed in its own try block, so a JSONException stops filling
     * that element but the partly filled item is still appended, keeping the result the same
     * length as the array.
     */
    private static List<TiDalTracksBaseItem> parseAlbumsItems(JSONArray items,String imageSize) {
        if (items == null)
            return null;

        int len = items.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> albumsItems = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            JSONObject o = null;
            // A fresh item per element means fields skipped by an early exception keep the
            // constructor's values rather than leaking values from the previous element.
            TiDalTracksBaseItem albumItem= new TiDalTracksBaseItem();

            try {
                o = items.getJSONObject(i);

                if (o.has("id"))
                {
                    // In an album object the top-level id is the album's own id, so it is stored
                    // in album_id.
                    albumItem.album_id = o.getLong("id");
                }else
                {
                    albumItem.song_id = 0;
                }

                // The description text is stored in Type_Description, with an empty string when
                // absent.
                if (o.has("description"))
                {
                    albumItem.Type_Description = o.getString("description");
                }else
                {
                    albumItem.Type_Description = "";
                }

                if (o.has("title"))
                {
                    albumItem.title = o.getString("title");
                }else
                {
                    albumItem.title = "";
                }

                if (o.has("duration"))
                {
                    // The duration is read as a long. When absent it falls back to 1 rather than
                    // 0.
                    albumItem.duration = o.getLong("duration");
                }else
                {
                    albumItem.duration = 1;
                }

                if (o.has("allowStreaming"))
                {
                    albumItem.allowStreaming = o.getBoolean("allowStreaming");
                }else
                {
                    albumItem.allowStreaming = false;
                }

                if (o.has("streamReady"))
                {
                    albumItem.streamReady = o.getBoolean("streamReady");
                }else
                {
                    albumItem.streamReady = false;
                }

                if (o.has("streamStartDate"))
                {
                    albumItem.streamStartDate = o.getString("streamStartDate");
                }else
                {
                    albumItem.streamStartDate = "";
                }

                if (o.has("premiumStreamingOnly"))
                {
                    albumItem.premiumStreamingOnly = o.getBoolean("premiumStreamingOnly");
                }else
                {
                    albumItem.premiumStreamingOnly = false;
                }

                // track is kept as a string. numberOfTracks takes priority, trackNumber is the
                // fallback, and "0" is used when neither key exists, so an object carrying both
                // keys ends with the numberOfTracks value.
                if (o.has("numberOfTracks"))
                {
                    albumItem.track = o.getString("numberOfTracks");
                }else if (o.has("trackNumber"))
                {
                    albumItem.track = o.getString("trackNumber");
                } else {
                    albumItem.track = "0";
                }

                // volumeNumber defaults to 0 when absent, and popularity below follows the same
                // rule.
                if (o.has("volumeNumber"))
                {
                    albumItem.volumeNumber = o.getInt("volumeNumber");
                }else
                {
                    albumItem.volumeNumber = 0;
                }

                if (o.has("version"))
                {
                    albumItem.version = o.getString("version");
                }else
                {
                    albumItem.version = "";
                }

                if (o.has("popularity"))
                {
                    albumItem.popularity = o.getInt("popularity");
                }else
                {
                    albumItem.popularity = 0;
                }

                if (o.has("copyright"))
                {
                    albumItem.copyright = o.getString("copyright");
                }else
                {
                    albumItem.copyright = "";
                }

                if (o.has("url"))
                {
                    albumItem.url = o.getString("url");
                }else
                {
                    albumItem.url = "";
                }

                // Artist fields come from the nested artist object. Without one, Singer_ID 0 and
                // an empty name and type are set explicitly, so every album item leaves this block
                // with all three assigned.
                if (o.has("artist"))
                {
                    JSONObject oArtist = o.getJSONObject("artist");

                    if (oArtist.has("id"))
                    {
                        albumItem.Singer_ID = oArtist.getLong("id");
                    }else
                    {
                        albumItem.Singer_ID = 0;
                    }

                    if (oArtist.has("name"))
                    {
                        albumItem.artist = oArtist.getString("name");
                    }else
                    {
                        albumItem.artist = "";
                    }

                    if (oArtist.has("type"))
                    {
                        albumItem.typeArtist = oArtist.getString("type");
                    }else
                    {
                        albumItem.typeArtist = "";
                    }
                }else
                {
                    albumItem.Singer_ID = 0;
                    albumItem.artist = "";
                    albumItem.typeArtist = "";
                }

                // cover keeps the raw value, and albumArtURI is built only when imageSize has
                // non-blank text. A null, empty or whitespace-only size such as "  " leaves
                // albumArtURI empty while cover still holds the raw value.
                if (o.has("cover"))
                {
                    albumItem.cover = o.getString("cover");
                    if(imageSize != null && imageSize.trim().length() > 0) {
                        albumItem.albumArtURI = TiDalRequestURLContent.
                                getImageUrl(albumItem.cover,imageSize);
                    }else
                    {
                        albumItem.albumArtURI ="";
                    }
                }else
                {
                    albumItem.cover = "";
                    albumItem.albumArtURI = "";
                }


            } catch (JSONException e) {
                // The error is only printed; the item, as filled so far, is still appended on the
                // next line.
                e.printStackTrace();
            }

            albumsItems.add(albumItem);
        }

        return albumsItems;
    }

    /**
     * Despite its name, this runs the playlist search and reports parsed playlist items, not a
     * URL. The results come from parsePlaylistsTracks through parsePlaylistJSB.
     */
    public static void getSearchPlaylistsUrl(final String keyWord, final String type, final String imgSize, final int offset, final int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getSearchPlaylistUrl(keyWord,offset,limit);

        OkHttpUtils.getInstance().get(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                parsePlaylistJSB(data.body, type, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Envelope parser for playlist search. The count defaults to 0 and the items are mapped by
     * parsePlaylistsTracks, which accepts both bare playlist objects and objects that wrap one
     * under an item key, in the same array.
     */
    private static void parsePlaylistJSB(String jsstr, String type, String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        int totalNumberOfItemsNum = 0;
        JSONArray items = null;
        List<TiDalTracksBaseItem> datas = null;
        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItemsNum = allData.getInt("totalNumberOfItems");

            if (allData.has("items")) {
                items = allData.getJSONArray("items");
                datas = parsePlaylistsTracks(imgSize, allData.getJSONArray("items"));

                // parsePlaylistsTracks returns null for an empty array, so the listener can
                // receive null here even though the items key was present.
                if (listener != null) {
                    listener.onSuccess(type, totalNumberOfItemsNum, datas);
                }
            }else
            {
                if (listener != null) {
                    listener.onFailed(new Throwable("failed"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
        }
    }


    /**
     * Fetches the what's-new section list with ETag caching. When LocalDBTiDalETag has a row for
     * this URL, its stored body is parsed and delivered synchronously, before the request is sent,
     * and its ETag becomes If-None-Match. A 304 then ends the call without a second notification,
     * while any other reply is stored and delivered again.
     */
    public static void getWhatsNew(final IOnTiDalRequestMainDetailsListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTiDalWhatsNewUrl();
        // The full request URL is the cache key, so any change in how TiDalRequestURLContent
        // builds it starts a fresh cache entry and leaves the old one unread.
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        // A row counts as cached only when its searchUrl is non-empty. Its content bytes are
        // decoded with the platform default charset, which matches the getBytes() call used when
        // they were saved.
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {   String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseWhatsNewJSB(content, listener);
        }

        // When nothing is cached, headers is empty and this is a plain unconditional GET.
        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                // 304 Not Modified means the stored copy is still current. The listener already
                // received it above, so returning here avoids a duplicate delivery.
                if (data.code == 304) {
                    return;
                }
                // parseETag yields "" when the reply carried no ETag header, and that empty value
                // is stored and sent as If-None-Match on the next call.
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                // The body is saved before parsing, so even a body that later fails to parse
                // replaces the previous cached copy.
                LocalDBTiDalETag.getInstance().insertData(save);

                parseWhatsNewJSB(data.body, listener);
            }

            // After a cached delivery a network error still reaches onFailed, so a listener can
            // see onSuccess followed by onFailed for one call.
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Expects a top-level JSON array of sections. Neither a null text nor a JSONException is
     * reported as a failure: the listener still gets onSuccess, with a null list. Sections are
     * mapped with an empty image size passed to parseMainData.
     */
    private static void parseWhatsNewJSB(String jsstr, final IOnTiDalRequestMainDetailsListener listener) {
        List<TiDalMainBaseItem> mainBaseItems = null;

        if (jsstr != null)
        {
            try {

                JSONArray whatsNewJsb = new JSONArray(jsstr);
                mainBaseItems = parseMainData("",whatsNewJsb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onSuccess(mainBaseItems);
        }
    }

    /**
     * Fetches the rising section list with the same cached flow as getWhatsNew: a stored body is
     * delivered first, a 304 stops quietly, and any other reply is stored and delivered.
     */
    public static void getRising(final IOnTiDalRequestMainDetailsListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTiDalRisingUrl();
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            String body = new String(tidalRequestETagItem.content);
            parseRisingJSB(body, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                // The ETag is read before the 304 check here, but its value is only used after
                // that check, so the order changes no behaviour.
                String eTag = parseETag(data.headers);
                if (data.code == 304) {
                    return;
                }

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseRisingJSB(data.body, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Like parseWhatsNewJSB, a parse error ends in onSuccess(null) rather than onFailed. Because
     * an empty array also yields null from parseMainData, callers of getRising cannot tell a
     * malformed body from an empty one.
     */
    private static void parseRisingJSB(String jsstr, final IOnTiDalRequestMainDetailsListener listener) {
        List<TiDalMainBaseItem> mainBaseItems = null;

        if (jsstr != null)
        {
            try {
                JSONArray risingJsb = new JSONArray(jsstr);
                mainBaseItems = parseMainData("",risingJsb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onSuccess(mainBaseItems);
        }
    }

    /**
     * Cached fetch of the playlist section list. Unlike the what's-new and rising variants, it
     * passes imgSize through, so each section's imgUrl is resolved at the requested size.
     */
    public static void getPlaylists(final String imgSize, final IOnTiDalRequestMainDetailsListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTiDalPlaylistsUrl();
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            String body = new String(tidalRequestETagItem.content);
            parsePlaylistsJSB(body, imgSize, listener);
        }


        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {

                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                String eTag = parseETag(data.headers);
                if (data.code == 304) {
                    return;
                }
                // The same body string is used both for the stored bytes and for parsing, so the
                // cache holds exactly what was delivered.
                String body = data.body;

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parsePlaylistsJSB(body, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * A JSONException is reported through onFailed and returns, so onSuccess is not called for
     * that body. A null text still yields onSuccess(null), as does an empty array.
     */
    private static void parsePlaylistsJSB(String jsstr, String imageSize, final IOnTiDalRequestMainDetailsListener listener) {
        List<TiDalMainBaseItem> mainBaseItems = null;

        if (jsstr != null)
        {
            try {
                JSONArray playlistsJsb = new JSONArray(jsstr);
                mainBaseItems = parseMainData(imageSize,playlistsJsb);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailed(e);
                }
                return;
            }
        }

        if (listener != null) {
            listener.onSuccess(mainBaseItems);
        }
    }

    /**
     * Cached fetch of the genre list, parsed by parseGenres into the same section items as the
     * other browse lists, with images resolved at imgSize.
     */
    public static void getGenres(final String imgSize, final IOnTiDalRequestMainDetailsListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTiDalGenresUrl();
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            String body = new String(tidalRequestETagItem.content);
            parseGenres(body, imgSize, listener);
        }


        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {

                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                String eTag = parseETag(data.headers);
                if (data.code == 304) {
                    return;
                }
                String body = data.body;

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseGenres(body,imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Behaves like parsePlaylistsJSB. A top-level array is expected, a parse error goes to
     * onFailed and stops there, and a null text or an empty array gives onSuccess(null).
     */
    private static void parseGenres(String jsstr, String imageSize, final IOnTiDalRequestMainDetailsListener listener) {
        List<TiDalMainBaseItem> mainBaseItems = null;

        if (jsstr != null)
        {
            try {
                JSONArray jsArr = new JSONArray(jsstr);
                mainBaseItems = parseMainData(imageSize,jsArr);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailed(e);
                }
                return;
            }
        }

        if (listener != null) {
            listener.onSuccess(mainBaseItems);
        }
    }


    /**
     * Cached fetch of the discovery section list. Like getWhatsNew it takes no image size, so
     * parseDiscoveryJSB resolves images with an empty size.
     */
    public static void getDiscovery(final IOnTiDalRequestMainDetailsListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTiDalDiscoveryUrl();
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseDiscoveryJSB(content, listener);
        }


        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {

                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                String eTag = parseETag(data.headers);
                if (data.code == 304) {
                    return;
                }
                String body = data.body;

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseDiscoveryJSB(body, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Reports JSON errors through onFailed, unlike the what's-new and rising parsers, while using
     * the same empty image size as they do.
     */
    private static void parseDiscoveryJSB(String jsstr, final IOnTiDalRequestMainDetailsListener listener) {
        List<TiDalMainBaseItem> mainBaseItems = null;

        if (jsstr != null)
        {
            try {
                JSONArray jsArr = new JSONArray(jsstr);
                mainBaseItems = parseMainData("",jsArr);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailed(e);
                }
                return;
            }
        }

        if (listener != null) {
            listener.onSuccess(mainBaseItems);
        }
    }

    /**
     * Looks up one artist by id and reports only its picture, turned into an image URL at the
     * fixed size "320x214". No cache is used. A JSON parse error is reported as onSuccess("")
     * rather than onFailed, so callers should treat an empty string as no image.
     */
    public static void getArtistImageUrlWithArtistID(String artistID, final IOnTiDalRequestStatusListener listener) {
        final String requestUrl = TiDalRequestURLContent.getImageUrlWithArtistID(artistID);


        OkHttpUtils.getInstance().get(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {

                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                String body = data.body;
                body = new String(body);

                try {
                    JSONObject artistJsb = new JSONObject(body);
                    // A reply without a picture key still goes through getImageUrl, with an empty
                    // picture value paired with the fixed size.
                    String picture = artistJsb.has("picture") ? artistJsb.getString("picture") : "";
                    String imageUrls = TiDalRequestURLContent.getImageUrl(picture, "320x214");

                    if (listener != null) {
                        listener.onSuccess(imageUrls);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }

            }
        });
    }



    /**
     * Cached, paged fetch of items under a browse path. type, path, trackType, offset and limit
     * all shape the URL and therefore the cache key. trackType also decides in parseTracksJSB
     * whether the items are playlists or tracks, and it is echoed to the listener as the result
     * label.
     */
    public static void getTracks(String type, String path, final String trackType, final String imgSize, int offset, int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTracksUrl(type, path, trackType,offset,limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            // The cached body is parsed with the same trackType as the live reply, so both
            // deliveries reach the listener with the same label and item shape.
            parseTracksJSB(content, trackType, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                // The 304 check comes before reading the ETag, so nothing is parsed or stored when
                // the cached copy is still current.
                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseTracksJSB(data.body, trackType, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Shared envelope parser for several paged lists. A trackType of exactly "playlists" selects
     * parsePlaylistsTracks, and any other value selects parseOtherTracks. A missing items key
     * throws inside getJSONArray and is reported with the exception's message, not the search
     * parsers' "failed". An empty items array reaches onSuccess as a null list, because both item
     * parsers return null for it.
     */
    private static void parseTracksJSB(final String jsstr, final String trackType, final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        List<TiDalTracksBaseItem> datas = null;
        int totalNumberOfItemsNum = 0;

        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItemsNum = allData.getInt("totalNumberOfItems");


            // equals is case-sensitive, so a trackType of "Playlists" takes the track branch and
            // its elements are read as tracks.
            if (trackType.equals("playlists")) {
                datas = parsePlaylistsTracks(imgSize, allData.getJSONArray("items"));
            } else {
                datas = parseOtherTracks(allData.getJSONArray("items"),imgSize);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
            return;
        }

        // Reached only when parsing finished without a JSONException; the early returns above keep
        // the failure and success notifications exclusive for one body.
        if (listener != null) {
            listener.onSuccess(trackType, totalNumberOfItemsNum, datas);
        }
    }


    /**
     * Cached, paged fetch of a track list by type and path. limit is a string here and is passed
     * as is to the URL builder. Every reply is parsed as plain tracks by parseTracksDetailsJSB,
     * and type is echoed to the listener.
     */
    public static void getTracksDetails(final String type, final String imgSize, final String path, final int offset, final String limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTracksDetailUrl(type, path, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();

        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseTracksDetailsJSB(content, type, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }

                String eTag = parseETag(data.headers);
                String body = data.body;

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseTracksDetailsJSB(body, type, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Like parseTracksJSB without the playlist branch. Items always go through parseOtherTracks, a
     * missing items key fails through the JSONException path, and a null text is reported with the
     * message "content == null".
     */
    private static void parseTracksDetailsJSB(String jsstr, final String type, final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        List<TiDalTracksBaseItem> list = null;
        int totalNumberOfItemsInt = 0;

        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("content == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);
            if (allData.has("totalNumberOfItems")) {
                totalNumberOfItemsInt = allData.getInt("totalNumberOfItems");
            }

            list = parseOtherTracks(allData.getJSONArray("items"),imgSize);

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
            return;
        }

        if (listener != null) {
            listener.onSuccess(type, totalNumberOfItemsInt, list);
        }
    }

    /**
     * Cached fetch of an artist's tracks. The header list starts from the list returned by
     * OkHttpDataUtil.getHeaders(), and If-None-Match is appended to it when a cached row exists.
     * pTag is not part of the URL; it only labels the result passed to the listener.
     */
    public static void getTracksWithArtists(final String type, final String path, final String imgSize, final String pTag, int offset, int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTracksWithArtistUrl(type, path, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            // The cached body is parsed as plain tracks and labelled with pTag, the same as the
            // live reply handled below.
            parseTracksDetailsJSB(content, pTag, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseTracksDetailsJSB(data.body, pTag, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Cached fetch of an artist's albums. Here pTag is part of the URL and also selects the parser
     * in parseTracksJSB, so a pTag of "playlists" reads playlist objects and any other value reads
     * elements through parseOtherTracks.
     */
    public static void getAlbumsWithArtist(final String type, final String path, final String imgSize, final String pTag, int offset, int limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getAlbumsWithArtistUrl(type, path, pTag, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        // As in getTracksWithArtists, the conditional header is appended directly to the list
        // returned by OkHttpDataUtil.getHeaders().
        List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseTracksJSB(content, pTag, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseTracksJSB(data.body, pTag, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }


    /**
     * Cached fetch of an album's tracks by path, with a string limit. Parsing goes through
     * parseTracksJSB, so pTag both selects the parser and labels the result, while only path,
     * offset and limit shape the URL.
     */
    public static void getTracksWithAlbum(final String path, final String imgSize, final String pTag,int offset, String limit, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getTracksWithAlbumUrl(path, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseTracksJSB(content, pTag, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                String body = data.body;

                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);
                parseTracksJSB(body, pTag, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Public helper that maps playlist entries into TiDalPlaylistsTracksItem values. Each element
     * may be the playlist itself or a wrapper holding it under item, and both shapes can mix in
     * one array. Null or empty input returns null. An element that fails to parse is dropped
     * rather than kept, because parseItemObj returns null and only non-null items are added, so
     * the list can be shorter than the array.
     */
    public static List<TiDalTracksBaseItem> parsePlaylistsTracks(String imageSize, JSONArray playlistsJsb) {
        if (playlistsJsb == null)
            return null;

        int len = playlistsJsb.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> datas = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            JSONObject o = null;

            try {
                o = playlistsJsb.getJSONObject(i);
                if (o != null) {
                    TiDalTracksBaseItem item = null;
                    // Wrapped entries are unwrapped here so parseItemObj always sees the playlist
                    // object itself, whichever shape the reply used.
                    if (o.has("item")) {
                        JSONObject oObj = o.getJSONObject("item");
                        item = parseItemObj(oObj, imageSize);
                    } else {
                        item = parseItemObj(o, imageSize);
                    }
                    if (item != null)
                        datas.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    /**
     * Fills one TiDalPlaylistsTracksItem from a playlist object: uuid, title, numberOfTracks as
     * the track string, creator id as Singer_ID, description, duration with a default of 1,
     * lastUpdated, created as publish_time, type as mtype, publicPlaylist, url and image. Any
     * JSONException discards the whole item by returning null.
     */
    private static TiDalTracksBaseItem parseItemObj(JSONObject o, final String imgSize) {
        if (o == null)
            return null;

        // Built as the playlist subclass so the casts below succeed, while the base-typed variable
        // lets the shared fields be set directly.
        TiDalTracksBaseItem item = new TiDalPlaylistsTracksItem();

        try {
            if (o.has("uuid"))
            {
                ((TiDalPlaylistsTracksItem) item).uuid = o.getString("uuid");
            }else
            {
                ((TiDalPlaylistsTracksItem) item).uuid = "";
            }
            if (o.has("title")) {
                item.title = o.getString("title");
            } else {
                item.title = "";
            }

            if (o.has("numberOfTracks")) {
                item.track = o.getString("numberOfTracks");
            } else {
                item.track = "0";
            }

            // Only the creator's id is read. artist and typeArtist are set to empty strings just
            // when creator is absent; otherwise they keep whatever the item was created with.
            if (o.has("creator")) {
                JSONObject oArtist = o.getJSONObject("creator");

                if (oArtist.has("id")) {
                    item.Singer_ID = oArtist.getLong("id");
                } else {
                    item.Singer_ID = 0;
                }
            } else {
                item.Singer_ID = 0;
                item.artist = "";
                item.typeArtist = "";
            }

            if (o.has("description")) {
                item.Type_Description = o.getString("description");
            } else {
                item.Type_Description = "";
            }
            if (o.has("duration")) {
                item.duration = o.getLong("duration");
            } else {
                item.duration = 1;
            }

            if (o.has("lastUpdated"))
            {
                ((TiDalPlaylistsTracksItem) item).lastUpdated = o.getString("lastUpdated");
            }else
            {
                ((TiDalPlaylistsTracksItem) item).lastUpdated = "";
            }

            // The playlist's created value is stored in publish_time, the same field the
            // wrapped-entry parsers fill from their created key.
            if (o.has("created"))
            {
                ((TiDalPlaylistsTracksItem) item).publish_time = o.getString("created");
            }else
            {
                ((TiDalPlaylistsTracksItem) item).publish_time = "";
            }

            if (o.has("type"))
            {
                ((TiDalPlaylistsTracksItem) item).mtype = o.getString("type");
            }else
            {
                ((TiDalPlaylistsTracksItem) item).mtype = "";
            }

            if (o.has("publicPlaylist"))
            {
                ((TiDalPlaylistsTracksItem) item).publicPlaylist = o.getBoolean("publicPlaylist");
            }else
            {
                ((TiDalPlaylistsTracksItem) item).publicPlaylist = false;
            }

            if (o.has("url")) {
                item.url = o.getString("url");
            } else {
                item.url = "";
            }

            // The raw image value is stored in cover and resolved with imgSize, with no blank-size
            // check, unlike parseOtherTracks.
            if (o.has("image")) {
                item.cover = o.getString("image");
                item.albumArtURI = TiDalRequestURLContent.getImageUrl(item.cover,imgSize);
            }else {
                item.cover = "";
                item.albumArtURI = "";
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    /**
     * General track parser used by the search, details and paged-list envelope parsers. Null or
     * empty input returns null. Each element gets its own item and try block; on a JSONException
     * the partly filled item is still appended, so the result length always equals the array
     * length.
     */
    private static List<TiDalTracksBaseItem> parseOtherTracks(JSONArray items,String imageSize) {
        if (items == null)
            return null;

        int len = items.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> albumsItems = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            JSONObject o = null;
            TiDalTracksBaseItem trackItem= new TiDalTracksBaseItem();

            try {
                o = items.getJSONObject(i);

                if (o.has("id"))
                {
                    trackItem.song_id = o.getLong("id");
                    // A present id gives song_id and a playUri made of a fixed scheme prefix
                    // followed by the id, so an id of 58990486 yields that prefix then "58990486".
                    // With no id, both fields are cleared.
                    trackItem.playUri = "wiimu_search://"+trackItem.song_id;
                }else
                {
                    trackItem.song_id = 0;
                    trackItem.playUri = "";
                }

                if (o.has("description"))
                {
                    trackItem.Type_Description = o.getString("description");
                }else
                {
                    trackItem.Type_Description = "";
                }

                if (o.has("title"))
                {
                    trackItem.title = o.getString("title");
                }else
                {
                    trackItem.title = "";
                }

                if (o.has("duration"))
                {
                    trackItem.duration = o.getLong("duration");
                }else
                {
                    trackItem.duration = 1;
                }

                if (o.has("allowStreaming"))
                {
                    trackItem.allowStreaming = o.getBoolean("allowStreaming");
                }else
                {
                    trackItem.allowStreaming = false;
                }

                if (o.has("streamReady"))
                {
                    trackItem.streamReady = o.getBoolean("streamReady");
                }else
                {
                    trackItem.streamReady = false;
                }

                if (o.has("streamStartDate"))
                {
                    trackItem.streamStartDate = o.getString("streamStartDate");
                }else
                {
                    trackItem.streamStartDate = "";
                }

                if (o.has("premiumStreamingOnly"))
                {
                    trackItem.premiumStreamingOnly = o.getBoolean("premiumStreamingOnly");
                }else
                {
                    trackItem.premiumStreamingOnly = false;
                }

                // Both numberOfTracks and trackNumber are accepted because this parser serves
                // album-like and track-like objects alike; numberOfTracks wins when both are
                // present, and "0" is used when neither is.
                if (o.has("numberOfTracks"))
                {
                    trackItem.track = o.getString("numberOfTracks");
                }else if (o.has("trackNumber"))
                {
                    trackItem.track = o.getString("trackNumber");
                } else {
                    trackItem.track = "0";
                }

                if (o.has("volumeNumber"))
                {
                    trackItem.volumeNumber = o.getInt("volumeNumber");
                }else
                {
                    trackItem.volumeNumber = 0;
                }

                if (o.has("version"))
                {
                    trackItem.version = o.getString("version");
                }else
                {
                    trackItem.version = "";
                }

                if (o.has("popularity"))
                {
                    trackItem.popularity = o.getInt("popularity");
                }else
                {
                    trackItem.popularity = 0;
                }

                if (o.has("copyright"))
                {
                    trackItem.copyright = o.getString("copyright");
                }else
                {
                    trackItem.copyright = "";
                }

                if (o.has("url"))
                {
                    trackItem.url = o.getString("url");
                }else
                {
                    trackItem.url = "";
                }

                // Without an artist object, Singer_ID, artist and typeArtist are not assigned here
                // and keep the values the item was created with, unlike the album parser, which
                // clears them.
                if (o.has("artist"))
                {
                    JSONObject oArtist = o.getJSONObject("artist");

                    if (oArtist.has("id"))
                    {
                        trackItem.Singer_ID = oArtist.getLong("id");
                    }else
                    {
                        trackItem.Singer_ID = 0;
                    }

                    if (oArtist.has("name"))
                    {
                        trackItem.artist = oArtist.getString("name");
                    }else
                    {
                        trackItem.artist = "";
                    }

                    if (oArtist.has("type"))
                    {
                        trackItem.typeArtist = oArtist.getString("type");
                    }else
                    {
                        trackItem.typeArtist = "";
                    }
                }

                // Records whether the nested album supplied a cover, which decides below whether
                // the element's own cover is consulted.
                boolean hasAlbumCover = false;
                if (o.has("album"))
                {
                    JSONObject oAlbum = o.getJSONObject("album");

                    if (oAlbum.has("id"))
                    {
                        // album_id is set only when the album has an id; otherwise it keeps its
                        // constructed value, and it is never cleared explicitly.
                        trackItem.album_id = oAlbum.getLong("id");
                    }

                    if (oAlbum.has("title"))
                    {
                        trackItem.album = oAlbum.getString("title");
                    }else
                    {
                        trackItem.album = "";
                    }

                    // The album cover takes priority. A track with album cover "A" and its own
                    // cover "B" ends with cover "A"; with no album cover it falls through to "B".
                    if (oAlbum.has("cover"))
                    {
                        hasAlbumCover = true;
                        trackItem.cover = oAlbum.getString("cover");
                        if(imageSize != null && imageSize.trim().length() > 0) {
                            trackItem.albumArtURI = TiDalRequestURLContent.
                                    getImageUrl(trackItem.cover,imageSize);
                        }else
                        {
                            trackItem.albumArtURI ="";
                        }
                    }else
                    {
                        trackItem.cover = "";
                        trackItem.albumArtURI = "";
                    }
                }

                // the item's own cover is only used when its album has none
                if (!hasAlbumCover)
                {
                    if (o.has("cover"))
                    {
                        trackItem.cover = o.getString("cover");
                        // The same blank-size rule as the album branch applies: a null or
                        // whitespace-only imageSize keeps albumArtURI empty even though cover is
                        // filled.
                        if(imageSize != null && imageSize.trim().length() > 0) {
                            trackItem.albumArtURI = TiDalRequestURLContent.
                                    getImageUrl(trackItem.cover,imageSize);
                        }else
                        {
                            trackItem.albumArtURI ="";
                        }
                    }else
                    {
                        trackItem.cover = "";
                        trackItem.albumArtURI = "";
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            albumsItems.add(trackItem);
        }

        return albumsItems;
    }

    /**
     * Maps a top-level array of browse sections into TiDalMainBaseItem values with name, path,
     * five has-flags and an image. Null or empty input returns null. Per-element JSONExceptions
     * are only printed, and the partly filled item is still appended, so the list matches the
     * array length.
     */
    private static List<TiDalMainBaseItem> parseMainData(String imgSize, JSONArray jsArr) {
        if (jsArr == null)
            return null;

        int len = jsArr.length();
        if (len <= 0)
            return null;

        List<TiDalMainBaseItem> datas = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            TiDalMainBaseItem bitem = new TiDalMainBaseItem();
            try {
                JSONObject oObj = jsArr.getJSONObject(i);
                if (oObj.has("name")) {
                    bitem.name = oObj.getString("name");
                } else {
                    bitem.name = "";
                }

                // path is stored raw; it is the value callers such as getTracks pass back in to
                // build the next URL.
                if (oObj.has("path")) {
                    bitem.path = oObj.getString("path");
                } else {
                    bitem.path = "";
                }

                if (oObj.has("hasPlaylists")) {
                    bitem.hasPlaylists = oObj.getBoolean("hasPlaylists");
                } else {
                    bitem.hasPlaylists = false;
                }
                if (oObj.has("hasArtists")) {
                    bitem.hasArtists = oObj.getBoolean("hasArtists");
                } else {
                    bitem.hasArtists = false;
                }
                if (oObj.has("hasAlbums")) {
                    bitem.hasAlbums = oObj.getBoolean("hasAlbums");
                } else {
                    bitem.hasAlbums = false;
                }

                if (oObj.has("hasTracks")) {
                    bitem.hasTracks = oObj.getBoolean("hasTracks");
                } else {
                    bitem.hasTracks = false;
                }

                if (oObj.has("hasVideos")) {
                    bitem.hasVideos = oObj.getBoolean("hasVideos");
                } else {
                    bitem.hasVideos = false;
                }

                // The image is resolved with imgSize. The what's-new, rising and discovery paths
                // pass "", while the playlist and genre paths pass the caller's size.
                if (oObj.has("image")) {
                    bitem.image = oObj.getString("image");
                    bitem.imgUrl = TiDalRequestURLContent.getImageUrl(bitem.image,imgSize);
                } else {
                    bitem.image = "";
                    bitem.imgUrl = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            datas.add(bitem);
        }

        return datas;
    }



    /**
     * Scans the headers in order and returns the first value whose name upper-cases to "ETAG", so
     * "ETag", "etag" and "Etag" all match. With null headers or no match, it returns "".
     */
    private static String parseETag(Headers headers) {
        if (headers != null) {
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                if (headers.name(i).toUpperCase().equals("ETAG")) {
                    return headers.value(i);
                }
            }
        }

        return "";
    }

    /**
     * Public parser for wrapped artist entries, each holding created and an item object with id,
     * name, url and picture. name fills both artist and creator. Null or empty input returns null,
     * and unlike parseOtherTracks any JSONException discards the whole list by returning null.
     */
    public static List<TiDalTracksBaseItem> parseArtistsItems(final String imgSize, JSONArray items) {
        if (items == null)
            return null;

        int len = items.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> datas = new ArrayList<>();
        JSONObject o = null;
        JSONObject oItem = null;
        for (int i = 0; i < len; i++) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();

            try {
                o = items.getJSONObject(i);

                // The wrapper's created value is kept as publish_time even when the inner item is
                // missing.
                if (o.has("created")) {
                    item.publish_time = o.getString("created");
                } else {
                    item.publish_time = "";
                }


                if (o.has("item")) {
                    oItem = o.getJSONObject("item");

                    if (oItem.has("id")) {
                        item.Singer_ID = oItem.getLong("id");
                    } else {
                        item.Singer_ID = 0;
                    }

                    if (oItem.has("name")) {
                        item.artist = oItem.getString("name");
                        // creator mirrors artist, so code that reads either field sees the
                        // artist's name.
                        item.creator = item.artist;
                    } else {
                        // The chained assignment sets creator and artist to the same empty string.
                        item.creator = item.artist = "";
                    }

                    if (oItem.has("url")) {
                        item.url = oItem.getString("url");
                    } else {
                        item.url = "";
                    }

                    if (oItem.has("picture")) {
                        item.cover = oItem.getString("picture");
                        item.albumArtURI = TiDalRequestURLContent.getImageUrl(item.cover, imgSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                } else {
                    // A wrapper without item still produces an entry, with cleared identity and
                    // image fields, so the list length matches the array when no exception occurs.
                    item.Singer_ID = 0;
                    item.creator = item.artist = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            datas.add(item);
        }

        return datas;
    }

    /**
     * Overload for wrapped album entries, each with created and an item album object. It differs
     * from the private flat-array parseAlbumsItems only by argument order, so passing (items,
     * size) instead of (size, items) selects the other parser. Any JSONException returns null for
     * the whole list.
     */
    public static List<TiDalTracksBaseItem> parseAlbumsItems(final String imgSize, JSONArray items) {
        if (items == null)
            return null;

        int len = items.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> datas = new ArrayList<>();
        JSONObject o = null;
        JSONObject oItem = null;
        for (int i = 0; i < len; i++) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();

            try {
                o = items.getJSONObject(i);

                if (o.has("created")) {
                    item.publish_time = o.getString("created");
                } else {
                    item.publish_time = "";
                }


                if (o.has("item")) {
                    oItem = o.getJSONObject("item");

                    if (oItem.has("id")) {
                        // The inner item is the album, so its id goes to album_id, with 0 when
                        // absent.
                        item.album_id = oItem.getLong("id");
                    } else {
                        item.album_id = 0;
                    }

                    if (oItem.has("title")) {
                        item.title = oItem.getString("title");
                    } else {
                        item.title = "";
                    }
                    if (oItem.has("duration")) {
                        item.duration = oItem.getLong("duration");
                    } else {
                        item.duration = 1;
                    }

                    if (oItem.has("streamReady")) {
                        item.streamReady = oItem.getBoolean("streamReady");
                    } else {
                        item.streamReady = false;
                    }

                    if (oItem.has("streamStartDate")) {
                        item.streamStartDate = oItem.getString("streamStartDate");
                    } else {
                        item.streamStartDate = "";
                    }

                    if (oItem.has("allowStreaming")) {
                        item.allowStreaming = oItem.getBoolean("allowStreaming");
                    } else {
                        item.allowStreaming = false;
                    }

                    if (oItem.has("premiumStreamingOnly")) {
                        item.premiumStreamingOnly = oItem.getBoolean("premiumStreamingOnly");
                    } else {
                        item.premiumStreamingOnly = false;
                    }

                    if (oItem.has("numberOfTracks")) {
                        item.track = oItem.getString("numberOfTracks");
                    } else {
                        item.track = "0";
                    }

                    // numberOfVolumes is stored in volumeNumber, the same field the track parsers
                    // fill from volumeNumber.
                    if (oItem.has("numberOfVolumes")) {
                        item.volumeNumber = oItem.getInt("numberOfVolumes");
                    } else {
                        item.volumeNumber = 0;
                    }

                    if (oItem.has("releaseDate")) {
                        item.releaseDate = oItem.getString("releaseDate");
                    } else {
                        item.releaseDate = "";
                    }

                    if (oItem.has("copyright")) {
                        item.copyright = oItem.getString("copyright");
                    } else {
                        item.copyright = "";
                    }

                    // The album's type goes to typeAlbum, separate from the artist's typeArtist
                    // set further down.
                    if (oItem.has("type")) {
                        item.typeAlbum = oItem.getString("type");
                    } else {
                        item.typeAlbum = "";
                    }

                    if (oItem.has("version")) {
                        item.version = oItem.getString("version");
                    } else {
                        item.version = "";
                    }

                    if (oItem.has("url")) {
                        item.url = oItem.getString("url");
                    } else {
                        item.url = "";
                    }

                    // There is no blank-size check here: cover is resolved with imgSize even when
                    // imgSize is empty.
                    if (oItem.has("cover")) {
                        item.cover = oItem.getString("cover");
                        item.albumArtURI = TiDalRequestURLContent.getImageUrl(item.cover, imgSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }

                    if (oItem.has("artist")) {
                        JSONObject oArtist = oItem.getJSONObject("artist");

                        if (oArtist.has("id")) {
                            item.Singer_ID = oArtist.getLong("id");
                        } else {
                            item.Singer_ID = 0;
                        }

                        if (oArtist.has("name")) {
                            item.artist = oArtist.getString("name");
                        } else {
                            item.artist = "";
                        }

                        if (oArtist.has("type")) {
                            item.typeArtist = oArtist.getString("type");
                        } else {
                            item.typeArtist = "";
                        }
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }

                } else {
                    item.album_id = 0;
                    item.creator = item.artist = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            datas.add(item);
        }

        return datas;
    }

    /**
     * Public parser for wrapped track entries whose item holds the track. It reads only
     * trackNumber, not numberOfTracks, and builds playUri the same way as parseOtherTracks. Any
     * JSONException returns null for the whole list, and a wrapper without item leaves everything
     * except publish_time as constructed.
     */
    public static List<TiDalTracksBaseItem> parseTracksItems(final String imgSize, JSONArray items) {
        if (items == null)
            return null;

        int len = items.length();
        if (len <= 0)
            return null;

        List<TiDalTracksBaseItem> datas = new ArrayList<>();
        JSONObject o = null;
        JSONObject oItem = null;
        for (int i = 0; i < len; i++) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();

            try {
                o = items.getJSONObject(i);

                if (o.has("created")) {
                    item.publish_time = o.getString("created");
                } else {
                    item.publish_time = "";
                }


                if (o.has("item")) {
                    oItem = o.getJSONObject("item");

                    if (oItem.has("id")) {
                        item.song_id = oItem.getLong("id");
                        // playUri is the fixed scheme prefix joined to song_id, so id 42 yields
                        // that prefix followed by "42".
                        item.playUri = "wiimu_search://" + item.song_id;
                    } else {
                        item.song_id = 0;
                        item.playUri = "";
                    }

                    if (oItem.has("title")) {
                        item.title = oItem.getString("title");
                    } else {
                        item.title = "";
                    }
                    if (oItem.has("duration")) {
                        item.duration = oItem.getLong("duration");
                    } else {
                        item.duration = 1;
                    }


                    if (oItem.has("allowStreaming")) {
                        item.allowStreaming = oItem.getBoolean("allowStreaming");
                    } else {
                        item.allowStreaming = false;
                    }

                    if (oItem.has("streamReady")) {
                        item.streamReady = oItem.getBoolean("streamReady");
                    } else {
                        item.streamReady = false;
                    }

                    if (oItem.has("streamStartDate")) {
                        item.streamStartDate = oItem.getString("streamStartDate");
                    } else {
                        item.streamStartDate = "";
                    }


                    if (oItem.has("premiumStreamingOnly")) {
                        item.premiumStreamingOnly = oItem.getBoolean("premiumStreamingOnly");
                    } else {
                        item.premiumStreamingOnly = false;
                    }

                    // Only trackNumber is read, since wrapped entries here are single tracks; a
                    // missing key gives "0".
                    if (oItem.has("trackNumber")) {
                        item.track = oItem.getString("trackNumber");
                    } else {
                        item.track = "0";
                    }

                    if (oItem.has("volumeNumber")) {
                        item.volumeNumber = oItem.getInt("volumeNumber");
                    } else {
                        item.volumeNumber = 0;
                    }

                    if (oItem.has("version")) {
                        item.version = oItem.getString("version");
                    } else {
                        item.version = "";
                    }

                    if (oItem.has("popularity")) {
                        item.popularity = oItem.getInt("popularity");
                    } else {
                        item.popularity = 0;
                    }

                    if (oItem.has("copyright")) {
                        item.copyright = oItem.getString("copyright");
                    } else {
                        item.copyright = "";
                    }

                    if (oItem.has("url")) {
                        item.url = oItem.getString("url");
                    } else {
                        item.url = "";
                    }

                    if (oItem.has("artist")) {
                        JSONObject oArtist = oItem.getJSONObject("artist");

                        if (oArtist.has("id")) {
                            item.Singer_ID = oArtist.getLong("id");
                        } else {
                            item.Singer_ID = 0;
                        }

                        if (oArtist.has("name")) {
                            item.artist = oArtist.getString("name");
                        } else {
                            item.artist = "";
                        }

                        if (oArtist.has("type")) {
                            item.typeArtist = oArtist.getString("type");
                        } else {
                            item.typeArtist = "";
                        }
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }


                    if (oItem.has("album")) {
                        JSONObject oAlbum = oItem.getJSONObject("album");

                        if (oAlbum.has("id")) {
                            item.album_id = oAlbum.getLong("id");
                        } else {
                            item.album_id = 0;
                        }

                        if (oAlbum.has("title")) {
                            item.album = oAlbum.getString("title");
                        } else {
                            item.album = "";
                        }


                        // The album cover rule matches parseOtherTracks, but the track's own cover
                        // key is never consulted in this parser.
                        if (oAlbum.has("cover")) {
                            item.cover = oAlbum.getString("cover");
                            if (imgSize != null && imgSize.trim().length() > 0) {
                                item.albumArtURI = TiDalRequestURLContent.
                                        getImageUrl(item.cover, imgSize);
                            } else {
                                item.albumArtURI = "";
                            }
                        } else {
                            item.cover = "";
                            item.albumArtURI = "";
                        }
                    } else {
                        // Without an album object, album_id, album and cover are reset but
                        // albumArtURI is left as constructed.
                        item.album_id = 0;
                        item.album = "";
                        item.cover = "";
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            datas.add(item);
        }

        return datas;
    }


    /**
     * Cached, paged fetch of one user's items of a media type, with sessionId in the URL. The
     * reply goes through parseTracksJSB, so a mediaType of "playlists" yields playlist items and
     * any other type yields items from parseOtherTracks; mediaType also labels the result.
     */
    public static void getMMFavorites(final String userId, final String mediaType, final String sessionId,
                                      final String imgSize, int offset, int limit,final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getMMFavoritesUrl(userId, mediaType,sessionId ,offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            // The cached copy is parsed with the same mediaType, so it is labelled and shaped like
            // the live reply that may follow.
            parseTracksJSB(content, mediaType, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseTracksJSB(data.body, mediaType, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Its argument order differs from getMMFavorites: sessionId comes before mediaType. The URL
     * depends only on userId and sessionId and has no paging. mediaType only selects the parser in
     * parseTracksJSB and labels the result.
     */
    public static void getMMFavoritesPlaylist(final String userId, final String sessionId, final String mediaType,
                                      final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        final String requestUrl = TiDalRequestURLContent.getMMFavoritesPlaylistUrl(userId, sessionId);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseTracksJSB(content, mediaType, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseTracksJSB(data.body, mediaType, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Uses the same URL builder and arguments as getMMFavorites, so for equal arguments both
     * methods read and write one ETag cache row. It parses with parseMMOthertracks instead, which
     * expects wrapped created/item entries.
     */
    public static void getMMOthers(final String userId, final String mediaType,final String sessionId,
                                   final String imgSize, int offset, int limit, final IOnTiDalRequestTracksDetailListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getMMFavoritesUrl(userId, mediaType,sessionId, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0)
        {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            // The cached body is fed to the wrapped-entry parser, so whatever was stored under
            // this URL is read in that shape.
            parseMMOthertracks(content, mediaType, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseMMOthertracks(data.body, mediaType, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Chooses a wrapped-entry parser by exact mediaType: "artists", "albums" or "tracks". A
     * missing items key fails with "no items failed.", and a JSONException is passed to onFailed
     * unchanged rather than rewrapped as in the other envelope parsers.
     */
    private static void parseMMOthertracks(final String jsonStr, final String mediaType, final String imgSize, IOnTiDalRequestTracksDetailListener listener)
    {
        List<TiDalTracksBaseItem> datas = null;
        int totalNumberOfItems = 0;
        JSONObject allData;
        try {
            allData = new JSONObject(jsonStr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItems = allData.getInt("totalNumberOfItems");

            if (allData.has("items")) {
                if (mediaType.equals("artists"))
                {
                    datas = parseArtistsItems(imgSize, allData.getJSONArray("items"));
                }else if (mediaType.equals("albums"))
                {
                    datas = parseAlbumsItems(imgSize, allData.getJSONArray("items"));
                }else if (mediaType.equals("tracks"))
                {
                    datas = parseTracksItems(imgSize, allData.getJSONArray("items"));
                }

                // The listener receives a null list when mediaType matches none of the three
                // values, and also for an empty items array, since each wrapped parser returns
                // null for empty input.
                if (listener != null)
                    listener.onSuccess(mediaType, totalNumberOfItems, datas);
            } else {
                if (listener != null) {
                    listener.onFailed(new Throwable("no items failed."));
                }
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
            if (listener != null)
            {
                listener.onFailed(e);
            }
        }
    }

    /**
     * Cached, paged fetch of the tracks inside one playlist through getMMTracksWithPlaylistsUrl.
     * Every element is parsed as a plain track, and pTag labels the result without affecting the
     * URL.
     */
    public static void getTracksWithPlaylists_uuid(final String type, final String path, final String imgSize, final String pTag,int offset, String limit, final IOnTiDalRequestTracksDetailListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getMMTracksWithPlaylistsUrl(type, path, offset, limit);
        final TidalRequestETagItem tidalRequestETagItem = LocalDBTiDalETag.getInstance().queryData(requestUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            String content = new String(tidalRequestETagItem.content);
            headers.add(new HttpRequestUtils.Param("If-None-Match", tidalRequestETagItem.eTag));
            parseTracksWithPlaylistsJSB(content, pTag, imgSize, listener);
        }

        OkHttpUtils.getInstance().get(headers, requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                TidalRequestETagItem save = new TidalRequestETagItem();
                save.searchUrl = requestUrl;
                save.eTag = eTag;
                save.content = data.body.getBytes();
                LocalDBTiDalETag.getInstance().insertData(save);

                parseTracksWithPlaylistsJSB(data.body, pTag, imgSize, listener);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Matches parseTracksDetailsJSB apart from its null-text message. Items always go through
     * parseOtherTracks, and a reply without items throws inside getJSONArray and is reported with
     * the exception's message.
     */
    private static void parseTracksWithPlaylistsJSB(final String jsstr, final String trackType, final String imgSize, final IOnTiDalRequestTracksDetailListener listener) {
        List<TiDalTracksBaseItem> datas = null;
        int totalNumberOfItems = 0;

        try {
            if (jsstr == null && listener != null) {
                listener.onFailed(new Throwable("arg2 == null"));
                return;
            }

            JSONObject allData = new JSONObject(jsstr);

            if (allData.has("totalNumberOfItems"))
                totalNumberOfItems = allData.getInt("totalNumberOfItems");


            datas = parseOtherTracks(allData.getJSONArray("items"),imgSize);

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(new Throwable(e.getLocalizedMessage()));
            }
            return;
        }

        if (listener != null) {
            listener.onSuccess(trackType, totalNumberOfItems, datas);
        }
    }

    /**
     * Posts to the add-favourite URL built from userId, favorite_type and sessionId. The id
     * travels as one name/value pair whose name is tidal_id_type, so the caller chooses the field
     * name. Any reply that reaches onSuccess is reported as "success" without reading its status
     * or body.
     */
    public static void getAddFavorites(final String userId, final String favorite_type, String tidal_id_type, String id, final String sessionId, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getAddFavoritesUrl(userId, favorite_type,sessionId);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        // This list is handed to post as its last argument; how post encodes the pair is decided
        // inside OkHttpUtils.
        headers.add(new HttpRequestUtils.Param(tidal_id_type,id));

        OkHttpUtils.getInstance().post(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null)
                    listener.onSuccess("success");
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        },headers);
    }

    /**
     * Requests a playlist's track list only to read its ETag. No cache lookup is made, no
     * If-None-Match header is sent, and the body is ignored. The listener gets the ETag, or ""
     * when none came back; a 304 reply produces no callback at all.
     */
    public static void getPlaylistTracksETag(final String mediaType, final String path, int offset, String limit, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getMMTracksWithPlaylistsUrl(mediaType, path, offset, limit);

        OkHttpUtils.getInstance().get(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                final OkHttpResponseItem data = (OkHttpResponseItem) o;
                if (data == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }

                if (data.code == 304) {
                    return;
                }
                String eTag = parseETag(data.headers);
                if (listener != null)
                    listener.onSuccess(eTag);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Sends a DELETE for one track index of a playlist, carrying the caller's eTag in an
     * If-None-Match header. Any response that reaches onSuccess is reported as the fixed string
     * "success".
     */
    public static void getDelPlaylistTracks(final String listId, final int tracksIndex, final String sessionId, final String eTag, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getPlaylistRemoveTracksUrl(listId, tracksIndex,sessionId);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("If-None-Match",eTag));

        OkHttpUtils.getInstance().delete(headers,requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null)
                    listener.onSuccess("success");
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Sends a DELETE whose every detail is in the URL, with no extra headers. Success is reported
     * without inspecting the response.
     */
    public static void getDelFavorites(final String usdId, final String deltype ,String listId, final String sessionId, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getDelFavoritesUrl(usdId, deltype, listId, sessionId);

        OkHttpUtils.getInstance().delete(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null)
                    listener.onSuccess("success");
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Posts title, token, sessionId and countryCode for a new playlist under userId. Both
     * overrides call the base IOkHttpRequestCallback methods first, which the language allows only
     * because that type is a class with concrete versions of both, and then notify the listener.
     */
    public static void createNewPlaylist(final String userId, String title ,String sessionId, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getCreateNewPlaylistUrl(userId);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("title",title));
        headers.add(new HttpRequestUtils.Param("token","YOUR_TIDAL_TOKEN"));
        headers.add(new HttpRequestUtils.Param("sessionId",sessionId));
        // countryCode is read from a static field of TiDalRequestURLContent at call time, so a
        // change to that field affects the next request.
        headers.add(new HttpRequestUtils.Param("countryCode",TiDalRequestURLContent.countryCode));

        OkHttpUtils.getInstance().post(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (listener != null)
                    listener.onSuccess("success");
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        },headers);
    }

    /**
     * Posts track ids and a target index to a playlist path, with eTag in an If-None-Match header.
     * Headers and parameters go to post as two separate lists. tracksIndex is turned into text by
     * string concatenation, so 3 becomes "3".
     */
    public static void getAddToPlaylistTracks(String path, final String tracksId, final int tracksIndex, String sessionId, String eTag, final IOnTiDalRequestStatusListener listener)
    {
        final String requestUrl = TiDalRequestURLContent.getAddToPlaylistTracks(path);
        List<HttpRequestUtils.Param> param = new ArrayList<>();
        param.add(new HttpRequestUtils.Param("trackIds",tracksId));
        param.add(new HttpRequestUtils.Param("toIndex",""+tracksIndex));
        param.add(new HttpRequestUtils.Param("token","YOUR_TIDAL_TOKEN"));
        param.add(new HttpRequestUtils.Param("sessionId",sessionId));
        param.add(new HttpRequestUtils.Param("countryCode",TiDalRequestURLContent.countryCode));

        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("If-None-Match",eTag));

        OkHttpUtils.getInstance().post(requestUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null)
                    listener.onSuccess("success");
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        },headers,param);
    }

    /**
     * Receives browse-section lists. onSuccess may get null for an empty reply, and for the
     * what's-new and rising paths also for an unparsable one. Cached endpoints may call it twice,
     * first with stored data.
     */
    public interface IOnTiDalRequestMainDetailsListener {
        public void onSuccess(final List<TiDalMainBaseItem> items);
        public void onFailed(Throwable throwable);
    }

    /**
     * Receives paged item lists: type echoes the caller's label, totalNumberOfItems is the server
     * count or 0 when absent, and items may be null. Cached endpoints can call onSuccess twice for
     * one request, the second time after any non-304 reply.
     */
    public interface IOnTiDalRequestTracksDetailListener {
        public void onSuccess(final String type, final int totalNumberOfItems, final List<TiDalTracksBaseItem> items);
        public void onFailed(Throwable throwable);
    }

    /**
     * Receives a single string whose meaning depends on the method: the fixed "success" from write
     * calls, an image URL from the artist lookup, or an ETag from getPlaylistTracksETag.
     */
    public interface IOnTiDalRequestStatusListener {
        public void onSuccess(final String status);
        public void onFailed(Throwable throwable);
    }
}
