/*
 * Wraps the JSON nearbyList array as a list of NearbyProduct entries.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class NearbyProductList(@SerializedName("nearbyList") val nearbyList: List<NearbyProduct>)
