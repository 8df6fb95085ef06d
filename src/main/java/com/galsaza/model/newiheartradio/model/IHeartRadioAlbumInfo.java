/*
 * Builds player album info from stations, live radio, custom radio, favorites, recents,
 * recommendations and search results. Each convert overload returns null for null input. Otherwise
 * it builds a new instance with cover art, title, artist and preset name, and usually a preset
 * search URL made from a URL template and the record's id. A music list comes from the shared
 * converter for the same record. Each overload keeps its source record in its own field, so
 * exactly one of those fields is set. The station identity fields are left empty by convert and
 * are copied only by parseChildItem.
 */
package com.galsaza.model.newiheartradio.model;

import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.model.AlbumInfo;

public class IHeartRadioAlbumInfo extends AlbumInfo {
    /**
     * Set only by the station overload.
     */
    public IHeartRadioStation StationItem;
    
    /**
     * kind chooses the search URL through a case-insensitive substring test. Featured is tested
     * first, so a kind containing both words gets the featured URL. A kind matching neither leaves
     * presetSearchUrl null.
     */
    public static AlbumInfo convert(IHeartRadioStation item, String UUID) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.img;
        String kind = item.kind;
        if (kind.toLowerCase().contains("featured")) {
            info.presetSearchUrl = String.format(IHeartRadioConstants.FeaturedSearchUrl(), item.id);
        } else if (kind.toLowerCase().contains("live")) {
            info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
        }
        info.title = item.name;
        info.artist = item.description;
        info.StationItem = item;
        info.presetName = item.name;
        
        // The track list is built from the same record as the album fields, so both describe one
        // source.
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    public LiveRadio LiveRadioItem;
    
    /**
     * Live radio always uses its logo as art and the live search URL keyed by its id.
     */
    public static AlbumInfo convert(LiveRadio item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.logo;
        info.title = item.name;
        info.artist = item.description;
        info.LiveRadioItem = item;
        info.presetName = item.name;
        info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    public CustomRadio CustomRadioItem;
    
    // custom radio
    public static AlbumInfo convert(CustomRadio item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.imagePath;
        info.title = item.label;
        info.artist = item.subLabel;
        info.CustomRadioItem = item;
        info.presetName = item.label;
        // Custom radio always uses the artist search URL with contentId, whatever its subType.
        info.presetSearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.contentId);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    /**
     * Neither field has an initial value, so both stay null wherever a branch sets nothing.
     */
    public String presetName;
    public String presetSearchUrl;
    
    /**
     * The identity fields start empty, and no convert overload changes them. Only parseChildItem
     * fills them, and isCurrStation in the base item compares StationID against a station id.
     */
    public String StationID = "";
    public String stationType = "";
    public String featuredStationId = "";
    
    /**
     * Copies the three station fields from another instance. It reads item directly, so item must
     * not be null.
     */
    public void parseChildItem(IHeartRadioAlbumInfo item) {
        StationID = item.StationID;
        stationType = item.stationType;
        featuredStationId = item.featuredStationId;
    }
    
    public FavoriteItem FavoriteItem;
    
    // for favorite
    public static AlbumInfo convert(FavoriteItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        // type is upper-cased before matching but stationType is not, so ARTIST, TRACK or MOOD
        // match only in upper case. A CR entry matching none of them leaves art and URL null.
        // Example: type "cr", stationType "ARTIST" and artistSeed 42 give the 360-by-360 artist
        // image and the artist search URL for 42.
        String type = item.type;
        String stationType = item.stationType;
        if (type.toUpperCase().contains("CR"))// MOOD, ARTIST, TRACK, LINK
        {
            if (stationType.contains("ARTIST")) {
                info.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)",
                        item.artistSeed);
                info.presetSearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.artistSeed);
            } else if (stationType.contains("TRACK")) {
                info.albumArtURI = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)",
                        item.trackSeed);
                info.presetSearchUrl = String.format(IHeartRadioConstants.TrackSearchUrl(), item.trackSeed);
            } else if (stationType.contains("MOOD")) {
                info.albumArtURI = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)",
                        item.featuredStationId);
                info.presetSearchUrl = String.format(IHeartRadioConstants.FeaturedSearchUrl(), item.featuredStationId);
            }
        } else if (type.toUpperCase().contains("CT"))
        {
            // Talk-show entries take show art from seedShow and get an empty search URL rather
            // than null.
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)",
                    item.seedShow);
            info.presetSearchUrl = "";
        } else {
            // Any other type, LR included, is treated as live and keyed by id.
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", item.id);
            info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
        }
        
        info.title = item.name;
        info.artist = item.subLabel;
        info.FavoriteItem = item;
        info.presetName = item.name;
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    public RecentItem RecentItem;
    
    // for recent
    public static AlbumInfo convert(RecentItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        // radioType is upper-cased and tested in this order: ARTIST, MOOD, TRACK, LIVE, TALK_SHOW,
        // PODCAST. The first match wins, and no match leaves art and URL null.
        String radioType = item.radioType;
        if (radioType.toUpperCase().contains("ARTIST")) {
            // LIVE,ARTIST,MOOD,TRACK,TALK_SHOW,PODCAST
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)",
                    item.seedId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.seedId);
        } else if (radioType.toUpperCase().contains("MOOD")) {
            info.albumArtURI = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)",
                    item.seedId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.FeaturedSearchUrl(), item.seedId);
        } else if (radioType.toUpperCase().contains("TRACK")) {
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)",
                    item.seedId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.TrackSearchUrl(), item.seedId);
        } else if (radioType.toUpperCase().contains("LIVE")) {
            // Live and podcast entries use id, while the other types use seedId.
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", item.id);
            info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
        } else if (radioType.toUpperCase().contains("TALK_SHOW")) {
            // Talk shows reuse the podcast search URL with seedId.
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", item.seedId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.PodcastSearchUrl(), item.seedId);
        } else if (radioType.toUpperCase().contains("PODCAST")) {
            // Podcasts get art only, so presetSearchUrl stays null.
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", item.id);
        }
        
        info.title = item.title;
        info.artist = item.subLabel;
        info.RecentItem = item;
        info.presetName = item.title;
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    public ForYouItem ForYouItem;
    
    // for you
    public static AlbumInfo convert(ForYouItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        // subType is matched case-sensitively here, unlike ForYouItem's own conversion, so a
        // lower-case subType falls through to the last branch.
        if (item.subType.contains("ARTIST")) {
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)",
                    item.contentId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.contentId);
        } else if (item.subType.contains("LIVE")) {
            info.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)",
                    item.contentId);
            info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.contentId);
        } else {
            // Any other subType keeps the record's own image and leaves the search URL null.
            info.albumArtURI = item.imagePath;
        }
        info.title = item.label;
        info.artist = item.subLabel;
        info.ForYouItem = item;
        info.presetName = item.label;
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        
        return info;
    }
    
    public SearchStationItem SearchStationItem;
    
    // for ihrSearch
    public static AlbumInfo convert(SearchStationItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        // Station search results are treated as live stations, with newlogo as art.
        info.albumArtURI = item.newlogo;
        info.title = item.name;
        info.artist = item.description;
        info.SearchStationItem = item;
        info.presetName = item.name;
        info.presetSearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    public SearchArtistItem SearchArtistItem;
    
    //for ihrSearch
    public static AlbumInfo convert(SearchArtistItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.image;
        info.title = item.artistName;
        // Artist results have no secondary line, so artist is set to an empty string.
        info.artist = "";
        info.SearchArtistItem = item;
        info.presetName = item.artistName;
        info.presetSearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.artistId);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    //for ihrSearch
    public SearchSongItem SearchSongItem;
    
    public static AlbumInfo convert(SearchSongItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.image;
        info.title = item.title;
        info.artist = item.artist;
        info.SearchSongItem = item;
        info.presetName = item.title;
        // Song results use the track search URL with trackId.
        info.presetSearchUrl = String.format(IHeartRadioConstants.TrackSearchUrl(), item.trackId);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
    
    //for ihrSearch
    public SearchPodcastItem SearchPodcastItem;
    
    public static AlbumInfo convert(SearchPodcastItem item) {
        if (item == null) {
            return null;
        }
        IHeartRadioAlbumInfo info = new IHeartRadioAlbumInfo();
        info.albumArtURI = item.imagePath;
        info.title = item.title;
        info.artist = item.subtitle;
        info.SearchPodcastItem = item;
        info.presetName = item.title;
        // Podcast results use the podcast search URL with id.
        info.presetSearchUrl = String.format(IHeartRadioConstants.PodcastSearchUrl(), item.id);
        
        info.mMusicList = LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item);
        return info;
    }
}
