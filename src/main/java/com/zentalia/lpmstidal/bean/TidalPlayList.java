/*
 * Maps one paged Tidal listing response onto the kit's LPPlayMusicList. The page fields (limit,
 * offset, total) become a TidalHeader, and each usable entry becomes a TidalPlayItem. Entries are
 * ItemsBean objects, one recursive shape that also serves as album, artist, creator, media
 * metadata and wrapper. getLPPlayMusicList unwraps each entry to its inner item or playlist, drops
 * non-streamable tracks when the manager asks to hide them, and lets the bean build its own
 * TidalPlayItem. The header and every item share nextPageUrl, and the account attached is read
 * from the LPMSTidalManager singleton at call time.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.LPMSTidalManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields mirror the page envelope of the response. limit and offset drive both the header's paging
 * values and each item's absolute position.
 */
public class TidalPlayList {
    /**
     * Raw entries in response order. When this is null or empty, the built list is empty but the
     * header is still filled in.
     */
    private List<ItemsBean> items;
    private int limit;
    private int offset;
    private int totalNumberOfItems;
    private String type;
    private ItemsBean value;

    /**
     * fatherItem must be non-null: its id, name, type, path and a clone become the header's parent
     * fields. The method builds the header first, then walks items with two counters. index counts
     * only kept entries, so positions stay contiguous, while realPos is i + offset over all raw
     * entries. Example: offset 20 and three entries with the second hidden give positions 1 and 2
     * but realPos 20 and 22.
     */
    public LPPlayMusicList getLPPlayMusicList(TidalPlayItem fatherItem, String layoutType, String headLessTitle, String path, String nextPageUrl) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        TidalHeader tidalHeader = new TidalHeader();
        tidalHeader.setMediaSource("Tidal");
        tidalHeader.setMediaType("SONGLIST-NETWORK");
        // Page size comes from the response's limit, not from the number of entries kept.
        tidalHeader.setPerPage(this.limit);
        tidalHeader.setHeadLessTitle(headLessTitle);
        tidalHeader.setHeadId(fatherItem.getTrackId());
        // The total is passed as text and is the server's count, not the size of this page.
        tidalHeader.setTotalTracks(String.valueOf(totalNumberOfItems));
        tidalHeader.setHeadTitle(fatherItem.getTrackName());
        tidalHeader.setSearchUrl(nextPageUrl);
        tidalHeader.setLayoutType(layoutType);
        tidalHeader.setHeadType(fatherItem.getItemType());
        tidalHeader.setPath(path);
        // The header keeps the result of fatherItem.clone() rather than the caller's instance.
        tidalHeader.setFatherPlayItem(fatherItem.clone());
        // Read from the manager singleton on each call, so the list carries whichever account is
        // current at build time.
        playMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
        List tidalPlayItems = new ArrayList<>();
        // The next page starts at offset + limit regardless of how many entries this page held or
        // hid. With offset 0 and limit 50, the next offset is 50.
        tidalHeader.setNextPageOffset(offset + limit);
        if (items != null && !items.isEmpty()) {
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                ItemsBean itemsBean = items.get(i);
                // Null entries are skipped without consuming an index.
                if (itemsBean != null) {
                    if (itemsBean.getItem() != null) {
                        // The wrapper's type is written onto the inner item as "Music Video"
                        // before unwrapping, because getTidalPlayItem reads the inner bean's type
                        // to flag a video. The write changes the inner bean, so a second call sees
                        // the value already set and behaves the same.
                        if ("video".equals(itemsBean.getType())) {
                            itemsBean.getItem().setType("Music Video");
                        }
                        // Wrapped entries carry the real data in item or playlist. item wins when
                        // both are present, and an entry with neither is used as is.
                        itemsBean = itemsBean.getItem();
                    } else if (itemsBean.getPlaylist() != null) {
                        itemsBean = itemsBean.getPlaylist();
                    }
                    // Only track entries (url containing /track/) are filtered. Albums, playlists
                    // and others are kept even when allowStreaming is false. Skipped entries do
                    // not advance index.
                    if (itemsBean.isTrackItem() && !itemsBean.isAllowStreaming() && LPMSTidalManager.getInstance().isHideNoStreamingItem()) {
                        continue;
                    }
                    // The index handed to the bean is zero-based; the bean stores index + 1 as the
                    // position.
                    TidalPlayItem item = itemsBean.getTidalPlayItem(index, nextPageUrl);
                    // realPos also counts hidden entries, so it maps back to the entry's place in
                    // the server's full list.
                    item.setRealPos(i + offset);
                    index++;
                    tidalPlayItems.add(item);
                }
            }
        }
        // Header and list are set even when no entries survive, so callers always receive the
        // paging data.
        playMusicList.setHeader(tidalHeader);
        playMusicList.setList(tidalPlayItems);
        return playMusicList;
    }

    /**
     * Convenience overload that passes an empty headless title and the parent's own path.
     */
    public LPPlayMusicList getLPPlayMusicList(TidalPlayItem fatherItem, String layoutType, String nextPageUrl) {
        return getLPPlayMusicList(fatherItem, layoutType, "", fatherItem.getPath(), nextPageUrl);
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    public String getType() {
        return type;
    }

    public ItemsBean getValue() {
        return value;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotalNumberOfItems(int totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(ItemsBean value) {
        this.value = value;
    }

    /**
     * One bean type stands for every node in the response. Nested fields such as album, artist,
     * mediaMetadata, creator, item and playlist are themselves ItemsBean, and only some fields are
     * filled for any given node.
     */
    public static class ItemsBean {

        private boolean allowStreaming;
        private ItemsBean album;
        private Object cut;
        private int trackNumber;
        private int volumeNumber;
        private boolean explicit;
        private ItemsBean artist;
        private String type;
        private Object version;
        private String name;
        private String url;
        private int duration;
        private boolean editable;
        /**
         * Declared as Object because the id may arrive as a number or as text; read it through
         * getId.
         */
        private Object id;
        private String image;
        private String created;
        private String lastUpdated;
        private int numberOfTracks;
        private int numberOfVolumes;
        private int numberOfVideos;
        private boolean premiumStreamingOnly;
        private String streamStartDate;
        private Object description;
        private Object lastItemAddedAt;
        private boolean hasVideos;
        private boolean hasArtists;
        private Object videoCover;
        private boolean hasAlbums;
        private boolean hasTracks;
        private int popularity;
        private Object squareImage;
        private String picture;
        private String audioQuality;
        private String copyright;
        private String cover;
        private String title;
        private String isrc;
        private double replayGain;
        private double peak;
        private boolean streamReady;
        private boolean publicPlaylist;
        /**
         * Only its tags list is read, to set the quality flags.
         */
        private ItemsBean mediaMetadata;
        private String uuid;
        private ItemsBean creator;
        private TidalMixBean mixes;
        private String path;
        private ItemsBean playlist;
        private List<ItemsBean> artists;
        private List<ItemsBean> promotedArtists;
        /**
         * Set on wrapper entries; getLPPlayMusicList replaces the wrapper with this inner bean.
         */
        private ItemsBean item;
        private String releaseDate;
        private List<String> audioModes;
        private List<String> tags;
        private String imageId;
        private String upc;


        /**
         * Decided solely by url. A null or empty url is never a track; otherwise any url
         * containing /track/ is.
         */
        public boolean isTrackItem() {
            if (!TextUtils.isEmpty(url)) {
                return url.contains("/track/");
            }
            return false;
        }

        /**
         * Numeric ids may arrive as Double; they are returned without the decimal part.
         */
        public String getId() {
            // Example: 12345.0 becomes "12345", and longValue truncates any fraction. Every other
            // type, including a String, goes through String.valueOf, so a null id yields the text
            // "null".
            if (id instanceof Double) {
                Double d = (Double) id;
                return String.valueOf(d.longValue());
            }
            return String.valueOf(id);
        }

        /**
         * Substring checks run in this order, so a url containing both /track/ and /album/ maps to
         * 5. No match, or an empty url, gives 0.
         */
        private int getItemType(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("/track/")) {
                    return 5;
                } else if (url.contains("/playlist/")) {
                    return 1;
                } else if (url.contains("/album/")) {
                    return 2;
                } else if (url.contains("/artist/")) {
                    return 3;
                }
            }
            return 0;
        }

        /**
         * Builds a playable or browsable item from this bean. type takes precedence over url when
         * choosing the item type, and image and artist values are resolved through the fallback
         * chains below.
         */
        public TidalPlayItem getTidalPlayItem(int index, String nextPageUrl) {
            TidalPlayItem tidalPlayItem = new TidalPlayItem();
            // These type comparisons ignore case, unlike the exact "USER" check below.
            if ("Music Video".equalsIgnoreCase(type)) {
                tidalPlayItem.setVideo(true);
                tidalPlayItem.setItemType(5);
            } else if ("DAILY_MIX".equalsIgnoreCase(type)) {
                tidalPlayItem.setMix(true);
                tidalPlayItem.setItemType(1);
            } else {
                tidalPlayItem.setItemType(getItemType(url));
            }
            // The count includes videos: 10 tracks and 2 videos give 12.
            tidalPlayItem.setNumberOfTracks(numberOfTracks + numberOfVideos);
            tidalPlayItem.setUserPlaylist("USER".equals(type));
            // title is preferred; name is used when title is null or empty.
            tidalPlayItem.setTrackName(TextUtils.isEmpty(title) ? name : title);
            // For item type 1, mixes take their id from getId while playlists use uuid. All other
            // types use getId.
            if (tidalPlayItem.getItemType() == 1) {
                if (tidalPlayItem.isMix()) {
                    tidalPlayItem.setTrackId(getId());
                } else {
                    tidalPlayItem.setTrackId(uuid);
                }
                tidalPlayItem.setLayoutType("intact");
            } else {
                tidalPlayItem.setTrackId(getId());
                // Only item types 2 and 3 get the Reveal layout; other non-1 types leave the
                // layout unset.
                if (tidalPlayItem.getItemType() == 3 || tidalPlayItem.getItemType() == 2) {
                    tidalPlayItem.setLayoutType("Reveal");
                }
            }
            tidalPlayItem.setReleaseDate(releaseDate);
            tidalPlayItem.setCopyright(copyright);
            tidalPlayItem.setPath(path);
            tidalPlayItem.setHasAlbums(hasAlbums);
            tidalPlayItem.setHasArtists(hasArtists);
            tidalPlayItem.setHasPlaylists(hasPlaylists);
            tidalPlayItem.setHasTracks(hasTracks);
            // The track url is set to the page's nextPageUrl, the same value the header uses as
            // its search url.
            tidalPlayItem.setTrackUrl(nextPageUrl);
            // Positions are one-based: index 0 becomes position 1.
            tidalPlayItem.setPosition(index + 1);
            tidalPlayItem.setExplicit(explicit);
            // Quality flags: tags of exactly ["LOSSLESS"] set high. Any other non-empty list,
            // including LOSSLESS plus another tag, sets max. Missing or empty tags set neither.
            if (mediaMetadata != null && mediaMetadata.getTags() != null && !mediaMetadata.getTags().isEmpty()) {
                if (mediaMetadata.getTags().size() == 1 && mediaMetadata.getTags().contains("LOSSLESS")) {
                    tidalPlayItem.setHigh(true);
                } else {
                    tidalPlayItem.setMax(true);
                }
            }
            tidalPlayItem.setAudioModes(audioModes);
            tidalPlayItem.setMixes(mixes);
            // Copied for every item type, although getLPPlayMusicList checks it only for tracks.
            tidalPlayItem.setAllowStreaming(allowStreaming);

            // Sized images are tried smallest first (S, then M, then L). Any hash-based image
            // below overrides the result, because setTrackImage is called again.
            if (images != null) {
                if (!TextUtils.isEmpty(images.getS())) {
                    tidalPlayItem.setTrackImage(images.getS());
                } else if (!TextUtils.isEmpty(images.getM())) {
                    tidalPlayItem.setTrackImage(images.getM());
                } else if (!TextUtils.isEmpty(images.getL())) {
                    tidalPlayItem.setTrackImage(images.getL());
                }
            }
            // Hash-based images are tried in the order cover, album cover, image, picture,
            // imageId. Each hash has its hyphens turned into path separators and is appended to
            // the image host's base URL with a size segment. Example: the hash a-b-c becomes
            // .../a/b/c/320x320.jpg.
            if (!TextUtils.isEmpty(cover)) {
                tidalPlayItem.setTrackImage("https://resources.tidal.com/images/" + cover.replace("-", "/") + "/320x320.jpg");
            } else {
                if (album != null && !TextUtils.isEmpty(album.getCover())) {
                    tidalPlayItem.setTrackImage("https://resources.tidal.com/images/" + album.getCover().replace("-", "/") + "/320x320.jpg");
                } else {
                    if (!TextUtils.isEmpty(image)) {
                        // Only image varies the size: 480x320 when path is empty, otherwise
                        // 320x320.
                        String imageSuffix = TextUtils.isEmpty(path) ? "/480x320.jpg" : "/320x320.jpg";
                        tidalPlayItem.setTrackImage("https://resources.tidal.com/images/" + image.replace("-", "/") + imageSuffix);
                    } else if (!TextUtils.isEmpty(picture)) {
                        tidalPlayItem.setTrackImage("https://resources.tidal.com/images/" + picture.replace("-", "/") + "/320x320.jpg");
                    } else if (!TextUtils.isEmpty(imageId)) {
                        tidalPlayItem.setTrackImage("https://resources.tidal.com/images/" + imageId.replace("-", "/") + "/320x320.jpg");
                    }
                }
            }

            // A single artist takes precedence over the artists list.
            if (artist != null) {
                tidalPlayItem.setTrackArtist(artist.getName());
                tidalPlayItem.setArtistId(artist.getId());
            } else if (artists != null && !artists.isEmpty() && artists.get(0) != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Names are joined with commas and null entries are skipped, so ["A", null, "B"]
                // yields "A,B".
                for (ItemsBean artistBean : artists) {
                    if (artistBean != null) {
                        if (stringBuilder.length() == 0) {
                            stringBuilder = new StringBuilder(artistBean.getName());
                        } else {
                            stringBuilder.append(",").append(artistBean.getName());
                        }
                    }
                }
                tidalPlayItem.setTrackArtist(stringBuilder.toString());
                tidalPlayItem.setArtistId(artists.get(0).getId());
            }


            tidalPlayItem.setTrackDuration(duration);

            // Album name and id stay unset when album is null.
            if (album != null) {
                tidalPlayItem.setAlbumName(album.getTitle());
                tidalPlayItem.setAlbumId(album.getId());
            }
            tidalPlayItem.setCreateTime(created);
            return tidalPlayItem;
        }

        public ItemsBean getPlaylist() {
            return playlist;
        }

        public void setPlaylist(ItemsBean playlist) {
            this.playlist = playlist;
        }

        public TidalMixBean getMixes() {
            return mixes;
        }


        public void setMixes(TidalMixBean mixes) {
            this.mixes = mixes;
        }

        /**
         * Passed through to the item's hasPlaylists flag by getTidalPlayItem.
         */
        private boolean hasPlaylists;


        /**
         * Three image URLs, which getTidalPlayItem reads in the order S, M, L.
         */
        public static class ImagesBean {
            private String L;
            private String M;
            private String S;

            public String getL() {
                return L;
            }

            public void setL(String l) {
                L = l;
            }

            public String getM() {
                return M;
            }

            public void setM(String m) {
                M = m;
            }

            public String getS() {
                return S;
            }

            public void setS(String s) {
                S = s;
            }
        }

        /**
         * Checked before the hash-based image fields, which take precedence whenever one of them
         * is set.
         */
        private ImagesBean images;


        public boolean isAllowStreaming() {
            return allowStreaming;
        }

        public void setAllowStreaming(boolean allowStreaming) {
            this.allowStreaming = allowStreaming;
        }

        public ItemsBean getAlbum() {
            return album;
        }

        public void setAlbum(ItemsBean album) {
            this.album = album;
        }

        public Object getCut() {
            return cut;
        }

        public void setCut(Object cut) {
            this.cut = cut;
        }

        public int getTrackNumber() {
            return trackNumber;
        }

        public void setTrackNumber(int trackNumber) {
            this.trackNumber = trackNumber;
        }

        public int getVolumeNumber() {
            return volumeNumber;
        }

        public void setVolumeNumber(int volumeNumber) {
            this.volumeNumber = volumeNumber;
        }

        public boolean isExplicit() {
            return explicit;
        }

        public void setExplicit(boolean explicit) {
            this.explicit = explicit;
        }

        public ItemsBean getArtist() {
            return artist;
        }

        public void setArtist(ItemsBean artist) {
            this.artist = artist;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public int getNumberOfTracks() {
            return numberOfTracks;
        }

        public void setNumberOfTracks(int numberOfTracks) {
            this.numberOfTracks = numberOfTracks;
        }

        public int getNumberOfVolumes() {
            return numberOfVolumes;
        }

        public void setNumberOfVolumes(int numberOfVolumes) {
            this.numberOfVolumes = numberOfVolumes;
        }

        public int getNumberOfVideos() {
            return numberOfVideos;
        }

        public void setNumberOfVideos(int numberOfVideos) {
            this.numberOfVideos = numberOfVideos;
        }

        public boolean isPremiumStreamingOnly() {
            return premiumStreamingOnly;
        }

        public void setPremiumStreamingOnly(boolean premiumStreamingOnly) {
            this.premiumStreamingOnly = premiumStreamingOnly;
        }

        public String getStreamStartDate() {
            return streamStartDate;
        }

        public void setStreamStartDate(String streamStartDate) {
            this.streamStartDate = streamStartDate;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getLastItemAddedAt() {
            return lastItemAddedAt;
        }

        public void setLastItemAddedAt(Object lastItemAddedAt) {
            this.lastItemAddedAt = lastItemAddedAt;
        }

        public boolean isHasVideos() {
            return hasVideos;
        }

        public void setHasVideos(boolean hasVideos) {
            this.hasVideos = hasVideos;
        }

        public boolean isHasArtists() {
            return hasArtists;
        }

        public void setHasArtists(boolean hasArtists) {
            this.hasArtists = hasArtists;
        }

        public Object getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(Object videoCover) {
            this.videoCover = videoCover;
        }

        public boolean isHasAlbums() {
            return hasAlbums;
        }

        public void setHasAlbums(boolean hasAlbums) {
            this.hasAlbums = hasAlbums;
        }

        public boolean isHasPlaylists() {
            return hasPlaylists;
        }

        public void setHasPlaylists(boolean hasPlaylists) {
            this.hasPlaylists = hasPlaylists;
        }

        public boolean isHasTracks() {
            return hasTracks;
        }

        public void setHasTracks(boolean hasTracks) {
            this.hasTracks = hasTracks;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public Object getSquareImage() {
            return squareImage;
        }

        public void setSquareImage(Object squareImage) {
            this.squareImage = squareImage;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getAudioQuality() {
            return audioQuality;
        }

        public void setAudioQuality(String audioQuality) {
            this.audioQuality = audioQuality;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsrc() {
            return isrc;
        }

        public void setIsrc(String isrc) {
            this.isrc = isrc;
        }

        public double getReplayGain() {
            return replayGain;
        }

        public void setReplayGain(double replayGain) {
            this.replayGain = replayGain;
        }

        public double getPeak() {
            return peak;
        }

        public void setPeak(double peak) {
            this.peak = peak;
        }

        public boolean isStreamReady() {
            return streamReady;
        }

        public void setStreamReady(boolean streamReady) {
            this.streamReady = streamReady;
        }

        public boolean isPublicPlaylist() {
            return publicPlaylist;
        }

        public void setPublicPlaylist(boolean publicPlaylist) {
            this.publicPlaylist = publicPlaylist;
        }

        public ItemsBean getMediaMetadata() {
            return mediaMetadata;
        }

        public void setMediaMetadata(ItemsBean mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }


        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<ItemsBean> getArtists() {
            return artists;
        }

        public void setArtists(List<ItemsBean> artists) {
            this.artists = artists;
        }

        public List<ItemsBean> getPromotedArtists() {
            return promotedArtists;
        }

        public void setPromotedArtists(List<ItemsBean> promotedArtists) {
            this.promotedArtists = promotedArtists;
        }

        public ItemsBean getItem() {
            return item;
        }

        public void setItem(ItemsBean item) {
            this.item = item;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public List<String> getAudioModes() {
            return audioModes;
        }

        public void setAudioModes(List<String> audioModes) {
            this.audioModes = audioModes;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public ItemsBean getCreator() {
            return creator;
        }

        public void setCreator(ItemsBean creator) {
            this.creator = creator;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getUpc() {
            return upc;
        }

        public void setUpc(String upc) {
            this.upc = upc;
        }


    }
}
