package com.quavorio.rating.model

import com.google.gson.annotations.SerializedName

/**
 * The rating rules of the remote config value "RatingInAppAndroid": for which products the app
 * asks, after how many trigger events, and how many days after the last request at the earliest.
 * An empty pid list means every product.
 */
data class RatingRemoteConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("pids")
    val pids: List<String>? = null,
    @SerializedName("trigger_times")
    val triggerTimes: Int = 1,
    @SerializedName("interval_days")
    val intervalDays: Int = 0,
)
