package com.quavorio.partylight.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CompletableDeferred

/**
 * Receives the result an activity sends with [popResult] on [action]: it unregisters itself on the
 * first match and completes [result] with the Boolean under [key] (false when missing).
 */
class SyncPushReceiver(
    private val action: String,
    private val context: Context,
    private val result: CompletableDeferred<Boolean>,
    private val key: String
) : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent?) {
        if (intent?.action != action) return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        result.complete(intent.extras?.get(key) as? Boolean ?: false)
    }
}
