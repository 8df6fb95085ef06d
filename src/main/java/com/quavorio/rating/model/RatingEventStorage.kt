package com.quavorio.rating.model

import com.google.gson.annotations.SerializedName

/**
 * What has happened so far: trigger events counted per product pid, and when the user last
 * went through the rating flow (0 for never).
 */
data class RatingEventStorage(
    @SerializedName("trigger_counts")
    val triggerCounts: MutableMap<String, Int> = mutableMapOf(),
    @SerializedName("last_action_time")
    var lastActionTime: Long = 0L,
)
