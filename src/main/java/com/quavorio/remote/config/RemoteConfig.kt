package com.quavorio.remote.config

import android.os.Handler
import android.os.Looper

/**
 * Remote feature values of the app (RatingInAppAndroid …), served by Firebase Remote Config in the
 * shipped app. That service has no client in this build, so a fetch finds no host: the callback
 * gets onFailure and getString gives "" for every key, as for a key the service does not hold.
 */
class RemoteConfig private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var callback: RemoteConfigCallback? = null

    /**
     * Sets the callback and starts a fetch; the result goes to the callback set last.
     */
    fun setCallback(callback: RemoteConfigCallback?) {
        this.callback = callback
        fetch()
    }

    @Suppress("UNUSED_PARAMETER")
    fun getString(key: String): String = ""

    private fun fetch() {
        mainHandler.post { callback?.onFailure() }
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
