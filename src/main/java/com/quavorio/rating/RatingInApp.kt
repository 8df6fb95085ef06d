package com.quavorio.rating

import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction

/**
 * Decides when the app asks the user to rate it, from the remote rules and the events logged.
 */
interface RatingInApp {
    fun isEnabled(devicePid: String): Boolean

    fun getGuideType(devicePid: String): RatingGuideType

    fun logTriggerEvent(devicePid: String, eventName: String)

    fun logUserAction(userAction: UserAction)

    fun remoteRatingConfig(): RatingRemoteConfig?

    fun ratingEventStorage(): RatingEventStorage?

    fun resetRatingEventStorage()
}
