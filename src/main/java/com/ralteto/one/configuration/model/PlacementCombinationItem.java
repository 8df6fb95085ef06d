package com.ralteto.one.configuration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The placements of one multichannel combination, matched to a {@link CombinationItem} by id.
 */
public class PlacementCombinationItem {

    @SerializedName("combination_id")
    private String combinationId;

    @SerializedName("placement_list")
    private List<PlacementItem> placementList;

    public String getCombinationId() {
        return combinationId;
    }

    public List<PlacementItem> getPlacementList() {
        return placementList;
    }
}
