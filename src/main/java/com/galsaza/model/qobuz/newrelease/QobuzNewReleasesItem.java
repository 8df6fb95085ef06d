/*
 * Holds one album from the Qobuz new-release list. The same type also receives albums and similar
 * artists through their coverReleaseItem methods. Counts and ids are typed numbers here, unlike
 * the string fields of the source models. covert2PlayItem wraps the album as a QobuzPlayItem of
 * step type 2 for the player, and getImageUrl supplies the large cover.
 */
package com.galsaza.model.qobuz.newrelease;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzNewReleasesItem extends QobuzBaseItem {


    /**
     * Converters fill these int fields after mapping empty strings to 0, so 0 can mean either a
     * real zero or unknown.
     */
    public int tracks_count = 0 ;

    public String image_thumbnail = "" ;
    public String image_small = "" ;
    public String image_large = "" ;
    public int media_count = 0 ;
    public long qobuz_id = 0 ;
    public String streamable_at = "" ;
    public String maximum_sampling_rate = "" ;
    public String maximum_bit_depth = "" ;
    public String popularity = "" ;
    public String artist_name = "" ;
    public String artist_id = "" ;
    public int artist_albums_count = 0 ;
    public String artist_slug = "" ;
    public String label_name = "" ;
    public int label_id = 0 ;
    public int label_albums_count =  0;
    public int label_supplier_id = 0 ;
    public String label_slug = "" ;
    public String released_at = "" ;
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;

    public String genre_name = "" ;
    public String biography_content = "" ;
    public String goodies_original_url = "" ;
    public String copyright = "" ;
    public String release_date_original = "" ;
    public int genre_id = 0 ;
    public String genre_color= "" ;
    public String genre_slug= "" ;
    /**
     * Left empty by both coverReleaseItem methods.
     */
    public List<Integer> genre_path = new ArrayList<> ();
    public boolean hires = false ;
    public String favorited_at = "" ;

    //搜索文章所用
    public List< SearchArticlesItem> mArticlesList = new ArrayList<>();
    public int itemType;

    /**
     * The large cover is the one shown in lists.
     */
    @Override
    public String getImageUrl() {
        return image_large;
    }

    //改造成播放对象
    @Override
    public LPPlayItem covert2PlayItem() {
        // Step type 2 here, against 1 for a single detail track. Only the title, id, artist,
        // duration and large image are set; no track URL or album fields. The full JSON of this
        // item is attached along with its class name.
        QobuzPlayItem childItem = new QobuzPlayItem() ;
        childItem.setTrackName(this.title);
        childItem.setTrackId(this.id);
        childItem.setTrackArtist(this.artist_name);
        childItem.setArtistId(this.artist_id);
        childItem.setTrackDuration(this.duration);
        childItem.setTrackImage(this.image_large );
        childItem.setStepType(2);
        childItem.setItemRealName("QobuzNewReleasesItem");
        childItem.setRealItemJson(GsonCore.toJson(this));
        return childItem;
    }
}
