/*
 * Top-level Gson model for the multichannel combination configuration, holding two version strings
 * plus SupportItem and CombinationItem lists, each read from its snake_case key.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class MultichannelCombinationConfig(
    @SerializedName("version")
    val version: String,
    @SerializedName("combination_res_version")
    val combinationResVersion: String,
    @SerializedName("support_list")
    val supportList: List<SupportItem>,
    @SerializedName("combination_list")
    val combinationList: List<CombinationItem>
)
