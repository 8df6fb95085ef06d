/*
 * Models one artist from a search result. coverReleaseItem maps an artist into a
 * QobuzNewReleasesItem. covert2PlayItem presents the artist as a player item, using the name as
 * the title and a localized album count as the artist line, which getTrackArtist builds.
 * getFavoriteAt parses the favorited string, with 0 as the fallback.
 */
package com.galsaza.model.qobuz.search;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchArtistsItem extends QobuzBaseItem {

    public int local_type = -1;
    public String picture = "";
    public String slug = "";
    public String albums_count = "";
    public String favorited_at = "";
    public List<Integer> genre_path = new ArrayList<>();


    public long getFavoriteAt() {
        if (LPMSUtil.isNumber(favorited_at)) {
            return Long.parseLong(favorited_at);
        }
        return 0;
    }


    /**
     * Reads only from the argument. The same id fills id, artist_id and the parsed qobuz_id.
     */
    public QobuzNewReleasesItem coverReleaseItem(SearchArtistsItem item) {
        QobuzNewReleasesItem releasesItem = new QobuzNewReleasesItem();

        releasesItem.title = item.title; // 艺术家title
        releasesItem.artist_name = item.name;
        releasesItem.image_large = item.picture;
        // There is no digits check here: an empty albums_count becomes 0, while a non-numeric one
        // makes parseInt throw NumberFormatException.
        releasesItem.tracks_count = Integer.parseInt(StringUtils.isEmpty(item.albums_count)?"0": item.albums_count);// 艺术家专辑
        // media_count is filled from albums_count, the same source as tracks_count.
        releasesItem.media_count = Integer.parseInt(StringUtils.isEmpty(item.albums_count)?"0": item.albums_count);// 未知参数
        releasesItem.qobuz_id = Integer.parseInt(StringUtils.isEmpty(item.id)?"0": item.id);// 对应id
        releasesItem.id = item.id;
        releasesItem.artist_id = item.id;
        releasesItem.artist_slug = item.slug;


        return releasesItem;
    }

    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackArtist(getTrackArtist());
        playItem.setTrackImage(picture);
        playItem.setStepType(2);
        playItem.setItemRealName("SearchArtistsItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }


    /**
     * Builds the count, a space, and a lowercased localized word. An albums_count of "" counts as
     * 0, and a non-numeric value throws NumberFormatException.
     */
    private String getTrackArtist() {
        int albums=0;
        if(TextUtils.isEmpty(albums_count)){
            albums=  0;
        }else {
            albums=  Integer.parseInt(albums_count);
        }
        String text =  albums +" ";

        // A count of 0 or 1 uses the "qobuz_album" string. Any higher count, such as "5", uses
        // "qobuz_Albums".
        if(albums<=1){
            String a = SkinResourcesUtils.getString("qobuz_album");
            text += a.toLowerCase();

        }else{
            String a = SkinResourcesUtils.getString("qobuz_Albums");
            text += a.toLowerCase();
        }
        return  text ;
    }

}
