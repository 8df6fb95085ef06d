package com.quavorio.remote.config

/**
 * Result of a remote config fetch; called on the main thread.
 */
interface RemoteConfigCallback {
    fun onSuccess()
    fun onFailure()
}
