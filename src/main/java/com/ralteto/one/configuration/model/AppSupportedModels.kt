/*
 * Top-level Gson shape tying together a string-keyed product map, an ordered feature list and help
 * links; any section missing from the JSON stays null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap
import java.util.LinkedList

data class AppSupportedModels(
    @SerializedName("product_list")
    val modelList: HashMap<String, Model>? = null,
    @SerializedName("app_feature_config")
    val appFeatures: LinkedList<AppFeature>? = null,
    @SerializedName("help_url")
    val helpUrl: HelpUrls? = null,
    @SerializedName("third_party_config")
    val thirdPartyConfig: String? = null
)
