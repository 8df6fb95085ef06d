package com.galsaza.action.qobuz;

import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Helpers that parse JSON search responses (artists, tracks, articles, playlists and albums)
// into their model objects.
public class QobuzRequestAction {

    /**
     * Builds the artist page from a search response object. The page fields limit, offset and
     * total are copied first, then each element of "items" is parsed with getSearchArtistItem.
     */
    private static SearchArtistsData getSearchArtistChild(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchArtistsData data = new SearchArtistsData();
        try {
            if (!json.isNull("limit")) {
                data.limit = json.getInt("limit");
            }
            if (!json.isNull("offset")) {
                data.offset = json.getInt("offset");
            }
            if (!json.isNull("total")) {
                data.total = json.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!json.isNull("items")) {
                jsb_Items = json.getJSONArray("items");
            }

            // A null result here covers three cases: the input was null, "items" was absent or
            // JSON null, and "items" was an empty array. Callers therefore cannot tell "no
            // results" from "no data". The limit, offset and total values already read are
            // discarded with the object.
            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                SearchArtistsItem item = getSearchArtistItem(jsb_Item);
                // Entries whose parser returns null are skipped, so the list can be shorter than
                // the JSON array and its indexes need not match the JSON positions.
                if(item!=null) {
                    data.mArtistsItemList.add(item);
                }
            }
        } catch (JSONException e) {
            // A JSONException on the page fields, the array, or a non-object element stops the
            // loop. The method then falls through and returns the object with only the items added
            // so far, not null.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses one artist entry. Keys that are missing or JSON null leave the model's defaults
     * unchanged, since isNull is true in both cases.
     */
    private static SearchArtistsItem getSearchArtistItem(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchArtistsItem artistsItem = new SearchArtistsItem();
            if (!jsb_Item.isNull("id")) {
                artistsItem.id = jsb_Item.getString("id");
            }

            if (!jsb_Item.isNull("slug")) {
                artistsItem.slug =jsb_Item.getString("slug");
            }

            // When "image" is present it takes priority over "picture", and its sizes are tried in
            // the order small, medium, large, with the first non-null one used. If "image" exists
            // but all three sizes are null, picture stays unset even when a top-level "picture" is
            // also present, because the else-branch is then skipped.
            if(!jsb_Item.isNull("image")) {
                JSONObject jsb_Picture = jsb_Item.getJSONObject("image");
                if(!jsb_Picture.isNull("small")) {
                    artistsItem.picture = jsb_Picture.getString("small");
                } else if(!jsb_Picture.isNull("medium")) {
                    artistsItem.picture = jsb_Picture.getString("medium");
                } else if(!jsb_Picture.isNull("large")) {
                    artistsItem.picture = jsb_Picture.getString("large");
                }
            }else if(!jsb_Item.isNull("picture")) {
                artistsItem.picture = jsb_Item.getString("picture");
            }

            if (!jsb_Item.isNull("albums_count")) {
                artistsItem.albums_count = jsb_Item.getString("albums_count");
            }

            if (!jsb_Item.isNull("name")) {
                artistsItem.name = jsb_Item.getString("name");
            }

            if (!jsb_Item.isNull("favorited_at")) {
                artistsItem.favorited_at = jsb_Item.getString("favorited_at");
            }
            return artistsItem;
        } catch (JSONException e) {
            // Any JSONException drops the whole artist, including fields assigned before the
            // failure. The caller then skips it.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the track page, following the same rules as the artist page: null for null input or
     * empty "items", and the partial list kept on a parse error.
     */
    private static SearchTracksData getSearchTracksChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchTracksData data = new SearchTracksData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                SearchTracksItem item = getTracksItem(jsb_Item);
                if(item!=null) {
                    data.mTracksItemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses one track entry, including its nested composer, album (with genre, image, label and
     * artist), and performer objects. Each nested value is flattened into prefixed fields on the
     * single SearchTracksItem. Missing or JSON-null keys at any level leave the corresponding
     * fields at their defaults.
     */
    private static SearchTracksItem getTracksItem(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchTracksItem item = new SearchTracksItem();
            if (!jsb_Item.isNull("id")) {
                item.id = jsb_Item.getString("id");
            }

            if(!jsb_Item.isNull("composer")) {
                // getJSONObject throws when "composer" holds a non-object value such as a string.
                // That exception aborts the whole track, not just the composer fields.
                JSONObject jsb_Composer = jsb_Item.getJSONObject("composer");
                if (jsb_Composer != null) {
                    if(!jsb_Composer.isNull("id")) {
                        item.composer_id = jsb_Composer.getString("id");
                    }

                    if (!jsb_Composer.isNull("name")) {
                        item.composer_name = jsb_Composer.getString("name");
                    }
                }
            }

            if (!jsb_Item.isNull("title")) {
                item.title = jsb_Item.getString("title");
            }

            if (!jsb_Item.isNull("performers")) {
                item.performers = jsb_Item.getString("performers");
            }

            if (!jsb_Item.isNull("duration")) {
                // Track duration is read as a number into a long, while album duration further
                // down is kept as a string. A non-numeric track duration throws and drops the
                // track.
                item.duration = jsb_Item.getLong("duration");
            }

            // Album fields are only set when "album" is a non-null object. Otherwise every album_*
            // field and AlbumId keep their defaults.
            if(!jsb_Item.isNull("album")) {
                JSONObject jsb_Album = jsb_Item.getJSONObject("album");
                if (jsb_Album != null) {
                    if(!jsb_Album.isNull("tracks_count")) {
                        item.album_tracks_count = jsb_Album.getString("tracks_count");
                    }
                    if(!jsb_Album.isNull("genre")) {
                        JSONObject jsb_Genre = jsb_Album.getJSONObject("genre");
                        if(jsb_Genre != null) {
                            if(!jsb_Genre.isNull("path")) {
                                // The genre path keeps the JSON order, appended one element at a
                                // time. A non-integer element makes getInt throw, which drops the
                                // entire track, so a partial path is never exposed.
                                JSONArray jsb_Path = jsb_Genre.getJSONArray("path");
                                if(jsb_Path != null) {
                                    int pathLengh = jsb_Path.length();
                                    for(int j=0; j<pathLengh;j++) {
                                        int path = jsb_Path.getInt(j);
                                        item.album_genre_path.add(path);
                                    }
                                }
                            }
                            
                            if(!jsb_Genre.isNull("id")) {
                                item.album_genre_id = jsb_Genre.getString("id");
                            }
                            
                            if(!jsb_Genre.isNull("slug")) {
                                item.album_genre_slug = jsb_Genre.getString("slug");
                            }
                            
                            if(!jsb_Genre.isNull("color")) {
                                item.album_genre_color = jsb_Genre.getString("color");
                            }
                            
                            if(!jsb_Genre.isNull("name")) {
                                item.album_genre_name = jsb_Genre.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("image")) {
                        JSONObject jsb_Image = jsb_Album.getJSONObject("image");
                        if(jsb_Image != null) {
                            if(!jsb_Image.isNull("small")) {
                                item.album_image_small = jsb_Image.getString("small");
                            }
                            if(!jsb_Image.isNull("large")) {
                                item.album_image_large = jsb_Image.getString("large");
                            }
                            
                            if(!jsb_Image.isNull("thumbnail")) {
                                item.album_image_thumbnail = jsb_Image.getString("thumbnail");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("media_count")) {
                        item.album_media_count = jsb_Album.getString("media_count");
                    }
                    
                    if(!jsb_Album.isNull("label")) {
                        JSONObject jsb_Label = jsb_Album.getJSONObject("label");
                        if(jsb_Label != null) {
                            if(!jsb_Label.isNull("id")) {
                                item.album_label_id= jsb_Label.getString("id");
                            }
                            if(!jsb_Label.isNull("slug")) {
                                item.album_label_slug = jsb_Label.getString("slug");
                            }
                            if(!jsb_Label.isNull("supplier_id")) {
                                item.album_label_supplier_id = jsb_Label.getString("supplier_id");
                            }
                            if(!jsb_Label.isNull("albums_count")) {
                                item.album_label_albums_count = jsb_Label.getString("albums_count");
                            }
                            if(!jsb_Label.isNull("name")) {
                                item.album_label_name = jsb_Label.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("id")) {
                        item.AlbumId= jsb_Album.getString("id");
                    }
                    
                    if(!jsb_Album.isNull("released_at")) {
                        item.album_released_at = jsb_Album.getString("released_at");
                    }
                    
                    if(!jsb_Album.isNull("title")) {
                        item.album_title = jsb_Album.getString("title");
                    }
                    
                    if(!jsb_Album.isNull("duration")) {
                        item.album_duration = jsb_Album.getString("duration");
                    }
                    
                    if(!jsb_Album.isNull("artist")) {
                        JSONObject jsb_Artsit = jsb_Album.getJSONObject("artist");
                        if(jsb_Artsit != null) {
                            if(!jsb_Artsit.isNull("id")) {
                                item.album_artist_id = jsb_Artsit.getString("id");
                            }
                            if(!jsb_Artsit.isNull("slug")) {
                                item.album_artist_slug = jsb_Artsit.getString("slug");
                            }
                            if(!jsb_Artsit.isNull("albums_count")) {
                                item.album_artist_albums_count = jsb_Artsit.getString("albums_count");
                            }
                            if(!jsb_Artsit.isNull("name")) {
                                item.album_artist_name = jsb_Artsit.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("qobuz_id")) {
                        item.album_qobuz_id = jsb_Album.getString("qobuz_id");
                    }
                    
                    // Flags are read with getBoolean. A value that is neither a boolean nor a
                    // boolean-like string throws and drops the track.
                    if(!jsb_Album.isNull("purchasable")) {
                        item.album_purchasable = jsb_Album.getBoolean("purchasable");
                    }
                    
                    if(!jsb_Album.isNull("streamable")) {
                        item.album_streamable = jsb_Album.getBoolean("streamable");
                    }
                    
                    if(!jsb_Album.isNull("previewable")) {
                        item.album_previewable = jsb_Album.getBoolean("previewable");
                    }
                    
                    if(!jsb_Album.isNull("sampleable")) {
                        item.album_sampleable = jsb_Album.getBoolean("sampleable");
                    }
                    
                    if(!jsb_Album.isNull("downloadable")) {
                        item.album_downloadable = jsb_Album.getBoolean("downloadable");
                    }
                    
                    if(!jsb_Album.isNull("displayable")) {
                        item.album_displayable = jsb_Album.getBoolean("displayable");
                    }
                    
                    if(!jsb_Album.isNull("purchasable_at")) {
                        item.album_purchasable_at = jsb_Album.getString("purchasable_at");
                    }
                    
                    if(!jsb_Album.isNull("popularity")) {
                        item.album_popularity = jsb_Album.getString("popularity");
                    }
                    
                    if(!jsb_Album.isNull("streamable_at")) {
                        item.album_streamable_at = jsb_Album.getString("streamable_at");
                    }
                    
                    if(!jsb_Album.isNull("maximum_sampling_rate")) {
                        item.album_maximum_sampling_rate = jsb_Album.getString("maximum_sampling_rate");
                    }
                    
                    if(!jsb_Album.isNull("maximum_bit_depth")) {
                        item.album_maximum_bit_depth = jsb_Album.getString("maximum_bit_depth");
                    }
                }
            }

            
            if(!jsb_Item.isNull("performer")) {
                JSONObject jsb_Performer = jsb_Item.getJSONObject("performer");
                if(jsb_Performer!= null) {
                    if(!jsb_Performer.isNull("id")) {
                        item.performer_id = jsb_Performer.getString("id");
                    }
                    if(!jsb_Performer.isNull("name")) {
                        item.performer_name = jsb_Performer.getString("name");
                    }
                }
            }

            if(!jsb_Item.isNull("media_number")) {
                item.media_number= jsb_Item.getString("media_number");
            }

            if(!jsb_Item.isNull("copyright")) {
                item.copyright= jsb_Item.getString("copyright");
            }

            if(!jsb_Item.isNull("track_number")) {
                item.track_number= jsb_Item.getString("track_number");
            }

            if(!jsb_Item.isNull("version")) {
                item.version= jsb_Item.getString("version");
            }

            if(!jsb_Item.isNull("purchasable")) {
                item.purchasable= jsb_Item.getBoolean("purchasable");
            }

            if(!jsb_Item.isNull("streamable")) {
                item.streamable= jsb_Item.getBoolean("streamable");
            }

            if(!jsb_Item.isNull("previewable")) {
                item.previewable= jsb_Item.getBoolean("previewable");
            }

            if(!jsb_Item.isNull("sampleable")) {
                item.sampleable= jsb_Item.getBoolean("sampleable");
            }

            if(!jsb_Item.isNull("downloadable")) {
                item.downloadable= jsb_Item.getBoolean("downloadable");
            }

            if(!jsb_Item.isNull("displayable")) {
                item.displayable= jsb_Item.getBoolean("displayable");
            }

            if(!jsb_Item.isNull("purchasable_at")) {
                item.purchasable_at= jsb_Item.getString("purchasable_at");
            }

            if(!jsb_Item.isNull("streamable_at")) {
                item.streamable_at= jsb_Item.getString("streamable_at");
            }

            if(!jsb_Item.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate= jsb_Item.getString("maximum_sampling_rate");
            }

            if(!jsb_Item.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth= jsb_Item.getString("maximum_bit_depth");
            }

            if(!jsb_Item.isNull("hires")) {
                item.hires= jsb_Item.getBoolean("hires");
            }

            return item;
        } catch (JSONException e) {
            // As with artists, one malformed field discards the whole track, and the caller leaves
            // it out of the list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the article page. The paging fields and the null-on-empty rule match the other search
     * sections.
     */
    private static SearchArticlesData getSearchArticlesChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchArticlesData data = new SearchArticlesData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }
            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                // Any non-null object becomes an item, so the list length equals the number of
                // non-null JSON entries.
                SearchArticlesItem items = getSearchArticlesItems(jsb_Item);
                if(items!=null) {
                    data.mArticlesItemList.add(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static SearchArticlesItem getSearchArticlesItems(JSONObject jsb_item) {
        if (jsb_item == null) {
            return null;
        }

        SearchArticlesItem item = new SearchArticlesItem();
        return item;
    }

    /**
     * Builds the playlist page from the paging fields and each "items" element, parsed through
     * getSearchPlaylistsTrack. It returns null for null input or an empty "items" array.
     */
    private static SearchPlaylistsData getSearchPlaylistsItem(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchPlaylistsData data = new SearchPlaylistsData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_item = jsb_Items.getJSONObject(i);
                SearchPlaylistsItem items = getSearchPlaylistsTrack(jsb_item);
                if(items!=null) {
                    data.mPlaylistsItemsList.add(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses one playlist entry. A JSONException in any field, including a nested genre, image
     * list or owner, discards the whole playlist.
     */
    private static SearchPlaylistsItem getSearchPlaylistsTrack(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchPlaylistsItem item = new SearchPlaylistsItem();

            if (!jsb_Item.isNull("tracks_count")) {
                item.tracks_count = jsb_Item.getString("tracks_count");
            }

            if (!jsb_Item.isNull("public_at")) {
                item.public_at = jsb_Item.getString("public_at");
            }

            // Genre entries are parsed in JSON order, and entries that yield null are left out, so
            // mGenresList can be shorter than the JSON array. A non-object element throws and
            // drops the playlist.
            if (!jsb_Item.isNull("genres")) {
                JSONArray jsb_Genres = jsb_Item.getJSONArray("genres");
                if(jsb_Genres != null) {
                    int genresLength = jsb_Genres.length();
                    for(int k=0; k<genresLength; k++) {
                        JSONObject jsb_genresItem = jsb_Genres.getJSONObject(k);
                        GenresItem genresItem = getGenresItem(jsb_genresItem);
                        if(genresItem != null) {
                            item.mGenresList.add(genresItem);
                        }
                    }
                }
            }

            // Image URLs are stored at the same index they have in the JSON array, so position m
            // in image_150 corresponds to element m of "images150". The same holds for images300
            // and images below.
            if (!jsb_Item.isNull("images150")) {
                JSONArray jsb_ImageList150 = jsb_Item.getJSONArray("images150");
                if(jsb_ImageList150 != null) {
                    int imageLength150 = jsb_ImageList150.length();
                    for(int m=0; m<imageLength150; m++) {
                        String imageUrl = jsb_ImageList150.getString(m);
                        item.image_150[m] = imageUrl;
                    }
                }
            }

            if(!jsb_Item.isNull("published_from")) {
                item.published_from = jsb_Item.getString("published_from");
            }

            if(!jsb_Item.isNull("published_to")) {
                item.published_to = jsb_Item.getString("published_to");
            }

            if(!jsb_Item.isNull("is_collaborative")) {
                item.is_collaborative = jsb_Item.getBoolean("is_collaborative");
            }

            if (!jsb_Item.isNull("images300")) {
                JSONArray jsb_ImageList300 = jsb_Item.getJSONArray("images300");
                if(jsb_ImageList300 != null) {
                    int imageLength300 = jsb_ImageList300.length();
                    for(int n=0; n<imageLength300; n++) {
                        String imageUrl = jsb_ImageList300.getString(n);
                        item.image_300[n] = imageUrl;
                    }
                }
            }

            if(!jsb_Item.isNull("users_count")) {
                item.users_count = jsb_Item.getString("users_count");
            }

            if (!jsb_Item.isNull("id")) {
                item.id = jsb_Item.getString("id");
            }

            if (!jsb_Item.isNull("duration")) {
                item.duration = jsb_Item.getLong("duration");
            }

            if(!jsb_Item.isNull("updated_at")) {
                item.updated_at = jsb_Item.getString("updated_at");
            }

            if(!jsb_Item.isNull("is_featured")) {
                item.is_featured = jsb_Item.getBoolean("is_featured");
            }

            // featured_artists is checked but not parsed
            jsb_Item.isNull("featured_artists");

            if(!jsb_Item.isNull("is_public")) {
                item.is_public = jsb_Item.getBoolean("is_public");
            }

            if(!jsb_Item.isNull("description")) {
                item.description = jsb_Item.getString("description");
            }

            if(!jsb_Item.isNull("name")) {
                item.name = jsb_Item.getString("name");
            }

            // Owner id and name are only filled when "owner" is a non-null object. A non-object
            // value throws and drops the playlist.
            if(!jsb_Item.isNull("owner")) {
                JSONObject jsb_Owner = jsb_Item.getJSONObject("owner");
                if(jsb_Owner != null) {
                    if(!jsb_Owner.isNull("id")) {
                        item.owner_id = jsb_Owner.getString("id");
                    }

                    if(!jsb_Owner.isNull("name")) {
                        item.owner_name = jsb_Owner.getString("name");
                    }
                }
            }

            if (!jsb_Item.isNull("images")) {
                JSONArray jsb_Images = jsb_Item.getJSONArray("images");
                if(jsb_Images != null) {
                    int length = jsb_Images.length();
                    for(int i=0; i<length; i++) {
                        String url = jsb_Images.getString(i);
                        item.images[i] = url;
                    }
                }
            }

            if(!jsb_Item.isNull("created_at")) {
                item.created_at = jsb_Item.getString("created_at");
            }

            if(!jsb_Item.isNull("timestamp_position")) {
                item.timestamp_position = jsb_Item.getString("timestamp_position");
            }

            if(!jsb_Item.isNull("is_published")) {
                item.is_published = jsb_Item.getBoolean("is_published");
            }

            if (!jsb_Item.isNull("title")) {
                item.title = jsb_Item.getString("title");
            }

            if (!jsb_Item.isNull("tracks_count")) {
                item.tracks_count = jsb_Item.getString("tracks_count");
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the album page. Paging fields come first, then each "items" element is passed to
     * getAlbumsItem, and null results are skipped.
     */
    private static SearchAlbumsData getSearchAlbumsChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchAlbumsData data = new SearchAlbumsData();

        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            // An empty or missing "items" array returns null even though limit, offset and total
            // may already have been read.
            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_item = jsb_Items.getJSONObject(i);
                SearchAlbumsItem items = getAlbumsItem(jsb_item);
                if(items!=null) {
                    data.mAlbumItemsList.add(items);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the albums parsed so far are kept and the page is still returned.
            e.printStackTrace();
        }

        return data;
    }


}
