/*
 * Counts trigger events for each product pid and reports RATING_IN_APP once a pid's count reaches
 * the configured number and enough days have passed since the user's last rating action. The
 * config is parsed once, in the constructor. The counts live in one RatingEventStorage, which is
 * written to preferences as JSON after every change.
 */
package com.quavorio.rating.impl

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.quavorio.rating.RatingInApp
import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction
import java.util.concurrent.TimeUnit

/**
 * The rating rules read from [remoteConfigStr] (see [RatingRemoteConfig]); the events are kept in
 * the app's preferences. A value that does not parse turns rating off.
 */
class RatingInAppDefaultImpl(context: Context, remoteConfigStr: String) : RatingInApp {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A parse failure is logged and leaves config null, so isEnabled is false and getGuideType
     * gives RATING_NONE for every pid.
     */
    private val config: RatingRemoteConfig? = runCatching {
        gson.fromJson(remoteConfigStr, RatingRemoteConfig::class.java)
    }.onFailure { Logger.e(TAG, "invalid rating config: $remoteConfigStr") }.getOrNull()

    /**
     * A missing key gives a null string, and Gson then returns null, so the store starts as an
     * empty RatingEventStorage; unreadable JSON does the same.
     */
    private var storage: RatingEventStorage = runCatching {
        gson.fromJson(preferences.getString(KEY_STORAGE, null), RatingEventStorage::class.java)
    }.getOrNull() ?: RatingEventStorage()

    override fun isEnabled(devicePid: String): Boolean {
        val config = config ?: return false
        // The pid match ignores case, and a null or empty list allows every product. Example: pids
        // ["ABC"] enables "abc" but not "abd".
        return config.enable && (config.pids.isNullOrEmpty() || config.pids.any { it.equals(devicePid, true) })
    }

    @Synchronized
    override fun getGuideType(devicePid: String): RatingGuideType {
        val config = config ?: return RatingGuideType.RATING_NONE
        if (!isEnabled(devicePid)) return RatingGuideType.RATING_NONE
        // Counts are keyed by the lowercased pid, as in logTriggerEvent. A lastActionTime of 0
        // passes the interval check at once. Example: triggerTimes 3 and intervalDays 7, with
        // count 3 and the last action eight days ago, gives RATING_IN_APP; count 2 gives
        // RATING_NONE.
        val count = storage.triggerCounts[devicePid.lowercase()] ?: 0
        val sinceLastAction = System.currentTimeMillis() - storage.lastActionTime
        return if (count >= config.triggerTimes && sinceLastAction >= TimeUnit.DAYS.toMillis(config.intervalDays.toLong()))
            RatingGuideType.RATING_IN_APP
        else RatingGuideType.RATING_NONE
    }

    @Synchronized
    override fun logTriggerEvent(devicePid: String, eventName: String) {
        // Events for a pid that isn't enabled are not counted at all.
        if (!isEnabled(devicePid)) return
        val key = devicePid.lowercase()
        storage.triggerCounts[key] = (storage.triggerCounts[key] ?: 0) + 1
        Logger.d(TAG, "logTriggerEvent() >>> $eventName pid[$devicePid] count[${storage.triggerCounts[key]}]")
        save()
    }

    /**
     * After the rating flow, counting starts again and the interval runs from now.
     */
    @Synchronized
    override fun logUserAction(userAction: UserAction) {
        // The counts of every pid are cleared, whatever userAction holds.
        storage.triggerCounts.clear()
        storage.lastActionTime = System.currentTimeMillis()
        save()
    }

    override fun remoteRatingConfig(): RatingRemoteConfig? = config

    /**
     * Returns the live object, not a copy; the synchronized methods change its map, and reset
     * replaces it.
     */
    override fun ratingEventStorage(): RatingEventStorage? = storage

    @Synchronized
    override fun resetRatingEventStorage() {
        storage = RatingEventStorage()
        save()
    }

    private fun save() {
        // Every caller holds this instance's lock, so the JSON snapshot can't interleave with a
        // count change; apply writes it in the background.
        preferences.edit().putString(KEY_STORAGE, gson.toJson(storage)).apply()
    }

    companion object {
        private const val TAG = "RatingInAppDefaultImpl"
        private const val PREFERENCES = "rating_in_app"
        private const val KEY_STORAGE = "rating_event_storage"
        private val gson = Gson()
    }
}
