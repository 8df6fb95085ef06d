/*
 * Holds one track's metadata as public mutable fields, many of which default to empty strings
 * instead of null. An instance is filled by copying another AlbumInfo, by reading a UPnP
 * MusicTrack, or from a browsed Item, and can be turned into the play item the playback kit takes.
 * getRealSongId and getRealSource each pick a value from several fields in a fixed order of
 * preference. equals adds nothing beyond SortModel's own equality.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;

public class AlbumInfo extends SortModel implements Serializable {

    /**
     * Set to an empty string by the constructor and passed on as the track id by covert2PlayItem;
     * parse(AlbumInfo) does not copy it.
     */
    public String local_id;
    public String id = "";

    public String title = "";
    public String album = "";
    public String creator = "";
    public String artist = "";
    public String albumArtURI = "";
    public String playUri = "";
    public long duration = 1;
    public int songCount = 0;
    public String sourceType = "";
    public int pick_count = 0;
    public int bitrate = 0;
    public String publish_time = "";
    /**
     * Starts as "0", but parse(MusicTrack) clears it to an empty string.
     */
    public String track = "0";
    public String desc = "";
    public String source = "";
    public int quality = 0;
    public String actualQuality = "";

    public String family = "";

    public String subid = "";

    public int skiplimit = 0;

    public String freemium = "";

    public String atmos = "";

    // 播放失败时的错误码
    public String playErrorCode;
    public String playErrorMessage;

    public String canPlay;

    // 电台播放的标志
    public String isLive;
    public String tuneIn_songid = "";
    public String searchUrl = "";

    // 专辑图片
    public String image;

    // follow
    public String isFollowing;

    // follow url
    public String followUrl;

    public long song_id = 0;

    // prime song id
    public String prime_id = "";

    public long Singer_ID = 0;

    public String Format = "";

    public String Size = "";

    public String Type_Description = "";

    public int type = 0;

    public long album_id = 0;

    public String song_ids = "";

    // subtitle 副标题
    public String subtitle;

    public String headerId;

    public String ArtistId = "";

    public String AlbumId = "";

    public int iMoreStatus = 0;

    // 判断是否是视频
    public boolean isVideo;

    public int presetIndex = 0;

    /**
     * Prefers the numeric song_id; when it is 0, falls back to tuneIn_songid unless that is null
     * or empty, and then to prime_id. E.g. song_id 42 gives "42" whatever the other two hold,
     * while song_id 0 with an empty tuneIn_songid returns prime_id, which may itself be empty.
     */
    public String getRealSongId() {
        if (song_id == 0) {
            if (TextUtils.isEmpty(tuneIn_songid)) {
                return prime_id;
            } else {
                return tuneIn_songid;
            }
        } else {
            return "" + song_id;
        }

    }

    /**
     * Shared by reference, not duplicated, when parse(AlbumInfo) copies another item.
     */
    public LPPlayMusicList mMusicList;

    public String rate_hz = "";

    public String format_s = "";

    /**
     * Returns source trimmed, or sourceType as it is when source is null or empty; a source of
     * only spaces is not empty, so it comes back as an empty string, not as sourceType.
     */
    public String getRealSource() {
        if (TextUtils.isEmpty(source)) {
            return sourceType;
        }
        return source.trim();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public AlbumInfo() {
        local_id = "";
    }

    /**
     * Copies the other item's fields into this one by assignment, so object fields such as
     * mMusicList and behavior end up shared; a null argument leaves this unchanged. local_id, id,
     * songCount, desc, source, family, iMoreStatus and presetIndex keep their current values.
     */
    public void parse(AlbumInfo item) {
        if (item == null) {
            return;
        }
        try {
            title = item.title;
            album = item.album;
            creator = item.creator;
            artist = item.artist;
            albumArtURI = item.albumArtURI;
            playUri = item.playUri;
            duration = item.duration;
            sourceType = item.sourceType;
            pick_count = item.pick_count;
            bitrate = item.bitrate;
            publish_time = item.publish_time;
            song_id = item.song_id;
            headerId = item.headerId;
            prime_id = item.prime_id;
            Singer_ID = item.Singer_ID;
            Format = item.Format;
            Size = item.Size;
            Type_Description = item.Type_Description;
            type = item.type;
            album_id = item.album_id;
            song_ids = item.song_ids;

            track = item.track;
            quality = item.quality;
            actualQuality = item.actualQuality;
            subid = item.subid;
            atmos = item.atmos;

            playErrorCode = item.playErrorCode;
            playErrorMessage = item.playErrorMessage;

            canPlay = item.canPlay;

            isLive = item.isLive;
            image = item.image;

            isFollowing = item.isFollowing;
            followUrl = item.followUrl;
            tuneIn_songid = item.tuneIn_songid;
            subtitle = item.subtitle;

            searchUrl = item.searchUrl;

            isVideo = item.isVideo;

            skiplimit = item.skiplimit;
            freemium = item.freemium;

            AlbumId = item.AlbumId;
            ArtistId = item.ArtistId;
            mMusicList = item.mMusicList;
            rate_hz = item.rate_hz;
            format_s = item.format_s;
            behavior = item.behavior;

            originSource = item.originSource;
        } catch (Exception e) {

        }
    }

    /**
     * Copies as above, then overrides sourceType with the given value, so the caller's source
     * replaces the copied one.
     */
    public void parse(AlbumInfo item, String sourceType) {
        parse(item);
        this.sourceType = sourceType;
    }

    /**
     * Reads the track as parse(MusicTrack) does, then sets sourceType, which that parse never
     * touches.
     */
    public void parse(MusicTrack item, String sourceType) {
        parse(item);
        this.sourceType = sourceType;
    }

    public void parse(MusicTrack item) {
        if (item == null) {
            return;
        }
        try {
            String title = item.getTitle();
            String creator = item.getCreator();
            String album = item.getAlbum();

            // 多个艺人以 ";" 连接
            String artist = "";
            // Artist names are joined with ";" and no trailing separator, e.g. artists A and B
            // give "A;B"; with no artists the string stays empty.
            PersonWithRole[] pw = item.getArtists();
            if (pw != null && pw.length > 0) {
                for (int i = 0; i < pw.length; i++) {
                    if (i == pw.length - 1) {
                        artist += pw[i].getName();
                    } else {
                        artist += pw[i].getName() + ";";
                    }
                }
            }

            String albumArtURL = "";
            // Takes the first property whose descriptor name is albumarturi in any letter case; if
            // none matches, the art URL is empty.
            for (DIDLObject.Property p : item.getProperties()) {
                if (p.getDescriptorName().toLowerCase().equals("albumarturi")) {
                    albumArtURL = p.getValue().toString();
                    break;
                }
            }

            // A field is replaced only when the track gives a non-null value that differs, so a
            // null title, creator or album keeps the stored one. artist is never null here, so a
            // track with no artists clears the stored artist.
            if (title != null && !title.equals(this.title)) {
                this.title = title;
            }
            if (creator != null && !creator.equals(this.creator))
                this.creator = creator;
            if (album != null && !album.equals(this.album))
                this.album = album;
            if (artist != null && !artist.equals(this.artist))
                this.artist = artist;
            if (albumArtURL != null && !albumArtURL.equals(this.albumArtURI))
                this.albumArtURI = albumArtURL;
            // track is cleared for every UPnP track read here.
            if (!"".equals(this.track)) {
                this.track = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Lists a subset of fields; id, local_id, source, subid and actualQuality, among others,
        // are not shown.
        return "AlbumInfo [title=" + title + ", album=" + album + ", creator=" + creator + ", artist=" + artist
                + ", albumArtURI=" + albumArtURI + ", playUri=" + playUri + ", duration=" + duration + ", sourceType="
                + sourceType + ", song_id=" + song_id + ", Singer_ID=" + Singer_ID + ", Format=" + Format + ", Size="
                + Size + ", publish_time=" + publish_time + ", Type_Description=" + Type_Description + ", type=" + type
                + ", album_id=" + album_id + ", track=" + track + ", quality=" + quality + ", playErrorCode="
                + playErrorCode + ", playErrorMessage=" + playErrorMessage + ", canPlay=" + canPlay + ", isLive="
                + isLive + ", image=" + image + ", isFollowing=" + isFollowing + ", followUrl=" + followUrl
                + ", tuneIn_songid=" + tuneIn_songid + ", subtitle=" + subtitle + "]";
    }

    /**
     * Copied by parse(AlbumInfo) together with behavior.
     */
    public String originSource;

    public GuiBehavior behavior;

    /**
     * Only the string "1", compared case-insensitively, counts; null or any other value gives
     * false.
     */
    public boolean isFreemium() {
        return "1".equalsIgnoreCase(freemium);
    }

    /**
     * Returns null for a null item; otherwise a new AlbumInfo carrying the item's title, with
     * sourceType fixed to "UPnPServer".
     */
    public static AlbumInfo convertFromItem(Item item) {
        if (item == null)
            return null;
        AlbumInfo info = new AlbumInfo();
        info.title = item.getTitle();
        if (info.creator == null) {
            info.creator = "";
        }
        info.artist = info.creator;
        info.sourceType = "UPnPServer";
        return info;
    }

    /**
     * Maps fields onto a new play item: creator, not artist, becomes the track artist, local_id
     * becomes the track id, and the numeric album_id and Singer_ID become strings, so unset ids
     * arrive as "0".
     */
    public LPPlayItem covert2PlayItem() {
        LPPlayItem item = new LPPlayItem();
        item.setAlbumName(this.album);
        item.setTrackImage(this.albumArtURI);
        item.setTrackArtist(this.creator);
        item.setTrackUrl(this.playUri);
        item.setTrackId(this.local_id);

        item.setAlbumId(String.valueOf(this.album_id));
        item.setTrackName(this.title);
        item.setTrackDuration(this.duration);
        item.setArtistId(String.valueOf(this.Singer_ID));
        return item;
    }


    public String getAlbum() {
        return album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public String getArtist() {
        return artist;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getCreator() {
        return creator;
    }

    public long getDuration() {
        return duration;
    }

    public int getPick_Count() {
        return pick_count;
    }

    public String getPlayUri() {
        return playUri;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getTracks() {
        return track;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPick_Count(int pick_Count) {
        this.pick_count = pick_Count;
    }

    public void setPlayUri(String playUri) {
        this.playUri = playUri;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
