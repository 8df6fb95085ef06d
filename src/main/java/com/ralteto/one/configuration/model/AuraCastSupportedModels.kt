/*
 * Wraps the product_list map of AuraCastModel entries, null when that key is missing.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class AuraCastSupportedModels(
    @SerializedName("product_list")
    val modelList: HashMap<String, AuraCastModel>? = null
)
