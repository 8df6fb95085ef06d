package com.galsaza.model.qobuz.playlist;

import com.galsaza.model.qobuz.QobuzBaseItem;

/**
 * A tag of a Qobuz playlist.
 */
public class TagsItem extends QobuzBaseItem {
    public String featured_tag_id = "";
    public String color = "";
    public String name_json = "";
    public String genre_id = "";
}
