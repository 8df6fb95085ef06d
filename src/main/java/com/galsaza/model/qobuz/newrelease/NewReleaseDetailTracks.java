/*
 * Holds one track of a new-release album detail. It converts the track into the player's
 * structures: an AlbumInfo whose play URI is built from the track id, and a QobuzPlayItem that
 * carries the track's own JSON. It can also be copied into a SearchTracksItem. The streamable and
 * displayable overrides expose this track's own flags to code that works on the base type.
 */
package com.galsaza.model.qobuz.newrelease;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.ByteIntConverter;

/**
 * Qobuz中 新专榜的 专辑详情 的歌曲列表bean对象
 */
public class NewReleaseDetailTracks extends QobuzBaseItem {

    /**
     * Unlike the other fields this has no default, so it starts as null.
     */
    public String work_composer;
    public String composer_id = "";
    public String composer_name = "";

    public String performers = "";
    public String performer_id = "";

    public String performer_name = "";
    public String copyright = "";
    public String work = "";
    public String media_number = "";
    public String track_number = "";
    public String version = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public String purchasable_at = "";

    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public boolean hires = false;


    /**
     * Reports the track's own flag to callers working through QobuzBaseItem.
     */
    @Override
    public boolean streamable(){
        return streamable;
    }
    @Override
    public boolean displayable(){
        return displayable;
    }


    /**
     * Fills the result only when item is a NewReleaseDetailTracks; any other type gives an empty
     * AlbumInfo. song_id is set only when the id is all digits. Otherwise it keeps AlbumInfo's
     * default, and playUri is built from that default. Album and artist data come from the
     * base-item fields of item.
     */
    @Override
    public AlbumInfo convertAlbums(QobuzBaseItem item){
        AlbumInfo info = new AlbumInfo();

        if(item instanceof NewReleaseDetailTracks){
            NewReleaseDetailTracks tracksItem = (NewReleaseDetailTracks) item ;
            info.title = tracksItem.title ;
            info.sourceType = "Qobuz";
            if(ByteIntConverter.isNumDigits(tracksItem.id)){
                info.song_id = Long.parseLong( tracksItem.id );
            }
            info.playUri = "wiimu_search://"+info.song_id ;

            info.album = item.album;
            info.AlbumId = item.AlbumId;
            info.albumArtURI = item.albumArtURI;
            info.artist = item.artist;
            info.creator = item.creator;
            info.Singer_ID = item.Singer_ID;

        }
        return info ;
    }

    /**
     * Same track mapping, but the album and singer data come from the arguments instead of item.
     * The single-entry music list is built from this instance through covert2PlayItem, not from
     * item.
     */
    public AlbumInfo convertAlbums(QobuzBaseItem item, String albumImage, String albumName, String albumId, String singerName, String singerId) {
        AlbumInfo info = new AlbumInfo();

        if(item instanceof NewReleaseDetailTracks){

            NewReleaseDetailTracks tracksItem = (NewReleaseDetailTracks) item ;
            info.title = tracksItem.title ;
            info.sourceType = "Qobuz";
            if(ByteIntConverter.isNumDigits(tracksItem.id)){
                info.song_id = Long.parseLong( tracksItem.id );
            }
            info.playUri = "wiimu_search://"+info.song_id ;

            info.album = albumName;
            info.AlbumId = albumId;
            info.albumArtURI = albumImage;
            info.artist = singerName;
            info.creator = singerName;
            // A non-numeric or empty singerId leaves Singer_ID at its default instead of throwing.
            if(ByteIntConverter.isNumDigits(singerId)){
                info.Singer_ID = Long.parseLong( singerId );
            }
            info.mMusicList = LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(covert2PlayItem(albumImage, singerName,  singerId,  albumName, albumId));
        }

        return info ;
    }

    public LPPlayItem covert2PlayItem(String albumImage, String singerName, String singerId, String albumName, String albumId) {

        QobuzPlayItem childItem = new QobuzPlayItem();
        childItem.setTrackName(this.title);
        childItem.setTrackId(this.id);
        childItem.setTrackImage(albumImage);
        childItem.setTrackArtist(singerName);
        childItem.setArtistId(singerId);
        childItem.setAlbumName(albumName);
        childItem.setAlbumId(albumId);
        childItem.setTrackUrl("wiimu_search://"+this.id);
        childItem.setStepType(1);
        childItem.setItemRealName("NewReleaseDetailTracks");
        childItem.setRealItemJson(GsonCore.toJson(this));
        return childItem;
    }

    /**
     * Only the fields listed are copied. Inherited fields such as title and id, and work and
     * work_composer, stay at SearchTracksItem's defaults.
     */
    public SearchTracksItem convert2SearchTracksItem(){
        SearchTracksItem item = new SearchTracksItem();
        item.composer_id = this.composer_id;
        item.composer_name = this.composer_name;
        item.performers = this.performers;
        item.performer_id = this.performer_id;
        item.performer_name = this.performer_name;
        item.copyright = this.copyright;
        item.media_number = this.media_number;
        item.track_number = this.track_number;
        item.version = this.version;
        item.purchasable = this.purchasable;
        item.sampleable = this.sampleable;
        item.previewable = this.previewable;
        item.streamable = this.streamable;
        item.downloadable = this.downloadable;
        item.displayable = this.displayable;
        item.purchasable_at = this.purchasable_at;
        item.streamable_at = this.streamable_at;
        item.maximum_sampling_rate = this.maximum_sampling_rate;
        item.maximum_bit_depth = this.maximum_bit_depth;
        item.hires = this.hires;
        return item ;
    }


}
