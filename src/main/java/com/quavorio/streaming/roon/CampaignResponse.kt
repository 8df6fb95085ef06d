/*
 * Top-level Gson model that holds the campaign list.
 */
package com.quavorio.streaming.roon

import com.google.gson.annotations.SerializedName

data class CampaignResponse(
    @SerializedName("campaigns") val campaigns: List<Campaign>? = null
) {
    /**
     * Returns the first campaign whose type is roon-coupon, or null if the list is missing or has
     * none.
     */
    val couponCampaign: Campaign? get() = campaigns?.firstOrNull { it.type == "roon-coupon" }
}
