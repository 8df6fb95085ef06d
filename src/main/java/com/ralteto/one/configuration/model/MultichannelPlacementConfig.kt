package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

/**
 * multichannel_placement_config.json: the speaker placements of each multichannel combination.
 */
data class MultichannelPlacementConfig(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("combination_list")
    val combinationList: List<PlacementCombinationItem>? = null
)
