/*
 * Loads pages of music nodes for a view and starts playback of a chosen track. Each getNodeData
 * variant builds a request path, shows loading, asks PrimeModel for the page and hands the raw
 * reply to ParseResult. Search does the same through a search call, and the local variant
 * re-parses a reply stored on a node instead of making a request. ParseResult calls GetItemNodes
 * first, then reads fields this class does not declare, turns every item into a NodeInfo, picks
 * one type for the whole page and passes the list to the view. playPrime refreshes play URLs that
 * are close to expiry before handing off to the listener held in AMConfig, and refreshToken renews
 * the login and can reload the page.
 */
package com.zentalia.amazonmusic_library.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.bean.ItemDescription;
import com.zentalia.amazonmusic_library.bean.NavigationNodeSummary;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.bean.PlayableBean;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.amazonmusic_library.model.OnGetDataListener;
import com.zentalia.amazonmusic_library.model.OnGetPlayDataListener;
import com.zentalia.amazonmusic_library.model.OnGetResultListener;
import com.zentalia.amazonmusic_library.model.prime.PrimeModel;
import com.zentalia.amazonmusic_library.presenter.iPresenter.IOneLevelPresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.INodeView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class PrimeNodePresenter extends BasePresenter implements IOneLevelPresenter {
    /**
     * Kept so that refreshToken can cast it to FragmentActivity when it sends the user to login;
     * any other Context type would fail that cast.
     */
    private Context context;
    /**
     * Created once in the constructor and used for every node, search, play-data and token request
     * in this class.
     */
    private PrimeModel primeModel;
    /**
     * Receives every loading, error, buy-dialog and data callback; each request path except
     * playPrime calls showLoading first and hideLoading once it ends.
     */
    private INodeView oneLevelView;

    public PrimeNodePresenter(Context context, INodeView oneLevelView) {
        this.context = context;
        this.oneLevelView = oneLevelView;
        primeModel = new PrimeModel(context);
    }


    /**
     * Starts playback of nodeInfo, refreshing stale play URLs first. In alarm mode it only hands
     * the chosen track to the listener's setAlarm and plays nothing. Every path ends in at most
     * one gotoPlay call, and none happens while the listener in AMConfig is null.
     */
    public void playPrime(final FragmentActivity fragmentActivity, final NodeInfo nodeInfo, final NodeInfo nextPlayInfo, final int playType,
                          final int currentPage, final String totalPage, final int pos, final String playlistName) {
        if (AMConfig.isAlarmMode) {
            if (AMConfig.mOnPrimeMusicListener != null) {
                AMConfig.mOnPrimeMusicListener.setAlarm(fragmentActivity, nodeInfo, currentPage, totalPage, pos, playlistName);
            }
            return;
        }

        // A node without an expiry string is played as it is; only nodes that carry one are
        // checked for freshness.
        if (nodeInfo != null && !TextUtils.isEmpty(nodeInfo.getExpires())) {
            long exp_dis = 0;
            try {
                // The expiry arrives with a trailing Z, which is rewritten to " UTC" so that the Z
                // pattern letter can parse it; for example, a value ending in .123Z becomes .123
                // UTC.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.US);
                String expires = nodeInfo.getExpires().replace("Z", " UTC");
                Date date = simpleDateFormat.parse(expires);
                // Milliseconds left before expiry, negative once the URL has expired. If parsing
                // throws, exp_dis stays 0 and the refresh below runs.
                exp_dis = date.getTime() - System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refresh the play url when it expires within five minutes
            if (exp_dis <= 300000) {
                // The current node's URL and expiry are overwritten in place from the fresh data,
                // so the caller's NodeInfo carries the new URL into gotoPlay; a null result keeps
                // the old values.
                primeModel.getPrimePlayData(nodeInfo, new OnGetPlayDataListener() {
                    @Override
                    public void onSuccess(NodeInfo playInfo) {
                        if (playInfo != null) {
                            nodeInfo.setPlayUrl(playInfo.getPlayUrl());
                            nodeInfo.setExpires(playInfo.getExpires());
                        }
                        // The next track is refreshed here with no expiry check of its own, as
                        // long as it carries an expiry string, and only after the current one;
                        // gotoPlay waits for this second reply.
                        if (nextPlayInfo != null && !TextUtils.isEmpty(nextPlayInfo.getExpires())) {
                            primeModel.getPrimePlayData(nextPlayInfo, new OnGetPlayDataListener() {
                                @Override
                                public void onSuccess(NodeInfo nextPlayData) {
                                    if (nextPlayData != null) {
                                        nextPlayInfo.setPlayUrl(nextPlayData.getPlayUrl());
                                        nextPlayInfo.setExpires(nextPlayData.getExpires());
                                    }
                                    if (AMConfig.mOnPrimeMusicListener != null) {
                                        AMConfig.mOnPrimeMusicListener.gotoPlay(fragmentActivity, nodeInfo, nextPlayInfo, playType,
                                                currentPage, totalPage, pos, playlistName);
                                    }
                                }
                            });
                        } else {
                            if (AMConfig.mOnPrimeMusicListener != null) {
                                AMConfig.mOnPrimeMusicListener.gotoPlay(fragmentActivity, nodeInfo, nextPlayInfo, playType,
                                        currentPage, totalPage, pos, playlistName);
                            }
                        }
                    }
                });
            } else {
                // The URL is still valid for more than 300000 ms, so playback starts without a
                // request.
                if (AMConfig.mOnPrimeMusicListener != null) {
                    AMConfig.mOnPrimeMusicListener.gotoPlay(fragmentActivity, nodeInfo, nextPlayInfo, playType,
                            currentPage, totalPage, pos, playlistName);
                }
            }

        } else {
            if (AMConfig.mOnPrimeMusicListener != null) {
                AMConfig.mOnPrimeMusicListener.gotoPlay(fragmentActivity, nodeInfo, nextPlayInfo, playType,
                        currentPage, totalPage, pos, playlistName);
            }
        }
    }

    /**
     * Loads one page of nodes. A non-empty mNavigationLab is spliced into the path before the
     * first '?', or appended when there is none: path a/b?x=1 with /p2 gives a/b/p2?x=1, and a/b
     * gives a/b/p2.
     */
    @Override
    public void getNodeData(String path_url, String mNavigationLab) {
        final String nextPagePath = mNavigationLab;
        if (nextPagePath != null && !nextPagePath.equals("")) {
            if (path_url.contains("?")) {
                StringBuffer pathBuilder = new StringBuffer(path_url);
                int insert_pos = pathBuilder.indexOf("?");
                pathBuilder.insert(insert_pos, nextPagePath);
                path_url = new String(pathBuilder);
                Log.d("NodeFragment", "   path_url11=" + path_url);
            } else {
                path_url += nextPagePath;
            }
        }

        oneLevelView.showLoading();
        Log.d("NodeFragment", "   path_url_f=" + path_url);
        // Copied into an effectively final local so that the anonymous listener can capture the
        // spliced path; ParseResult stores it on each node as its current URL.
        String path_url_f = path_url;
        primeModel.getPrimeNodeData(path_url, new OnGetResultListener() {
            @Override
            public void onSuccess(String result) {
                // hideLoading sits in finally so the spinner goes away even when parsing throws; a
                // JSONException also switches to the error view.
                try {
                    ParseResult(path_url_f, result, null, nextPagePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                    oneLevelView.showErrorView();
                } finally {
                    oneLevelView.hideLoading();
                }
            }

            @Override
            public void onNeedBuy(String msg) {

                // The page is not loaded in this case: the model's message goes to the buy dialog
                // and no node data is set.
                oneLevelView.showBuyDialog(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onShowMsg(String msg) {

                oneLevelView.showErrorport(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onError(final Exception e, final int code) {
                oneLevelView.hideLoading();
                oneLevelView.showErrorView();
            }
        });

    }

    /**
     * Same splicing and request as the two-argument form, except that navgation_lab is passed
     * through to ParseResult, where GetItemNodes receives it instead of null.
     */
    @Override
    public void getNodeData(String path_url, String navgation_lab, String mNavigationLab) {
        Log.d("NodeFragment", "   path_url=" + path_url);
        final String nextPagePath = mNavigationLab;
        if (nextPagePath != null && !nextPagePath.equals("")) {
            if (path_url.contains("?")) {
                StringBuffer pathBuilder = new StringBuffer(path_url);
                int insert_pos = pathBuilder.indexOf("?");
                pathBuilder.insert(insert_pos, nextPagePath);
                path_url = new String(pathBuilder);
                Log.d("NodeFragment", "   path_url11=" + path_url);
            } else {
                path_url += nextPagePath;
            }
        }

        oneLevelView.showLoading();
        Log.d("NodeFragment", "   path_url_f=" + path_url);
        String path_url_f = path_url;
        primeModel.getPrimeNodeData(path_url, new OnGetResultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.d("TwoLevelActivity", "   result=" + result);
                    ParseResult(path_url_f, result, navgation_lab, nextPagePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                    oneLevelView.showErrorView();
                } finally {
                    oneLevelView.hideLoading();
                }
            }

            @Override
            public void onNeedBuy(String msg) {

                oneLevelView.showBuyDialog(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onShowMsg(String msg) {

                oneLevelView.showErrorport(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onError(final Exception e, final int code) {
                oneLevelView.hideLoading();
                oneLevelView.showErrorView();
            }
        });

    }

    /**
     * Runs a search and parses its reply under the fixed path search/, with no next-page path.
     */
    @Override
    public void getNodeDataBySearch(final String searchKey) {
        oneLevelView.showLoading();
        primeModel.getNodeDataBySearch(searchKey, new OnGetResultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    ParseResult("search/", result, null, "");
                    // This runs only after a parse that did not throw. The key is URL-encoded and
                    // stored as a query suffix in Constants.KEYWORDS, so a key of a b becomes
                    // ?keywords=a+b; if encoding fails, the raw key is stored.
                    String keywords = searchKey;
                    try {
                        keywords = URLEncoder.encode(keywords, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Constants.KEYWORDS = "?keywords=" + keywords;
                } catch (JSONException e) {
                    e.printStackTrace();
                    oneLevelView.showErrorView();
                } finally {
                    oneLevelView.hideLoading();
                }
            }

            @Override
            public void onNeedBuy(String msg) {

                oneLevelView.showBuyDialog(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onShowMsg(String msg) {

                oneLevelView.showErrorport(msg);
                oneLevelView.hideLoading();
            }

            @Override
            public void onError(final Exception e, final int code) {
                oneLevelView.hideLoading();
                oneLevelView.showErrorView();
            }
        });
    }

    /**
     * Shows a page from a reply already stored on the node, with no network request. ParseResult
     * keeps the whole reply on nodes whose label starts with #, which is what makes this possible.
     */
    @Override
    public void getNodeDataByLocal(NodeInfo nodeInfo) {
        oneLevelView.showLoading();
        // Every # is removed from the label before parsing, so #abc becomes abc; a null
        // description would throw here.
        String navgation_lab = nodeInfo.getDescription().replace("#", "");
        Log.d("TwoLevelActivity", "   navgation_lab=" + navgation_lab + "localData=" + nodeInfo.getLocalData());
        try {
            // The node's stored URL becomes the current URL of every rebuilt node, and the empty
            // next-page path selects the first-page branch of the page-type rules.
            ParseResult(nodeInfo.getCurrentUrl(), nodeInfo.getLocalData(), navgation_lab, "");

        } catch (JSONException e) {
            e.printStackTrace();
            oneLevelView.showErrorView();
        } finally {
            oneLevelView.hideLoading();
        }
    }

    /**
     * Turns a raw reply into NodeInfo items and one page-level NodeType. GetItemNodes is called
     * first. The fields read afterwards (items, generalErrorReports,
     * mTrackContainerChunkDescriptions, trackDefinitions, playable, totlpage, isCanLoadMore,
     * nextPage) are not declared in this class and hold whatever state is present after that call.
     * A JSONException from reading items goes to the caller, which shows the error view.
     */
    private void ParseResult(String path_url, String result, String navgation_lab, String mNavigationLab) throws JSONException {
        ItemDescription itemDescription;
        TrackInstances trackInstances;
        NavigationNodeSummary navigationNodeSummary;
        PlayableBean playableBean;
        TrackDefintionInfo defintionInfo;
        NodeType nodeType = null;

        GetItemNodes(result, navgation_lab);
        Log.d("TwoLevelActivity", "   generalErrorReports=" + generalErrorReports);
        List<NodeInfo> nodeInfos = new ArrayList<>();
        // With no items the reply is treated as an error: the generalErrorReports object is shown
        // as the message when it can be read, and nothing reaches setNodeData.
        if (items == null) {

            try {
                String errorMsg = generalErrorReports.getJSONObject("generalErrorReports").toString();
                oneLevelView.showErrorport(errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            oneLevelView.hideLoading();
            return;
        }

        // Each item string gives one NodeInfo, in order. An item with neither a description nor a
        // usable track definition is still added, with default values.
        for (int i = 0; i < items.length(); i++) {
            String lable = "";
            NodeInfo nodeInfo = new NodeInfo();
            itemDescription = getitemDescription(items.getString(i));
            trackInstances = getTrackInstances(items.getString(i));
            // When the item has no track instance of its own, the one at the same index in
            // mTrackContainerChunkDescriptions is tried; any failure there, such as an index past
            // the end of that list, leaves trackInstances null.
            if (trackInstances == null) {
                try {
                    trackInstances = getTrackInstances((String) mTrackContainerChunkDescriptions.getTrackInstances().get(i));
                } catch (Exception e) {

                }
            }
            String tcid;
            String imgUrl = null;
            if (itemDescription != null) {
                if (itemDescription.getNavigationNodeSummary() != null && !itemDescription.getNavigationNodeSummary().equals("")) {
                    navigationNodeSummary = getNavigationNodeSummary(itemDescription.getNavigationNodeSummary());
                    // A non-empty summary description means the item opens a child page. A
                    // description starting with # marks a local node, and the whole reply is kept
                    // on it so that getNodeDataByLocal can rebuild the page without a request.
                    if (TextUtils.isEmpty(navigationNodeSummary.getDescription())) {
                        lable = "";
                    } else {
                        lable = navigationNodeSummary.getDescription();
                        nodeInfo.setHavChild(true);
                        if (lable.startsWith("#")) {
                            nodeInfo.setLocalNode(true);
                            nodeInfo.setLocalData(result);
                        }
                    }
                } else {
                    lable = "";
                }

                if (itemDescription.getPlayable() != null) {
                    Log.d("TwoLevelActivity", "   itemDescription.getPlayable().toString()=" + itemDescription.getPlayable().toString());
                    playableBean = getPlayable(itemDescription.getPlayable().toString());
                    if (playableBean != null) {
                        Log.d("TwoLevelActivity", "   playableBean.getSelf()=" + playableBean.getSelf());
                        nodeInfo.setPlayableself(playableBean.getSelf());
                        nodeInfo.setIsExplicit(playableBean.getIsExplicit());
                        if (playableBean.getTrackDefinition() != null) {
                            defintionInfo = getTrackDefintionInfo(playableBean.getTrackDefinition().toString());
                            if (defintionInfo != null) {
                                if (defintionInfo.getError() != null) {

                                    nodeInfo.setExplanation(getExplanation(defintionInfo.getError() + ""));
                                    Log.d("TwoLevelActivity", "   getExplanation=" + getExplanation(defintionInfo.getError() + ""));
                                }

                                if (defintionInfo.getImage() != null)
                                    imgUrl = defintionInfo.getImage().getUri();
                                if (defintionInfo.getAudio() != null) {
                                    nodeInfo.setExpires(defintionInfo.getAudio().getExpires());
                                    nodeInfo.setPlayUrl(defintionInfo.getAudio().getUri());
                                }

                                nodeInfo.setTrackId(defintionInfo.getTrackTag());
                            }
                        }

                        // The track id comes from the track tag. When that is empty, the playable
                        // self link with /#chunk removed is used instead, so x/#chunk gives x.
                        tcid = playableBean.getSelf();
                        if (TextUtils.isEmpty(nodeInfo.getTrackId()) && !TextUtils.isEmpty(tcid)) {
                            nodeInfo.setTrackId(tcid.replace("/#chunk", ""));
                        }
                    }
                    // Any item with a playable part is a play node, even when that part could not
                    // be parsed into a PlayableBean.
                    nodeInfo.setPlayNode(true);
                }

                if (trackInstances != null) {
                    nodeInfo.setPlaybackEventCollector(trackInstances.playbackEventCollector);
                }
                // This is assigned after the track definition's image, so an item-level image wins
                // over the track's.
                if (itemDescription.getImage() != null)
                    imgUrl = itemDescription.getImage().getUri();
                if (itemDescription.getSubtitle() == null) {
                    nodeInfo.setSubtitle("");
                } else {
                    nodeInfo.setSubtitle(itemDescription.getSubtitle().toString());
                }
                if (itemDescription.getArtist() == null || TextUtils.isEmpty(itemDescription.getArtist().getName())) {
                    nodeInfo.setArtist("");
                } else {
                    nodeInfo.setArtist(itemDescription.getArtist().getName());
                }
                nodeInfo.setTitle(itemDescription.getItemLabel());
                // A play node with children is a SongSet. A play node without children is a
                // station when trackDefinitions is null or the item mentions station_, and a
                // SongList otherwise. Anything that is not playable is a ListNode.
                if (nodeInfo.isHavChild() && nodeInfo.isPlayNode()) {
                    //歌曲集合
                    nodeInfo.setNodeType(NodeType.SongSet);
                } else if (!nodeInfo.isHavChild() && nodeInfo.isPlayNode()) {
                    //单曲
                    if (trackDefinitions == null) {
                        //电台
                        nodeInfo.setNodeType(NodeType.SongStation);
                    } else {
                        if (items.getString(i).contains("station_")) {
                            nodeInfo.setNodeType(NodeType.SongStation);
                        } else {
                            nodeInfo.setNodeType(NodeType.SongList);
                        }
                    }
                } else {
                    nodeInfo.setNodeType(NodeType.ListNode);
                }

            } else {

                // Without an item description, the track definition inside the track instance
                // supplies the title, artist, image and explicit flag. The node is playable only
                // when that definition carries audio, and it is typed SongList whenever the
                // definition parses.
                if (trackInstances != null && !TextUtils.isEmpty(trackInstances.trackDefinition)) {
                    defintionInfo = getTrackDefintionInfo(trackInstances.trackDefinition);
                    if (defintionInfo != null) {
                        String title = defintionInfo.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        nodeInfo.setTitle(title);
                        nodeInfo.setPlayNode(defintionInfo.getAudio() != null);
                        nodeInfo.setIsExplicit(defintionInfo.getIsExplicit());

                        if (defintionInfo.getError() != null) {
                            nodeInfo.setExplanation(getExplanation(defintionInfo.getError() + ""));
                        }
                        if (defintionInfo.getImage() != null) {
                            imgUrl = defintionInfo.getImage().getUri();
                        }
                        // The artist defaults to empty, so it is not left null when the definition
                        // names no artist.
                        nodeInfo.setArtist("");

                        if (defintionInfo.getArtist() != null && !TextUtils.isEmpty(defintionInfo.getArtist().getName())) {
                            nodeInfo.setArtist(defintionInfo.getArtist().getName());//歌手
                        }
                        nodeInfo.setNodeType(NodeType.SongList);
                    }
                }
            }
            // imgUrl stays null when neither source had an image, and the node's image URL is then
            // left untouched.
            if (imgUrl != null)
                nodeInfo.setImgUrl(imgUrl);

            // The checks from here on run in order, and a later match overwrites an earlier type.
            // Any item whose string contains "see_more" ends up as see_more, unless it was already
            // typed as tracks_see_more or stations_seemore.
            if (items.getString(i).contains("tracks_search_item")) {
                nodeInfo.setNodeType(NodeType.Songs);
            }

            // Only one of these branches applies per item, and library_track_ is tested before
            // catalog_track_. An item naming stations_search_item skips the station branch and
            // keeps whatever type it already had.
            if (items.getString(i).contains("library_track_") && !items.getString(i).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.library_tracks_search);
            } else if (items.getString(i).contains("catalog_track_") && !items.getString(i).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.catalog_tracks_search);
            } else if (items.getString(i).contains("stations_search_") && !items.getString(i).contains("stations_search_item")) {
                if (items.getString(i).contains("stations_search_see_more_item")) {
                    nodeInfo.setNodeType(NodeType.stations_seemore);
                } else {
                    nodeInfo.setNodeType(NodeType.stations_search);
                }
            } else if (items.getString(i).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.tracks_see_more);
            }
            if (items.getString(i).contains("see_more") && nodeInfo.getNodeType() != NodeType.tracks_see_more
                    && nodeInfo.getNodeType() != NodeType.stations_seemore) {
                nodeInfo.setNodeType(NodeType.see_more);
            }

            // Every node of the page shares the same current URL and total page count; the label
            // is empty for items with no child page.
            nodeInfo.setCurrentUrl(path_url);
            nodeInfo.setDescription(lable);
            nodeInfo.setTotlePage(totlpage);
            nodeInfos.add(nodeInfo);
        }
        Log.d("PrimeNodeType", "   nextpagepath=" + mNavigationLab);
        // The page type depends on whether a next page was requested. On a following page, only a
        // lone node with no children, while playable is null, becomes LastNode; otherwise nodeType
        // stays null.
        if (mNavigationLab != null && !mNavigationLab.equals("")) {
            if (nodeInfos.size() > 0 && nodeInfos.size() == 1 && playable == null && !nodeInfos.get(0).isHavChild()) {
                nodeType = NodeType.LastNode;
            }
        } else {
            Log.d("PrimeNodeType", "   nodeInfos.size()=" + nodeInfos.size());
            // On a first page the first node decides. A lone node that is neither playable nor has
            // children gives LastNode. A first SongList with trackDefinitions null gives
            // SongStation, and a first SongSet with playable null gives ListNode. Anything else
            // takes the first node's type, and an empty list leaves nodeType null.
            if (nodeInfos.size() > 0) {
                NodeInfo info = nodeInfos.get(0);
                Log.d("PrimeNodeType", "   playable=" + playable + "   !nodeInfo.isHavChild()=" + !info.isHavChild());
                if (nodeInfos.size() == 1 && !info.isPlayNode() && !info.isHavChild()) {
                    nodeType = NodeType.LastNode;
                } else {
                    if (info.getNodeType() == NodeType.SongList && trackDefinitions == null) {
                        //电台
                        nodeType = NodeType.SongStation;
                    } else {
                        if (info.getNodeType() == NodeType.SongSet && playable == null) {
                            nodeType = NodeType.ListNode;
                        } else {
                            nodeType = info.getNodeType();
                        }
                    }
                }
            }
        }

        ToolUtils.printLongLog("TwoLevelActivity", "   nodeInfos=" + GsonCore.toJson(nodeInfos));
        // An empty page is reported as an error rather than passed on; otherwise the view gets the
        // nodes together with the paging values isCanLoadMore and nextPage.
        if (nodeInfos.isEmpty()) {
            oneLevelView.showErrorView();
        } else {
            oneLevelView.setNodeData(nodeInfos, nodeType, isCanLoadMore, nextPage);
        }

    }

    /**
     * Renews the token through the model. With isbackRefresh false, a success only clears the
     * error view and the spinner. With true, it reloads through getNodeData with an empty path and
     * no next page, and that call manages loading from then on.
     */
    public void refreshToken(final boolean isbackRefresh) {
        oneLevelView.showLoading();
        primeModel.refreshToken(new OnGetDataListener() {
            @Override
            public void onSuccess(Object data) {
                if (!isbackRefresh) {
                    // hideErrorView is guarded so that an exception from the view still lets
                    // hideLoading run.
                    try {
                        oneLevelView.hideErrorView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    oneLevelView.hideLoading();
                } else {
                    getNodeData("", "");
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed refresh sends the user to login; context must be a FragmentActivity, or
                // this cast throws before hideLoading runs.
                ToolUtils.gotoLogin((FragmentActivity) context);
                oneLevelView.hideLoading();
            }
        });
    }
}
