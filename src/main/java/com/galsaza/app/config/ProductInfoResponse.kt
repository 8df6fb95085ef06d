/*
 * Gson model of the product-info response, mapping its snake_case JSON fields.
 */
package com.galsaza.app.config

import com.google.gson.annotations.SerializedName

data class ProductInfoResponse(
    @SerializedName("asset_url")
    val assetUrl: String?,
    @SerializedName("hash")
    val hash: String?
)
