/*
 * Campaign payload with a redeem link and a device coupon code, both optional strings.
 */
package com.quavorio.streaming.roon

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("redeem_link_url") val redeemLinkUrl: String? = null,
    @SerializedName("device_coupon_code") val deviceCouponCode: String? = null
)
