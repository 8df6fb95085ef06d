/*
 * Turns one raw music-API response into an LPPlayMusicList made of a header and a list of play
 * items. parseData wraps the response text in an AmazonNavigationNodes lookup and picks one of
 * three shapes, in this order: a navigation node description (handled by parseNodeDescriptions), a
 * track container chunk, or a single track instance. If none of these is found, the header carries
 * an error report instead. Track references go through parseTrackInstances, which resolves each
 * one to its track definition through the same lookup. setItemType and setHeadType map reference
 * prefixes and description suffixes to the numeric types that callers read.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonNavigationNodes;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.linkplayamazonmusicsdk.model.ItemDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.NavigationNodeDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.NavigationNodeSummarieItem;
import com.zentalia.linkplayamazonmusicsdk.model.PlayableItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackContainerChunkDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackDefintionInfo;
import com.zentalia.linkplayamazonmusicsdk.model.TrackInstancesItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;

import java.util.ArrayList;
import java.util.List;

public class AMParseModel {
    /**
     * Lazily created by getInstance; the parser keeps no state between calls, because every call
     * builds a fresh header and a fresh item list.
     */
    private static AMParseModel instance;
    private final static String TAG = "LPMSAmazonMusic";

    private AMParseModel() {


    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AMParseModel getInstance() {
        if (instance == null) {
            instance = new AMParseModel();
        }
        return instance;
    }

    /**
     * searchUrl is the address that was fetched, nowResult is the raw response body, and parseLab
     * is handed to AmazonNavigationNodes and also compared with the two search labels. The
     * returned list always has a header, an item list that may be empty, and the current account.
     */
    public LPPlayMusicList parseData(String searchUrl, String nowResult, String parseLab) {
        AmazonPlayHeader lpPlayHeader = new AmazonPlayHeader();
        List<AmazonPlayItem> amazonPlayItems = new ArrayList<>();
        AmazonNavigationNodes amazonNavigationNodes = new AmazonNavigationNodes(nowResult, parseLab);
        if (!TextUtils.isEmpty(searchUrl)) {
            lpPlayHeader.setSearchUrl(searchUrl);
            // The head id is the last path segment; String.split drops trailing empty pieces, so
            // "a/b/" and "a/b" both give "b".
            String[] split = searchUrl.split("/");
            lpPlayHeader.setHeadId(split[split.length - 1]);
        }
        NavigationNodeDescriptionItem nawDescript = amazonNavigationNodes.getNavigationNodeDescriptionItem();
        TrackContainerChunkDescriptionItem trackContChunkDesc = amazonNavigationNodes.getTrackContainerChunkDescriptionItem();
        // The whole response text is used as the key for a single track instance; this lookup
        // matters only when neither description below is present.
        TrackInstancesItem searchTrack = amazonNavigationNodes.getTrackInstances(amazonNavigationNodes.getResult());
        // A navigation description wins even if a chunk description also exists; the chunk is
        // still passed on so its track instances can supply playback event collectors by index.
        if (nawDescript != null) {
            //导航节点解析
            parseNodeDescriptions(searchUrl, nawDescript, lpPlayHeader, amazonNavigationNodes, trackContChunkDesc, nowResult, amazonPlayItems, parseLab);
        } else if (trackContChunkDesc != null) {
            if (trackContChunkDesc.getImage() != null) {
                lpPlayHeader.setImageUrl(trackContChunkDesc.getImage().getUri());
            }
            lpPlayHeader.setHeadTitle(trackContChunkDesc.getTitle());
            // The label is compared without regard to case: catalog search gets type "0" and
            // library search gets type "1". The type/count suffix is appended only if it is not
            // already in the URL, so parsing the same URL again does not add it twice.
            if ("catalog_tracks_search_desc".equalsIgnoreCase(parseLab)) {
                lpPlayHeader.setSearchType("0");
                lpPlayHeader.setSearchType(true);
                if (!lpPlayHeader.getSearchUrl().contains("&type=catalog_track&count=50")) {
                    lpPlayHeader.setSearchUrl(lpPlayHeader.getSearchUrl() + "&type=catalog_track&count=50");
                }
            } else if ("library_tracks_search_desc".equalsIgnoreCase(parseLab)) {
                lpPlayHeader.setSearchType("1");
                lpPlayHeader.setSearchType(true);
                if (!lpPlayHeader.getSearchUrl().contains("&type=library_track&count=50")) {
                    lpPlayHeader.setSearchUrl(lpPlayHeader.getSearchUrl() + "&type=library_track&count=50");
                }
            }
            List<String> tracklist = trackContChunkDesc.getTrackInstances();
            if (tracklist != null && !tracklist.isEmpty()) {
                // The loop index becomes a 1-based position inside parseTrackInstances, so a
                // reference that does not resolve leaves a gap in the numbering but adds no item.
                for (int i = 0; i < tracklist.size(); i++) {
                    parseTrackInstances(amazonNavigationNodes, lpPlayHeader, amazonPlayItems, tracklist.get(i), i);
                }
            }
        } else if (searchTrack != null) {
            // The response text itself is the reference here, and position 0 is stored on the item
            // as 1.
            parseTrackInstances(amazonNavigationNodes, lpPlayHeader, amazonPlayItems, amazonNavigationNodes.getResult(), 0);
        } else {
            //非正常返回，显示错误码
            lpPlayHeader.setErrorReportData(amazonNavigationNodes.getGeneralErrorReportItem(""));
        }
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(lpPlayHeader);
        musicList.setList(amazonPlayItems);
        musicList.setAccount(LPMSAmazonMusicManager.getInstance().getAMAccount());
        return musicList;
    }

    /**
     * Adds nothing when the reference does not resolve. When it resolves but has no track
     * definition, the item still carries its type, search URL, position and event collector.
     */
    private void parseTrackInstances(AmazonNavigationNodes nodes, AmazonPlayHeader header, List<AmazonPlayItem> items, String searchUrl, int position) {
        TrackInstancesItem trackInstancesItem = nodes.getTrackInstances(searchUrl);
        if (trackInstancesItem != null) {
            AmazonPlayItem item = new AmazonPlayItem();
            setItemType(searchUrl, item);
            item.setCurrentSearchUrl(header.getSearchUrl());
            item.setCurrentPosition(position + 1);
            item.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
            TrackDefintionInfo trackDefinitionItem = nodes.getTrackDefinitionItem(trackInstancesItem.getTrackDefinition());
            if (trackDefinitionItem != null) {
                item.setTrackName(trackDefinitionItem.getTitle());
                // Only an entry with audio becomes playable: it gets its expiry, the stream URI
                // and the request headers serialized to JSON through GsonCore.
                if (trackDefinitionItem.getAudio() != null) {
                    item.setPlayNode(true);
                    item.setExpires(trackDefinitionItem.getAudio().getExpires());
                    item.setHeaders(GsonCore.toJson(trackDefinitionItem.getAudio().getHeaders()));
                    item.setPlayUrl(trackDefinitionItem.getAudio().getUri());
                }
                if (trackDefinitionItem.getTrackRating() != null) {
                    item.setThumbRating(trackDefinitionItem.getTrackRating().getThumbRating());
                    item.setRatingURI(trackDefinitionItem.getTrackRating().getRatingURI());
                }
                item.setExplicit(trackDefinitionItem.getIsExplicit());
                if (trackDefinitionItem.getAlbum() != null) {
                    item.setAlbumName(trackDefinitionItem.getAlbum().getName());
                }
                if (trackDefinitionItem.getArtist() != null) {
                    item.setTrackArtist(trackDefinitionItem.getArtist().getName());
                    if (!TextUtils.isEmpty(trackDefinitionItem.getArtist().getUri())) {
                        // The artist id is whatever follows the last "artists" in the URI, with
                        // every slash removed. For example, "../catalog/artists/B0ABC/" splits
                        // into "../catalog/" and "/B0ABC/", which gives "B0ABC". A URI without
                        // "artists" yields the whole URI with its slashes stripped.
                        String[] artisIds = trackDefinitionItem.getArtist().getUri().split("artists");
                        if (artisIds.length > 0 && !TextUtils.isEmpty(artisIds[artisIds.length - 1])) {
                            item.setArtistId(artisIds[artisIds.length - 1].replaceAll("/", ""));
                        }
                    }
                }
                item.setTrackId(trackDefinitionItem.getTrackTag());
                // The error reference is resolved through the shared lookup, and only a non-null
                // report is stored on the item.
                ErrorReportData generalErrorReportItem = nodes.getGeneralErrorReportItem(trackDefinitionItem.getError());
                if (generalErrorReportItem != null) {
                    item.setErrorReportData(generalErrorReportItem);
                }
                TrackDefintionInfo.ImageBean image = trackDefinitionItem.getImage();
                // A missing or empty image URI is stored as an empty string rather than left
                // unset.
                if (image != null && !TextUtils.isEmpty(image.getUri())) {
                    item.setTrackImage(image.getUri());
                } else {
                    item.setTrackImage("");
                }
            }
            items.add(item);
        }
    }

    /**
     * The checks run in order and stop at the first match. Album suffixes come first, and a
     * "library_tracks" description also counts as an album when the URL lies under
     * /library/albums/. If nothing matches, the head type is left as it was.
     */
    private void setHeadType(String description, String url, AmazonPlayHeader lpPlayHeader) {
        LPLogUtil.e(TAG, "setHeadType : description = " + description);
        if (TextUtils.isEmpty(description)) {
            return;
        }
        if (description.endsWith("album_desc") || description.endsWith("library_albums")
                || (!TextUtils.isEmpty(url) && url.contains("/library/albums/") && description.endsWith("library_tracks"))) {
            lpPlayHeader.setHeadType(2);
        } else if (description.endsWith("prime_playlist") || description.endsWith("library_playlist")) {
            lpPlayHeader.setHeadType(1);
        } else if (description.endsWith("artist_desc") || description.endsWith("library_artist")) {
            lpPlayHeader.setHeadType(3);
        } else if (description.contains("catalog_tracks_search_desc") || description.contains("library_tracks_search_desc")) {
            lpPlayHeader.setHeadType(5);
        }
    }

    /**
     * Each kind is accepted with a "#catalog_", "#library_" or bare "#" prefix. For example,
     * "#library_album_12" gives 2. The numbers 1, 2, 3 and 5 line up with the ones setHeadType
     * uses, 4 is used only here, and an unmatched reference leaves the type unchanged.
     */
    private void setItemType(String searchUrl, AmazonPlayItem item) {
        if (TextUtils.isEmpty(searchUrl)) {
            return;
        }
        if (searchUrl.startsWith("#catalog_track_") || searchUrl.startsWith("#library_track_") ||
                searchUrl.startsWith("#track_")) {
            item.setItemType(5);
        } else if (searchUrl.startsWith("#catalog_playlist_") || searchUrl.startsWith("#library_playlist_") ||
                searchUrl.startsWith("#playlist_")) {
            item.setItemType(1);
        } else if (searchUrl.startsWith("#catalog_album_") || searchUrl.startsWith("#library_album_") ||
                searchUrl.startsWith("#album_")) {
            item.setItemType(2);
        } else if (searchUrl.startsWith("#catalog_artist_") || searchUrl.startsWith("#library_artist_") ||
                searchUrl.startsWith("#artist_")) {
            item.setItemType(3);
        } else if (searchUrl.startsWith("#catalog_station_") || searchUrl.startsWith("#library_station_") ||
                searchUrl.startsWith("#station_")) {
            item.setItemType(4);
        }
    }

    /**
     * 节点解析
     */
    private void parseNodeDescriptions(String searchUrl, NavigationNodeDescriptionItem nawDescript, AmazonPlayHeader lpPlayHeader, AmazonNavigationNodes
            amazonNavigationNodes, TrackContainerChunkDescriptionItem trackContChunkDesc, String nowResult, List<AmazonPlayItem> amazonPlayItems, String parseLab) {
        // The next page is the text before the first "#", with every "../" removed. For example,
        // "../library/albums?page=2#n" becomes "library/albums?page=2".
        if (!TextUtils.isEmpty(nawDescript.getNextPage())) {
            String[] splitNextPage = nawDescript.getNextPage().split("#");
            if (splitNextPage.length > 0) {
                lpPlayHeader.setNextPage(splitNextPage[0].replace("../", ""));
            }
        }
        lpPlayHeader.setCurrentPage(nawDescript.getCurrentPage());
        lpPlayHeader.setTotalPage(nawDescript.getTotalPage());
        if (nawDescript.getImage() != null) {
            lpPlayHeader.setImageUrl(nawDescript.getImage().getUri());
        }
        // If the summary does not resolve, the header keeps only its paging and image data, and no
        // items are parsed at all, because the whole item loop is inside this branch.
        NavigationNodeSummarieItem navigationNodeSummarie = amazonNavigationNodes.getNavigationNodeSummarieItem(nawDescript.getSummary());
        if (navigationNodeSummarie != null) {
            lpPlayHeader.setHeadTitle(navigationNodeSummarie.getTitle());
            lpPlayHeader.setTotalTracks(String.valueOf(navigationNodeSummarie.getNumItemsOfInterest()));
            PlayableItem playableItem = amazonNavigationNodes.getPlayableItem(navigationNodeSummarie.getPlayable());
            if (playableItem != null) {
                // When the playable self reference is non-empty and does not start with "#", its
                // part before any "#" is appended to searchUrl; for example, "base/" with
                // "play/#p1" gives "base/play/". Otherwise searchUrl is used unchanged.
                String url = (!TextUtils.isEmpty(playableItem.getSelf()) && !playableItem.getSelf().startsWith("#")) ? (playableItem.getSelf().contains("#") ? searchUrl + playableItem.getSelf().substring(0, playableItem.getSelf().indexOf("#")) : searchUrl + playableItem.getSelf()) : searchUrl;
                lpPlayHeader.setSearchUrl(url);
            }
            if ("catalog_tracks_search_desc".equalsIgnoreCase(parseLab)) {
                lpPlayHeader.setSearchType("0");
                lpPlayHeader.setSearchType(true);
                if (!lpPlayHeader.getSearchUrl().contains("&type=catalog_track&count=50")) {
                    lpPlayHeader.setSearchUrl(lpPlayHeader.getSearchUrl() + "&type=catalog_track&count=50");
                }
            } else if ("library_tracks_search_desc".equalsIgnoreCase(parseLab)) {
                lpPlayHeader.setSearchType("1");
                lpPlayHeader.setSearchType(true);
                if (!lpPlayHeader.getSearchUrl().contains("&type=library_track&count=50")) {
                    lpPlayHeader.setSearchUrl(lpPlayHeader.getSearchUrl() + "&type=library_track&count=50");
                }
            }
            // The head type is taken from the summary description together with the original
            // searchUrl, not the rewritten header URL.
            setHeadType(navigationNodeSummarie.getDescription(), searchUrl, lpPlayHeader);
            List<String> list = nawDescript.getItems();
            // Chunk track instances are paired with navigation items by index, and item i takes a
            // playback event collector only when the track list has an entry i.
            List<String> tracklist = null;
            if (trackContChunkDesc != null) {
                tracklist = trackContChunkDesc.getTrackInstances();
            }
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ItemDescriptionItem itemDescription = amazonNavigationNodes.getItemDescription(list.get(i));
                    AmazonPlayItem item = new AmazonPlayItem();
                    setItemType(list.get(i), item);
                    // Every item shares the header's search URL as it stands after the playable
                    // rewrite and the search suffix.
                    item.setCurrentSearchUrl(lpPlayHeader.getSearchUrl());
                    item.setCurrentPosition(i + 1);
                    if (tracklist != null && tracklist.size() > i) {
                        TrackInstancesItem searchTrack = amazonNavigationNodes.getTrackInstances(tracklist.get(i));
                        if (searchTrack != null) {
                            item.setPlaybackEventCollector(searchTrack.getPlaybackEventCollector());
                        }
                    }
                    if (itemDescription != null) {
                        // The item's base URL is searchUrl with its query string cut off; for
                        // example, "base/albums?x=1" becomes "base/albums".
                        String url = searchUrl;
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("?")) {
                                url = url.substring(0, url.indexOf("?"));
                            }
                            item.setCurrentUrl(url);
                        }
                        item.setTrackName(itemDescription.getItemLabel() == null ? "" : itemDescription.getItemLabel());
                        item.setContentEncoding(itemDescription.getContentEncoding());
                        ItemDescriptionItem.ImageBean image = itemDescription.getImage();
                        if (image != null && !TextUtils.isEmpty(image.getUri())) {
                            item.setTrackImage(image.getUri());
                        } else {
                            item.setTrackImage("");
                        }
                        // Any item whose playable reference resolves is marked playable, even if
                        // no track definition is found for it.
                        PlayableItem playableItem2 = amazonNavigationNodes.getPlayableItem(itemDescription.getPlayable());
                        if (playableItem2 != null) {
                            String trackUrl = playableItem2.getSelf();
                            if (!TextUtils.isEmpty(trackUrl)) {
                                if (trackUrl.contains("#")) {
                                    trackUrl = trackUrl.substring(0, trackUrl.indexOf("#"));
                                }
                            }
                            String detailUrl;
                            item.setPlayNode(true);
                            item.setExplicit(playableItem2.isExplicit());
                            // A slash is inserted only when the base is non-empty and does not
                            // already end in one; for example, "base/albums" plus "t1" gives
                            // "base/albums/t1".
                            if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
                                detailUrl = url + "/" + trackUrl;
                            } else {
                                detailUrl = url + trackUrl;
                            }
                            item.setTrackUrl(detailUrl);
                            // The track definition supplies the track id, audio, album, duration,
                            // artist and error. The artist and album found here take priority over
                            // the item description's own values further down.
                            TrackDefintionInfo details = amazonNavigationNodes.getTrackDefinitionItem(playableItem2.getTrackDefinition());
                            if (details != null) {
                                item.setTrackId(details.getTrackTag());
                                if (details.getAudio() != null) {
                                    item.setExpires(details.getAudio().getExpires());
                                    item.setHeaders(GsonCore.toJson(details.getAudio().getHeaders()));
                                    item.setPlayUrl(details.getAudio().getUri());
                                }
                                if (details.getAlbum() != null) {
                                    item.setAlbumName(details.getAlbum().getName());
                                    item.setAlbumId(details.getAlbum().getAsin());
                                }
                                item.setTrackDuration(details.getDuration());
                                if (details.getArtist() != null) {
                                    item.setTrackArtist(details.getArtist().getName());
                                    item.setArtistId(details.getArtist().getAsin());
                                }
                                ErrorReportData generalErrorReportItem = amazonNavigationNodes.getGeneralErrorReportItem(details.getError());
                                if (generalErrorReportItem != null) {
                                    item.setErrorReportData(generalErrorReportItem);
                                }
                            }

                            // Fallback track id: the last segment of the playable reference, so
                            // "tracks/B01" gives "B01".
                            if (TextUtils.isEmpty(item.getTrackId()) && !TextUtils.isEmpty(trackUrl)) {
                                String[] splitSelf = trackUrl.split("/");
                                if (splitSelf.length > 0) {
                                    item.setTrackId(splitSelf[splitSelf.length - 1]);
                                }

                            }
                        }
                        // A non-empty summary description marks the item as navigable, and that
                        // description is used as the path to open next.
                        NavigationNodeSummarieItem ivDetail = amazonNavigationNodes.getNavigationNodeSummarieItem(itemDescription.getNavigationNodeSummary());
                        if (ivDetail != null) {
                            String detail = ivDetail.getDescription();
                            if (!TextUtils.isEmpty(detail)) {
                                item.setHavChild(true);
                                //表示本地解析
                                if (detail.contains("#")) {
                                    if (detail.startsWith("#")) {
                                        item.setLocalNode(true);
                                        item.setNowResult(nowResult);
                                        item.setParseLab(detail.replace("#", ""));
                                    } else {
                                        if (detail.startsWith("?")) {
                                            item.setParseLab(detail.substring(detail.indexOf("#") + 1));
                                        }
                                        detail = detail.substring(0, detail.indexOf("#"));
                                    }
                                }
                                // The last path segment then overrides any track id set earlier;
                                // for example, "albums/B07#x" gives the path "albums/B07" and the
                                // id "B07".
                                item.setDetailPath(detail);
                                if (!TextUtils.isEmpty(detail)) {
                                    String[] splitNav = detail.split("/");
                                    if (splitNav.length > 0) {
                                        item.setTrackId(splitNav[splitNav.length - 1]);
                                    }

                                }
                            }
                        }
                        // A response whose only item is neither navigable nor playable is treated
                        // as a message, and its label becomes the header's error explanation.
                        if (!item.isHavChild() && !item.isPlayNode() && list.size() == 1) {
                            ErrorReportData errorReportData = new ErrorReportData();
                            errorReportData.setExplanation(item.getTrackName());
                            lpPlayHeader.setErrorReportData(errorReportData);
                        }

                        // The artist and album from the item description only fill in values that
                        // the track definition left empty.
                        ItemDescriptionItem.ArtistBean artist = itemDescription.getArtist();
                        if (artist != null) {
                            if (TextUtils.isEmpty(item.getTrackArtist())) {
                                item.setTrackArtist(artist.getName());
                                item.setArtistId(artist.getAsin());
                            }
                        }
                        if (itemDescription.getAlbum() != null) {
                            if (TextUtils.isEmpty(item.getAlbumName())) {
                                item.setAlbumName(itemDescription.getAlbum().getName());
                                item.setAlbumId(itemDescription.getAlbum().getAsin());
                            }
                        }
                        item.setSubTitle(itemDescription.getSubtitle());
                    }
                    // The item is added even when its description does not resolve; it then
                    // carries only its type, URLs, position and collector.
                    amazonPlayItems.add(item);
                }
            }
        }
    }


}
