/*
 * Holds the fields of a JSON-mapped response from a music catalog in one flat, mutable bean:
 * album, artist, track, genre, image, paging and format fields all sit side by side. Nested
 * objects such as data, links, meta and query reuse this same type, so one class describes every
 * level, while loosely shaped parts are kept as Object. getResult and getResultList turn such an
 * Object into this type, or into a list of it, by writing it to JSON with GsonCore and reading it
 * back. Every other member is a plain getter or setter with no checks.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.GsonCore;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also walks every non-null field value, including nested
 * instances and whatever objects the Object-typed fields hold.
 */
public class NapsterRequestResult implements Serializable {

    private String accountPartner;

    private String albumId;

    private String albumName;

    /**
     * Untyped; getResult or getResultList can retype such a value into this class or into a list
     * of it. The other Object fields, such as artists, blurbs, genres, images and tracks, are held
     * the same way.
     */
    private Object albums;

    private String artistId;

    private String artistName;

    private Object artists;

    private String author;

    /**
     * Primitive numbers start at 0 and booleans at false, so an unset value cannot be told apart
     * from a real 0 or false; only the reference fields can be null.
     */
    private long bitrate;

    private Object blurbs;

    /**
     * Typed as this same class, so a nested object is read with the full field set and may itself
     * contain further nested instances to any depth; it stays null until set.
     */
    private NapsterRequestResult childGenres;

    private String contentId;

    private NapsterRequestResult contributingArtists;

    private String contributor;

    private NapsterRequestResult contributors;

    private String copyright;

    private NapsterRequestResult data;

    private String date;

    private String dateFavorited;

    private String description;

    private long disc;

    private long discCount;

    private NapsterRequestResult discographies;

    private long favoriteCount;

    private NapsterRequestResult favorites;

    /**
     * Each element is a full instance of this class, so it carries every field; the list stays
     * null rather than empty until it is set.
     */
    private List<NapsterRequestResult> formats;

    private Object genres;

    private long height;

    private String href;

    private String id;

    /**
     * ids and main hold plain strings, not nested instances.
     */
    private List<String> ids;

    private String image;

    private String imageType;

    private Object images;

    private long index;

    private String isrc;

    private String label;

    /**
     * limit, offset, returnedCount, total and totalCount are separate longs; nothing in this class
     * checks them against each other or against the lengths of the lists.
     */
    private long limit;

    private NapsterRequestResult links;

    private List<NapsterRequestResult> losslessFormats;

    private List<String> main;

    private String mainartist;

    private Object members;

    private NapsterRequestResult meta;

    private String modified;

    private String name;

    private String next;

    private long offset;

    private Object order;

    private String originallyReleased;

    private NapsterRequestResult parentGenres;

    private long playbackSeconds;

    private Object playlists;

    private Object posts;

    private String previewURL;

    private String primaryArtist;

    private String primaryMedia;

    private String privacy;

    private NapsterRequestResult query;

    private String released;

    private long returnedCount;

    private Object sampleArtists;

    private long sampleBits;

    private long sampleRate;

    private String shortcut;

    private Object status;

    private Object tags;

    private long total;

    private long totalCount;

    private long trackCount;

    private Object tracks;

    private String type;

    private String typeFavorited;

    private String upc;

    private String url;

    private long version;

    private long width;

    /**
     * Boolean fields named with an is prefix keep it (isDefault, isExplicit, isStreamable), while
     * favorite and freePlayCompliant have none; the accessors below drop the prefix in their
     * setters in every case.
     */
    private boolean favorite;

    private boolean isDefault;

    private boolean freePlayCompliant;

    private boolean isAvailableInAtmos;

    private boolean isAvailableInHiRes;

    private boolean isExplicit;

    private boolean isProtected;

    private boolean isSingle;

    private boolean isStreamable;

    /**
     * Reads no state of this instance, so the result depends only on the argument, and any
     * instance, even an empty one, can do the conversion.
     */
    public List<NapsterRequestResult> getResultList(Object result) {
        // The braces create an anonymous subclass, which keeps the generic type
        // List<NapsterRequestResult> available at runtime despite erasure; TypeToken's constructor
        // is protected, so the braces are also needed for this to compile.
        TypeToken<List<NapsterRequestResult>> typeToken = new TypeToken<List<NapsterRequestResult>>() {
        };
        // The argument is written out as JSON text and parsed again into the target type, so a
        // value held in one of the Object fields can be retyped without knowing its runtime class.
        return GsonCore.fromModelJson(GsonCore.toJson(result), typeToken);
    }

    public NapsterRequestResult getResult(Object result) {
        // A plain Class literal is enough here because the target type has no generic parameter,
        // unlike the list form above.
        return GsonCore.fromJson(GsonCore.toJson(result), NapsterRequestResult.class);
    }

    public String getAccountPartner() {
        return accountPartner;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * Returns the untyped value as stored; pass it to getResult or getResultList to read it
     * through this class.
     */
    public Object getAlbums() {
        return albums;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public Object getArtists() {
        return artists;
    }

    public String getAuthor() {
        return author;
    }

    public long getBitrate() {
        return bitrate;
    }

    public Object getBlurbs() {
        return blurbs;
    }

    public NapsterRequestResult getChildGenres() {
        return childGenres;
    }

    public String getContentId() {
        return contentId;
    }

    public NapsterRequestResult getContributingArtists() {
        return contributingArtists;
    }

    public String getContributor() {
        return contributor;
    }

    public NapsterRequestResult getContributors() {
        return contributors;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Returns the nested instance itself, or null when nothing was set.
     */
    public NapsterRequestResult getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDateFavorited() {
        return dateFavorited;
    }

    public String getDescription() {
        return description;
    }

    public long getDisc() {
        return disc;
    }

    public long getDiscCount() {
        return discCount;
    }

    public NapsterRequestResult getDiscographies() {
        return discographies;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public NapsterRequestResult getFavorites() {
        return favorites;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<NapsterRequestResult> getFormats() {
        return formats;
    }

    public Object getGenres() {
        return genres;
    }

    public long getHeight() {
        return height;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getImage() {
        return image;
    }

    public String getImageType() {
        return imageType;
    }

    public Object getImages() {
        return images;
    }

    public long getIndex() {
        return index;
    }

    public String getIsrc() {
        return isrc;
    }

    public String getLabel() {
        return label;
    }

    public long getLimit() {
        return limit;
    }

    public NapsterRequestResult getLinks() {
        return links;
    }

    public List<NapsterRequestResult> getLosslessFormats() {
        return losslessFormats;
    }

    public List<String> getMain() {
        return main;
    }

    public String getMainartist() {
        return mainartist;
    }

    public Object getMembers() {
        return members;
    }

    public NapsterRequestResult getMeta() {
        return meta;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public String getNext() {
        return next;
    }

    public long getOffset() {
        return offset;
    }

    public Object getOrder() {
        return order;
    }

    public String getOriginallyReleased() {
        return originallyReleased;
    }

    public NapsterRequestResult getParentGenres() {
        return parentGenres;
    }

    public long getPlaybackSeconds() {
        return playbackSeconds;
    }

    public Object getPlaylists() {
        return playlists;
    }

    public Object getPosts() {
        return posts;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getPrimaryArtist() {
        return primaryArtist;
    }

    public String getPrimaryMedia() {
        return primaryMedia;
    }

    public String getPrivacy() {
        return privacy;
    }

    public NapsterRequestResult getQuery() {
        return query;
    }

    public String getReleased() {
        return released;
    }

    public long getReturnedCount() {
        return returnedCount;
    }

    public Object getSampleArtists() {
        return sampleArtists;
    }

    public long getSampleBits() {
        return sampleBits;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public String getShortcut() {
        return shortcut;
    }

    public Object getStatus() {
        return status;
    }

    public Object getTags() {
        return tags;
    }

    public long getTotal() {
        return total;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getTrackCount() {
        return trackCount;
    }

    public Object getTracks() {
        return tracks;
    }

    public String getType() {
        return type;
    }

    public String getTypeFavorited() {
        return typeFavorited;
    }

    public String getUpc() {
        return upc;
    }

    public String getUrl() {
        return url;
    }

    public long getVersion() {
        return version;
    }

    public long getWidth() {
        return width;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * The method shares its name with the field isDefault; this is legal because Java keeps
     * methods and fields in separate namespaces.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isFreePlayCompliant() {
        return freePlayCompliant;
    }

    public boolean isAvailableInAtmos() {
        return isAvailableInAtmos;
    }

    public boolean isAvailableInHiRes() {
        return isAvailableInHiRes;
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public boolean isStreamable() {
        return isStreamable;
    }

    /**
     * Setters assign without validation: null, empty or negative values are stored exactly as
     * given.
     */
    public void setAccountPartner(String accountPartner) {
        this.accountPartner = accountPartner;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbums(Object albums) {
        this.albums = albums;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtists(Object artists) {
        this.artists = artists;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public void setBlurbs(Object blurbs) {
        this.blurbs = blurbs;
    }

    public void setChildGenres(NapsterRequestResult childGenres) {
        this.childGenres = childGenres;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContributingArtists(NapsterRequestResult contributingArtists) {
        this.contributingArtists = contributingArtists;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    public void setContributors(NapsterRequestResult contributors) {
        this.contributors = contributors;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setData(NapsterRequestResult data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateFavorited(String dateFavorited) {
        this.dateFavorited = dateFavorited;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisc(long disc) {
        this.disc = disc;
    }

    public void setDiscCount(long discCount) {
        this.discCount = discCount;
    }

    public void setDiscographies(NapsterRequestResult discographies) {
        this.discographies = discographies;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFavorites(NapsterRequestResult favorites) {
        this.favorites = favorites;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setFormats(List<NapsterRequestResult> formats) {
        this.formats = formats;
    }

    public void setGenres(Object genres) {
        this.genres = genres;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setIsrc(String isrc) {
        this.isrc = isrc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setLinks(NapsterRequestResult links) {
        this.links = links;
    }

    public void setLosslessFormats(List<NapsterRequestResult> losslessFormats) {
        this.losslessFormats = losslessFormats;
    }

    public void setMain(List<String> main) {
        this.main = main;
    }

    public void setMainartist(String mainartist) {
        this.mainartist = mainartist;
    }

    public void setMembers(Object members) {
        this.members = members;
    }

    public void setMeta(NapsterRequestResult meta) {
        this.meta = meta;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public void setOriginallyReleased(String originallyReleased) {
        this.originallyReleased = originallyReleased;
    }

    public void setParentGenres(NapsterRequestResult parentGenres) {
        this.parentGenres = parentGenres;
    }

    public void setPlaybackSeconds(long playbackSeconds) {
        this.playbackSeconds = playbackSeconds;
    }

    public void setPlaylists(Object playlists) {
        this.playlists = playlists;
    }

    public void setPosts(Object posts) {
        this.posts = posts;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public void setPrimaryArtist(String primaryArtist) {
        this.primaryArtist = primaryArtist;
    }

    public void setPrimaryMedia(String primaryMedia) {
        this.primaryMedia = primaryMedia;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setQuery(NapsterRequestResult query) {
        this.query = query;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public void setReturnedCount(long returnedCount) {
        this.returnedCount = returnedCount;
    }

    public void setSampleArtists(Object sampleArtists) {
        this.sampleArtists = sampleArtists;
    }

    public void setSampleBits(long sampleBits) {
        this.sampleBits = sampleBits;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setTrackCount(long trackCount) {
        this.trackCount = trackCount;
    }

    public void setTracks(Object tracks) {
        this.tracks = tracks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeFavorited(String typeFavorited) {
        this.typeFavorited = typeFavorited;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * The parameter is named aDefault because default is a reserved word in Java.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFreePlayCompliant(boolean freePlayCompliant) {
        this.freePlayCompliant = freePlayCompliant;
    }

    public void setAvailableInAtmos(boolean availableInAtmos) {
        isAvailableInAtmos = availableInAtmos;
    }

    public void setAvailableInHiRes(boolean availableInHiRes) {
        isAvailableInHiRes = availableInHiRes;
    }

    public void setExplicit(boolean explicit) {
        isExplicit = explicit;
    }

    /**
     * The parameter is named aProtected because protected is a reserved word in Java.
     */
    public void setProtected(boolean aProtected) {
        isProtected = aProtected;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    /**
     * As with the other is-prefixed flags, the setter drops the prefix: setStreamable writes the
     * field isStreamable.
     */
    public void setStreamable(boolean streamable) {
        isStreamable = streamable;
    }
}
