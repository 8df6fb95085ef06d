/*
 * Parses one JSON response into lookup sections for navigation node summaries, playables, item
 * descriptions, track instances, general error reports and track definitions, plus two items
 * decoded in advance. The constructor builds the root object, then runs the setters in a fixed
 * order. The result key is set first, because the navigation node description is looked up by that
 * key. Each getter takes a reference, strips every '#' from it, and decodes the matching entry
 * with GsonCore into a model class. Every parsing step catches its own exceptions. A missing or
 * malformed section therefore leaves its field null, and the getters return null instead of
 * throwing.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.utils.GsonCore;

import org.json.JSONObject;

public class AmazonNavigationNodes {
    private static final String TAG = "AmazonNavigationNodes";
    /**
     * Key of the main entry. It stays empty if neither the caller nor the response supplies one.
     */
    private String result = "";
    private NavigationNodeDescriptionItem mNavigationNodeDescriptionItem;
    /**
     * These section objects stay null when the response lacks them, and each getter checks for
     * null before looking anything up.
     */
    private JSONObject navigationNodeSummaries = null;
    private JSONObject playables = null;
    private JSONObject itemDescriptions = null;
    private JSONObject trackInstances = null;
    private JSONObject generalErrorReports = null;
    private JSONObject trackDefinitions = null;
    private TrackContainerChunkDescriptionItem mTrackContainerChunkDescriptionItem;

    /**
     * Null when the constructor got empty or unparseable JSON, which leaves every section unset
     * and every getter returning null.
     */
    private JSONObject root;

    /**
     * A non-empty result argument overrides the response's own result field. If building root
     * fails, none of the setters run and every field keeps its default. The setters' order matters
     * only in that setResult must precede setNavigationNodeDescriptions.
     */
    public AmazonNavigationNodes(String json, String result) {
        if (!TextUtils.isEmpty(json)) {
            try {
                root = new JSONObject(json);
                setResult(result);
                setNavigationNodeDescriptions();
                setTrackContainerChunkDescriptions();
                setNavigationNodeSummaries();
                setPlayables();
                setItemDescriptions();
                setTrackInstances();
                setGeneralErrorReports();
                setTrackDefinitions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setResult(String lab) {
        if (!TextUtils.isEmpty(lab)) {
            this.result = lab;
        } else {
            String results;
            try {
                // A missing result field throws here and is caught, so result stays empty.
                results = root.getString("result");
                // keep only the part after the last '#'
                String[] is = results.split("#");
                // For example, "a#b#c" keeps "c", and a value with no '#' is kept whole. split
                // drops trailing empty parts, so "abc#" gives "abc". A value made only of '#'
                // splits to an empty array; the index then fails and result stays empty.
                this.result = is[is.length - 1];
                Log.i(TAG, "result = " + this.result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setNavigationNodeDescriptions() {
        try {
            if (!root.isNull("navigationNodeDescriptions")) {
                JSONObject jsonObject = root.getJSONObject("navigationNodeDescriptions");
                // Looks up the entry under the result key as is, without stripping '#'. An empty
                // or absent key throws and leaves the item null.
                JSONObject descriptionObject = jsonObject.getJSONObject(getResult());
                NavigationNodeDescriptionItem item = GsonCore.fromJson(descriptionObject.toString(), NavigationNodeDescriptionItem.class);
                this.mNavigationNodeDescriptionItem = item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the "chunk" entry, then "catalog_chunk", and otherwise decodes the whole section as
     * one item. The item is decoded once, here, and later calls to its getter return that same
     * object.
     */
    private void setTrackContainerChunkDescriptions() {
        TrackContainerChunkDescriptionItem item;
        try {
            if (!root.isNull("trackContainerChunkDescriptions")) {
                JSONObject descriptions = root.getJSONObject("trackContainerChunkDescriptions");
                String json;
                if (!descriptions.isNull("chunk")) {
                    json = descriptions.getJSONObject("chunk").toString();
                } else if (!descriptions.isNull("catalog_chunk")) {
                    json = descriptions.getJSONObject("catalog_chunk").toString();
                } else {
                    json = descriptions.toString();
                }
                item = GsonCore.fromJson(json, TrackContainerChunkDescriptionItem.class);
                this.mTrackContainerChunkDescriptionItem = item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips every '#', not only a leading one, so "#ab#c" looks up "abc". Returns null for an
     * empty key, a missing section, an absent entry or a decoding failure. The other lookup
     * getters follow the same rules.
     */
    public NavigationNodeSummarieItem getNavigationNodeSummarieItem(String mCurrentSelect) {
        try {
            if (navigationNodeSummaries != null && !TextUtils.isEmpty(mCurrentSelect)) {
                mCurrentSelect = mCurrentSelect.replace("#", "");
                if (!navigationNodeSummaries.isNull(mCurrentSelect)) {
                    JSONObject summariesObject = navigationNodeSummaries.getJSONObject(mCurrentSelect);
                    return GsonCore.fromJson(summariesObject.toString(), NavigationNodeSummarieItem.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only the raw section. Entries are decoded each time getNavigationNodeSummarieItem is
     * called, not here.
     */
    private void setNavigationNodeSummaries() {
        try {
            if (!root.isNull("navigationNodeSummaries")) {
                navigationNodeSummaries = root.getJSONObject("navigationNodeSummaries");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlayables() {
        try {
            if (!root.isNull("playables")) {
                playables = root.getJSONObject("playables");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup and null rules as getNavigationNodeSummarieItem, applied to the playables
     * section.
     */
    public PlayableItem getPlayableItem(String playabledata) {
        try {
            if (playables != null && !TextUtils.isEmpty(playabledata)) {
                playabledata = playabledata.replace("#", "");
                if (!playables.isNull(playabledata)) {
                    JSONObject playableObject = playables.getJSONObject(playabledata);
                    return GsonCore.fromJson(playableObject.toString(), PlayableItem.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setItemDescriptions() {
        try {
            if (!root.isNull("itemDescriptions")) {
                itemDescriptions = root.getJSONObject("itemDescriptions");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup against itemDescriptions; the key is stripped of '#' before use.
     */
    public ItemDescriptionItem getItemDescription(String itemDescription) {
        try {
            if (itemDescriptions != null && !TextUtils.isEmpty(itemDescription)) {
                itemDescription = itemDescription.replace("#", "");
                if (!itemDescriptions.isNull(itemDescription)) {
                    JSONObject descriptionObject = itemDescriptions.getJSONObject(itemDescription);
                    return GsonCore.fromJson(descriptionObject.toString(), ItemDescriptionItem.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setTrackInstances() {
        try {
            if (!root.isNull("trackInstances")) {
                trackInstances = root.getJSONObject("trackInstances");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup against trackInstances. The parameter name shadows the result field, so this key
     * is never the parsed result.
     */
    public TrackInstancesItem getTrackInstances(String result) {
        try {
            if (trackInstances != null && !TextUtils.isEmpty(result)) {
                result = result.replace("#", "");
                if (!trackInstances.isNull(result)) {
                    JSONObject trackObject = trackInstances.getJSONObject(result);
                    return GsonCore.fromJson(trackObject.toString(), TrackInstancesItem.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setGeneralErrorReports() {
        try {
            if (!root.isNull("generalErrorReports")) {
                generalErrorReports = root.getJSONObject("generalErrorReports");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty lab falls back to the parsed result key, so passing null or "" returns the error
     * report for the main entry, if the response has one.
     */
    public ErrorReportData getGeneralErrorReportItem(String lab) {
        try {
            if (TextUtils.isEmpty(lab)) {
                lab = this.result;
            }
            if (generalErrorReports != null && !TextUtils.isEmpty(lab)) {
                lab = lab.replace("#", "");
                if (!generalErrorReports.isNull(lab)) {
                    JSONObject errorObject = generalErrorReports.getJSONObject(lab);
                    return GsonCore.fromJson(errorObject.toString(), ErrorReportData.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setTrackDefinitions() {
        try {
            if (!root.isNull("trackDefinitions")) {
                trackDefinitions = root.getJSONObject("trackDefinitions");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a track definition entry into TrackDefintionInfo, with the same '#' stripping and
     * null rules as the other getters.
     */
    public TrackDefintionInfo getTrackDefinitionItem(String TrackDefinition) {
        try {
            if (trackDefinitions != null && !TextUtils.isEmpty(TrackDefinition)) {
                TrackDefinition = TrackDefinition.replace("#", "");
                if (!trackDefinitions.isNull(TrackDefinition)) {
                    JSONObject trackObject = trackDefinitions.getJSONObject(TrackDefinition);
                    return GsonCore.fromJson(trackObject.toString(), TrackDefintionInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decoded once in the constructor. Null when the section or the result-key entry is absent.
     */
    public NavigationNodeDescriptionItem getNavigationNodeDescriptionItem() {
        return mNavigationNodeDescriptionItem;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * Null when the response has no trackContainerChunkDescriptions section or decoding failed.
     */
    public TrackContainerChunkDescriptionItem getTrackContainerChunkDescriptionItem() {
        return mTrackContainerChunkDescriptionItem;
    }
}
