/*
 * Parses one JSON page response into lookup maps and paging state that subclasses then query by
 * id. GetItemNodes has to run first. It picks the navigation node and pulls out its item list. It
 * derives nextPage, isCanLoadMore and totlpage, and keeps the description, summary, playable,
 * track and error maps as fields. Each getter strips '#' from a reference id, looks it up in the
 * matching map and deserializes it with GsonCore. A getter returns null when its map or id is
 * missing or parsing fails.
 */
package com.zentalia.amazonmusic_library.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.amazonmusic_library.bean.ItemDescription;
import com.zentalia.amazonmusic_library.bean.NavigationNodeSummary;
import com.zentalia.amazonmusic_library.bean.PlayableBean;
import com.zentalia.amazonmusic_library.bean.TrackContainerChunkDescriptions;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.amazonmusic_library.utils.ToolUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePresenter {
    protected String nextPage = "";// 下一页路径
    /**
     * Page count kept as text; reset to "1" whenever the node has no readable lastPage.
     */
    protected String totlpage = "1";
    protected boolean isCanLoadMore;// 是否能加载更多
    /**
     * Not cleared between parses, so it keeps an earlier value when the current response yields no
     * chunk.
     */
    protected TrackContainerChunkDescriptions mTrackContainerChunkDescriptions;// 音乐容器信息管理
    protected JSONObject generalErrorReports, trackDefinitions, trackInstances, playable;
    private JSONObject itemDescriptions, navigationNode, navigationNodeSummaries;
    /**
     * The node's "items" array, falling back to its "trackInstances" array; null when neither is
     * present.
     */
    protected JSONArray items;


    BasePresenter() {
    }

    //    解析totalInfo数据
    void GetItemNodes(String data, String navigationNodes) throws JSONException {
        ToolUtils.printLongLog("getPrimeBaseData", "result=" + data);
        JSONObject obj = new JSONObject(data);
        // A null id means the node id comes from the response's "result" field with '#' removed,
        // e.g. "#n1" becomes "n1"; it becomes an empty string when absent.
        if (navigationNodes == null) {
            navigationNodes = obj.isNull("result") ? "" : obj.getString("result").replace("#", "");
        }
        JSONObject navigationNodeDescriptions = obj.isNull("navigationNodeDescriptions") ? null : obj.getJSONObject("navigationNodeDescriptions"), trackContainerChunkDescriptions = obj.isNull("trackContainerChunkDescriptions") ? null : obj.getJSONObject("trackContainerChunkDescriptions");
        // Track-container responses carry no navigation descriptions, so their chunk map is
        // searched for the node instead.
        if (navigationNodeDescriptions == null) {
            navigationNodeDescriptions = trackContainerChunkDescriptions;
        }
        if (null != navigationNodeDescriptions) {
            // Throws JSONException to the caller if the node id is not a key in the map.
            navigationNode = navigationNodeDescriptions.getJSONObject(navigationNodes);
            items = navigationNode.isNull("items") ? null : navigationNode.getJSONArray("items");
            if (items == null) {
                items = navigationNode.isNull("trackInstances") ? null : navigationNode.getJSONArray("trackInstances");
            }
            try {
                // nextPage takes priority; the stored path is the text before the first '#', e.g.
                // "p2#a" gives "p2".
                if (!navigationNode.isNull("nextPage") && navigationNode.getString("nextPage") != null) {
                    nextPage = navigationNode.getString("nextPage");
                    nextPage = nextPage.substring(0, nextPage.indexOf("#"));
                    isCanLoadMore = true;

                } else if (!navigationNode.isNull("lastPage") && navigationNode.getString("lastPage") != null) {
                    nextPage = navigationNode.getString("lastPage");
                    nextPage = nextPage.substring(0, nextPage.indexOf("#"));

                    Log.d("Mynextpage", "nexpage=" + nextPage);

                    if (nextPage.equals("")) {
                        isCanLoadMore = false;
                    } else {
                        isCanLoadMore = true;
                    }
                } else {
                    isCanLoadMore = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isCanLoadMore = false;
            }

            // 获取当前总页数
            try {
                if (!navigationNode.isNull("lastPage") && navigationNode.getString("lastPage") != null) {
                    // Slashes are removed, then the count is the text between the first '=' and
                    // the first '#', e.g. "/x?page=5#a" gives "x?page=5#a" and then "5".
                    totlpage = navigationNode.getString("lastPage").replace("/", "");
                    totlpage = totlpage.substring(totlpage.indexOf("=") + 1, totlpage.indexOf("#"));
                } else {
                    totlpage = "1";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                totlpage = "1";
            }
        }
        // These maps are read from the whole response whether or not a navigation node was found.
        itemDescriptions = obj.isNull("itemDescriptions") ? null : obj.getJSONObject("itemDescriptions");
        navigationNodeSummaries = obj.isNull("navigationNodeSummaries") ? null : obj.getJSONObject("navigationNodeSummaries");
        playable = obj.isNull("playables") ? null : obj.getJSONObject("playables");
        // 如果存在summary，则通过其playable取出对应的音乐容器信息
        try {
            // Follows summary to playable to natural track pointer chunk to chunk description. The
            // broad catch means that any break in that chain leaves
            // mTrackContainerChunkDescriptions unchanged.
            if (!(navigationNode.isNull("summary") || TextUtils.isEmpty(navigationNode.getString("summary")))) {
                if (navigationNodeSummaries != null && playable != null && trackContainerChunkDescriptions != null) {
                    NavigationNodeSummary navigationNodeSummary = this.getNavigationNodeSummary(navigationNode.getString("summary"));
                    if (navigationNodeSummary != null && !TextUtils.isEmpty(navigationNodeSummary.getPlayable().toString())) {//NavigationNodeSummary存在，并且NavigationNodeSummary存在Playable
                        PlayableBean playableBean = getPlayable(navigationNodeSummary.getPlayable().toString());
                        if (playableBean != null && playableBean.getNaturalTrackPointer() != null && !TextUtils.isEmpty(playableBean.getNaturalTrackPointer().getChunk())) {
                            mTrackContainerChunkDescriptions = GsonCore.fromJson(trackContainerChunkDescriptions.getJSONObject(playableBean.getNaturalTrackPointer().getChunk().replace("#", "")).toString(), TrackContainerChunkDescriptions.class);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        trackDefinitions = obj.isNull("trackDefinitions") ? null : obj.getJSONObject("trackDefinitions");
        trackInstances = obj.isNull("trackInstances") ? null : obj.getJSONObject("trackInstances");
        generalErrorReports = obj.isNull("generalErrorReports") ? null : obj.getJSONObject("generalErrorReports");
    }


    /**
     * The id may carry '#', which is stripped. A null map, a missing key or a Gson failure all
     * return null.
     */
    ItemDescription getitemDescription(String itemDescriptionId) {
        try {
            return GsonCore.fromJson(itemDescriptions.getJSONObject(itemDescriptionId.contains("#") ? itemDescriptionId.replace("#", "") : itemDescriptionId).toString(), ItemDescription.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the other getters, this checks isNull first, so an absent or JSON-null entry returns
     * null without a lookup exception.
     */
    TrackInstances getTrackInstances(String trackInstanceId) {
        try {
            if (trackInstanceId.contains("#")) {
                trackInstanceId = trackInstanceId.replace("#", "");
            }
            if (!trackInstances.isNull(trackInstanceId)) {
                return GsonCore.fromJson(trackInstances.getJSONObject(trackInstanceId).toString(), TrackInstances.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    NavigationNodeSummary getNavigationNodeSummary(String navigationNodeSummaryId) {
        try {
            return GsonCore.fromJson(navigationNodeSummaries.getJSONObject(navigationNodeSummaryId.contains("#") ? navigationNodeSummaryId.replace("#", "") : navigationNodeSummaryId).toString(), NavigationNodeSummary.class);
        } catch (Exception e) {
            return null;
        }
    }

    PlayableBean getPlayable(String playableId) {
        try {
            return GsonCore.fromJson(playable.getJSONObject(playableId.contains("#") ? playableId.replace("#", "") : playableId).toString(), PlayableBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    TrackDefintionInfo getTrackDefintionInfo(String playableId) {
        try {
            return GsonCore.fromJson(trackDefinitions.getJSONObject(playableId.contains("#") ? playableId.replace("#", "") : playableId).toString(), TrackDefintionInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the error entry's raw JSON text rather than a parsed object, or null if the map or
     * key is missing.
     */
    String getExplanation(String generalErrorReport) {
        Log.d("generalErrorReports", "error_lab=" + generalErrorReport);
        try {
            return generalErrorReports.getJSONObject(generalErrorReport.contains("#") ? generalErrorReport.replace("#", "") : generalErrorReport).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
