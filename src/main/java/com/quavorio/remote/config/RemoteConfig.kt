package com.quavorio.remote.config

import com.galsaza.action.log.print_log.LogsUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote feature values of the app (RatingInAppAndroid …), served by Firebase Remote Config: a fetch
 * activates the project's values, and getString gives "" for a key the service does not hold.
 */
class RemoteConfig private constructor() {

    @Volatile
    private var callback: RemoteConfigCallback? = null

    /**
     * Sets the callback and starts a fetch; the result goes, on the main thread, to the callback set last.
     */
    fun setCallback(callback: RemoteConfigCallback?) {
        this.callback = callback
        // a Task's listener runs on the main thread
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                this.callback?.onSuccess()
            } else {
                LogsUtil.w("RemoteConfig", "fetchAndActivate failed: ${task.exception}")
                this.callback?.onFailure()
            }
        }
    }

    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
