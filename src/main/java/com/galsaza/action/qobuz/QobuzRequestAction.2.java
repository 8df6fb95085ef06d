package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses Qobuz JSON responses into app items. The playlist search serves a locally cached copy
 * first and then the network result.
 */
public class QobuzRequestAction {
    /**
     * For one search request, onSuccess can be called twice (cache, then network), or onFailed can
     * follow an earlier onSuccess.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);

        /**
         * In this class, type is 500 when a body fails to parse as JSON and -1002 when the HTTP
         * request itself fails.
         */
        void onFailed(Throwable exception, int type);
    }
    /**
     * Never returns null: null input gives an empty item. Fields are filled top to bottom, so if a
     * field has the wrong JSON type, the earlier fields stay set and the later ones are skipped.
     */
    private static QobuzBaseItem getNewReleaseItem(JSONObject jsb_new_releases) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        if (jsb_new_releases == null)
            return item;
        try {
            //image
            if (!jsb_new_releases.isNull("image")) {
                JSONObject jsb_image = jsb_new_releases.getJSONObject("image");
                if (!jsb_image.isNull("thumbnail")) {
                    item.image_thumbnail = jsb_image.getString("thumbnail");
                }
                if (!jsb_image.isNull("small")) {
                    item.image_small = jsb_image.getString("small");
                }
                if (!jsb_image.isNull("large")) {
                    item.image_large = jsb_image.getString("large");
                }
            }
            //media_count
            if (!jsb_new_releases.isNull("media_count")) {
                // getInt also accepts numeric strings, but any other type throws and ends parsing
                // of this item.
                item.media_count = jsb_new_releases.getInt("media_count");
            }
            //artist
            if (!jsb_new_releases.isNull("artist")) {
                JSONObject jsb_artist = jsb_new_releases.getJSONObject("artist");
                if (!jsb_artist.isNull("name")) {
                    item.artist_name = jsb_artist.getString("name");
                }
                if (!jsb_artist.isNull("id")) {
                    item.artist_id = jsb_artist.getString("id");
                }
                if (!jsb_artist.isNull("albums_count")) {
                    item.artist_albums_count = jsb_artist.getInt("albums_count");
                }
                if (!jsb_artist.isNull("slug")) {
                    item.artist_slug = jsb_artist.getString("slug");
                }
            }
            //label
            if (!jsb_new_releases.isNull("label")) {
                JSONObject jsb_label = jsb_new_releases.getJSONObject("label");
                if (!jsb_label.isNull("name")) {
                    item.label_name = jsb_label.getString("name");
                }
                if (!jsb_label.isNull("id")) {
                    item.label_id = jsb_label.getInt("id");
                }
                if (!jsb_label.isNull("albums_count")) {
                    item.label_albums_count = jsb_label.getInt("albums_count");
                }
                if (!jsb_label.isNull("supplier_id")) {
                    item.label_supplier_id = jsb_label.getInt("supplier_id");
                }
                if (!jsb_label.isNull("slug")) {
                    item.label_slug = jsb_label.getString("slug");
                }
            }
            //released_at
            if (!jsb_new_releases.isNull("released_at")) {
                item.released_at = jsb_new_releases.getString("released_at");
            }
            //release_date_original
            if (!jsb_new_releases.isNull("release_date_original")) {
                item.release_date_original = jsb_new_releases.getString("release_date_original");
            }
            //title
            if (!jsb_new_releases.isNull("title")) {
                item.title = jsb_new_releases.getString("title");
            }
            //qobuz_id
            if (!jsb_new_releases.isNull("qobuz_id")) {
                // qobuz_id and duration are read as long. A value too large for int would not fit
                // the int getters used for other fields.
                item.qobuz_id = jsb_new_releases.getLong("qobuz_id");
            }
            //duration
            if (!jsb_new_releases.isNull("duration")) {
                item.duration = jsb_new_releases.getLong("duration");
            }
            //tracks_count
            if (!jsb_new_releases.isNull("tracks_count")) {
                item.tracks_count = jsb_new_releases.getInt("tracks_count");
            }
            //popularity
            if (!jsb_new_releases.isNull("popularity")) {
                item.popularity = jsb_new_releases.getString("popularity");
            }
            //genre
            if (!jsb_new_releases.isNull("genre")) {
                JSONObject jsb_genre = jsb_new_releases.getJSONObject("genre");
                if (!jsb_genre.isNull("name")) {
                    item.genre_name = jsb_genre.getString("name");
                }
                if (!jsb_genre.isNull("id")) {
                    item.genre_id = jsb_genre.getInt("id");
                }

                if (!jsb_genre.isNull("path")) {
                    JSONArray jsa_path = jsb_genre.getJSONArray("path");
                    if (jsa_path != null) {
                        int count = jsa_path.length();
                        for (int i = 0; i < count; i++) {
                            // The genre path keeps the JSON order and must be all integers. A
                            // non-integer entry stops the loop and every field after genre.
                            item.genre_path.add(jsa_path.getInt(i));
                        }
                    }
                }

                if (!jsb_genre.isNull("color")) {
                    item.genre_color = jsb_genre.getString("color");
                }
                if (!jsb_genre.isNull("slug")) {
                    item.genre_slug = jsb_genre.getString("slug");
                }
            }
            //id
            if (!jsb_new_releases.isNull("id")) {
                // getString turns a numeric id into its decimal text, so both forms of id end up
                // as the same string.
                item.id = jsb_new_releases.getString("id");
            }
            //streamable_at
            if (!jsb_new_releases.isNull("streamable_at")) {
                item.streamable_at = jsb_new_releases.getString("streamable_at");
            }
            //purchasable
            if (!jsb_new_releases.isNull("purchasable")) {
                item.purchasable = jsb_new_releases.getBoolean("purchasable");
            }
            //previewable
            if (!jsb_new_releases.isNull("previewable")) {
                item.previewable = jsb_new_releases.getBoolean("previewable");
            }
            //streamable
            if (!jsb_new_releases.isNull("streamable")) {
                item.streamable = jsb_new_releases.getBoolean("streamable");
            }
            //sampleable
            if (!jsb_new_releases.isNull("sampleable")) {
                item.sampleable = jsb_new_releases.getBoolean("sampleable");
            }
            //downloadable
            if (!jsb_new_releases.isNull("downloadable")) {
                item.downloadable = jsb_new_releases.getBoolean("downloadable");
            }
            //displayable
            if (!jsb_new_releases.isNull("displayable")) {
                item.displayable = jsb_new_releases.getBoolean("displayable");
            }
            //maximum_sampling_rate
            if (!jsb_new_releases.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = jsb_new_releases.getString("maximum_sampling_rate");
            }
            //maximum_bit_depth
            if (!jsb_new_releases.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jsb_new_releases.getString("maximum_bit_depth");
            }
            //articles
            if (!jsb_new_releases.isNull("articles")) {
                JSONArray jsa_articles = jsb_new_releases.getJSONArray("articles");
                if (jsa_articles != null) {
                    int count = jsa_articles.length();
                    for (int i = 0; i < count; i++) {
                        // An array element that is not an object throws here, which drops that
                        // element and every later one and also skips hires.
                        JSONObject jsb_ch = jsa_articles.getJSONObject(i);
                        SearchArticlesItem temp = getArticlesItem(jsb_ch);
                        if (temp != null)
                            item.mArticlesList.add(temp);
                    }
                }
            }

            //hires
            if (!jsb_new_releases.isNull("hires")) {
                item.hires = jsb_new_releases.getBoolean("hires");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Unlike the other item parsers, this one returns null on a JSON type error, so a half-filled
     * article is never added. Null input also gives null.
     */
    private static SearchArticlesItem getArticlesItem(JSONObject jsb_ch) {
        if (jsb_ch == null)
            return null;
        SearchArticlesItem item = new SearchArticlesItem();
        try {
            if (!jsb_ch.isNull("id")) {
                item.id = jsb_ch.getString("id");
            }
            if (!jsb_ch.isNull("label")) {
                item.label = jsb_ch.getString("label");
            }
            if (!jsb_ch.isNull("price")) {
                item.price = jsb_ch.getString("price");
            }
            if (!jsb_ch.isNull("type")) {
                item.itemType = jsb_ch.getString("type");
            }
            if (!jsb_ch.isNull("url")) {
                item.url = jsb_ch.getString("url");
            }
            if (!jsb_ch.isNull("description")) {
                item.description = jsb_ch.getString("description");
            }
            if (!jsb_ch.isNull("currency")) {
                item.currency = jsb_ch.getString("currency");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Delivers the cached response first (if any), then refreshes from the network.
    public static void searchQobuzPlaylists(final int offset, final int limit, final IRequestCallBack callBack) {
        // The URL is also the cache key, so the same limit and offset always hit the same cached
        // entry.
        final String url = DataUtils.getPlaylistsUrl(limit, offset);
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        // The cached entry is used only if it exists and has a non-empty searchUrl. If not, only
        // the network result reaches the callback.
        if (data != null) {
            if (data.searchUrl != null) {
                if (data.searchUrl.length() > 0) {
                    // Decodes with the platform default charset, the same one getBytes uses when
                    // the entry is stored, so the round trip stays consistent on one device.
                    String body = new String(data.content);
                    try {
                        JSONObject jsonb = new JSONObject(body);
                        List<QobuzBaseItem> list = parseData2(jsonb);
                        // callBack is used here without a null check, so callers must pass a
                        // non-null callback to this method.
                        callBack.onSuccess(list);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // A cached body that fails to parse is reported as failed, but the network
                        // request below still runs and may then succeed.
                        callBack.onFailed(new Exception("json error"), 500);
                    }
                }
            }
        }

        LogsUtil.i("MUZO-UI", "searchQobuzPlaylists url = " + url);

        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object t_response) {
                if (t_response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t_response;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String body = item.body;

                    // The raw body is stored under the request URL before parsing, and it replaces
                    // what the next call with the same offset and limit reads first.
                    QobuzRequestBody temp = new QobuzRequestBody();
                    temp.searchUrl = url;
                    temp.content = body.getBytes();

                    LocalDBQobuzBody.getInstance().insertData(temp);

                    JSONObject jsonb = new JSONObject(body);
                    List<QobuzBaseItem> list = parseData2(jsonb);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the exception message is passed on, not the original exception.
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }

            }

            @Override
            public void onFailure(Exception error) {
                // This path alone checks callBack for null; the success paths above call it
                // directly.
                if (callBack != null)
                    callBack.onFailed(error, -1002);
            }
        });
    }

    /**
     * Never returns null. A missing or null "playlists" object, or a JSON error, gives the list
     * built so far. Items parsed before a failing element are kept.
     */
    private static List<QobuzBaseItem> parseData2(JSONObject json) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (json == null)
            return list;
        try {
            JSONObject jsb_playlists = null;
            if (!json.isNull("playlists")) {
                jsb_playlists = json.getJSONObject("playlists");
            }
            // Guards against a "playlists" value that prints as the text null, so no further
            // parsing is tried on it.
            if (jsb_playlists == null || jsb_playlists.toString().equals("null")) {
                return list;
            }
            if (!jsb_playlists.isNull("items")) {
                JSONArray jsa_items = jsb_playlists.getJSONArray("items");
                if (jsa_items != null) {
                    int count = jsa_items.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_items.getJSONObject(i);
                        if (jsb != null) {
                            QobuzBaseItem item = getQobuzPlaylistsItem(jsb);
                            if (item != null)
                                list.add(item);
                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null only for null input. A JSON type error returns the item with the fields filled
     * before the error.
     */
    private static QobuzBaseItem getQobuzPlaylistsItem(JSONObject jsb_playlist_origin) {
        if (jsb_playlist_origin == null) {
            return null;
        }
        QobuzPlaylistItem item = new QobuzPlaylistItem();
        try {
            //tags
            if (!jsb_playlist_origin.isNull("tags")) {
                JSONArray jsa_tags = jsb_playlist_origin.getJSONArray("tags");
                if (jsa_tags != null) {
                    int count = jsa_tags.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_tags.getJSONObject(i);
                        if (jsb != null) {
                            TagsItem temp = getTagItem(jsb);
                            if (temp != null)
                                item.mTagsList.add(temp);
                        }
                    }
                }
            }
            //tracks_count
            if (!jsb_playlist_origin.isNull("tracks_count")) {
                // tracks_count and users_count are kept as strings. getString accepts numbers and
                // returns their text form.
                item.tracks_count = jsb_playlist_origin.getString("tracks_count");
            }
            if (!jsb_playlist_origin.isNull("public_at")) {
                item.public_at = jsb_playlist_origin.getString("public_at");
            }

            //genres
            if (!jsb_playlist_origin.isNull("genres")) {
                JSONArray jsa_genres = jsb_playlist_origin.getJSONArray("genres");
                if (jsa_genres != null) {
                    int count = jsa_genres.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_genres.getJSONObject(i);
                        if (jsb != null) {
                            GenresItem temp = getGenresItem(jsb);
                            if (temp != null)
                                item.mGenresList.add(temp);
                        }
                    }
                }
            }

            //images150
            if (!jsb_playlist_origin.isNull("images150")) {
                JSONArray jsa_images150 = jsb_playlist_origin.getJSONArray("images150");
                if (jsa_images150 != null) {
                    int count = jsa_images150.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images150.getString(i);
                        // An empty path leaves slot i unchanged, so array indexes keep matching
                        // JSON positions and do not shift down.
                        if (!StringUtils.isEmpty(path))
                            item.image_small[i] = path;
                    }
                }
            }
            //is_collaborative
            if (!jsb_playlist_origin.isNull("is_collaborative")) {
                item.is_collaborative = jsb_playlist_origin.getBoolean("is_collaborative");
            }
            //images300
            if (!jsb_playlist_origin.isNull("images300")) {
                JSONArray jsa_images300 = jsb_playlist_origin.getJSONArray("images300");
                if (jsa_images300 != null) {
                    int count = jsa_images300.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images300.getString(i);
                        if (!StringUtils.isEmpty(path))
                            item.image_large[i] = path;
                    }
                }
            }
            //users_count
            if (!jsb_playlist_origin.isNull("users_count")) {
                item.users_count = jsb_playlist_origin.getString("users_count");
            }
            //id
            if (!jsb_playlist_origin.isNull("id")) {
                item.id = jsb_playlist_origin.getString("id");
            }
            //duration
            if (!jsb_playlist_origin.isNull("duration")) {
                String duration = jsb_playlist_origin.getString("duration");
                // Only a digit-only duration is parsed. Any other text leaves the item's duration
                // as it was.
                if (ByteIntConverter.isNumDigits(duration)) {
                    item.setDuration(Long.parseLong(duration));
                }
            }
            //updated_at
            if (!jsb_playlist_origin.isNull("updated_at")) {
                item.updated_at = jsb_playlist_origin.getString("updated_at");
            }
            //is_featured
            if (!jsb_playlist_origin.isNull("is_featured")) {
                item.is_featured = jsb_playlist_origin.getBoolean("is_featured");
            }
            //is_public
            if (!jsb_playlist_origin.isNull("is_public")) {
                item.is_public = jsb_playlist_origin.getBoolean("is_public");
            }
            //description
            if (!jsb_playlist_origin.isNull("description")) {
                item.description = jsb_playlist_origin.getString("description");
            }
            //is_published
            if (!jsb_playlist_origin.isNull("is_published")) {
                item.is_published = jsb_playlist_origin.getBoolean("is_published");
            }
            //name
            if (!jsb_playlist_origin.isNull("name")) {
                item.name = jsb_playlist_origin.getString("name");
            }
            //images
            if (!jsb_playlist_origin.isNull("images")) {
                JSONArray jsa_images = jsb_playlist_origin.getJSONArray("images");
                if (jsa_images != null) {
                    int count = jsa_images.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images.getString(i);
                        if (!StringUtils.isEmpty(path))
                            item.image_thumbnail[i] = path;
                    }
                }
            }
            //created_at
            if (!jsb_playlist_origin.isNull("created_at")) {
                item.created_at = jsb_playlist_origin.getString("created_at");
            }
            //owner
            if (!jsb_playlist_origin.isNull("owner")) {
                // A non-object owner throws, but owner is the last field, so all other fields are
                // already set.
                JSONObject jsb_owner = jsb_playlist_origin.getJSONObject("owner");
                if (!jsb_owner.isNull("id")) {
                    item.owner_id = jsb_owner.getString("id");
                }
                if (!jsb_owner.isNull("name")) {
                    item.owner_name = jsb_owner.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns null for null input or on any JSON type error, so a partly parsed genre never
     * reaches mGenresList.
     */
    private static GenresItem getGenresItem(JSONObject jsb_Genre) {
        if (jsb_Genre == null)
            return null;
        GenresItem item = new GenresItem();
        try {
            //id
            if (!jsb_Genre.isNull("id")) {
                item.id = jsb_Genre.getString("id");
            }
            //percent
            if (!jsb_Genre.isNull("percent")) {
                item.percent = jsb_Genre.getString("percent");
            }
            //name
            if (!jsb_Genre.isNull("name")) {
                item.name = jsb_Genre.getString("name");
            }
            //slug
            if (!jsb_Genre.isNull("slug")) {
                item.slug = jsb_Genre.getString("slug");
            }
            //color
            if (!jsb_Genre.isNull("color")) {
                item.color = jsb_Genre.getString("color");
            }
            //path
            if (!jsb_Genre.isNull("path")) {
                // getJSONArray throws rather than returning null, and the catch below turns that
                // into a null result for this genre.
                JSONArray jsa_path = jsb_Genre.getJSONArray("path");
                int count = jsa_path.length();
                for (int i = 0; i < count; i++) {
                    item.path.add(jsa_path.getInt(i));
                }
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
