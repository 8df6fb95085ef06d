/*
 * Suspends the caller until an AuraCastGroupNotifyListener, built for the group and target mode,
 * resumes it with a Boolean. The listener is published into the shared Ref before it is registered
 * on the group, so any code holding that Ref can reach it afterwards.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class AuraCastGroupWaitNotifyStatus(
    private val group: OneDevice,
    private val targetMode: GroupMode,
    private val oneDeviceListener: Ref.ObjectRef<IOneDeviceListener?>
) {

    suspend fun waitNotifyStatus(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            Logger.d("AuraCastGroupHelper", "waitAuraCastGroupResult#waitNotifyStatus() >>> start listen notify msg")
            val listener = AuraCastGroupNotifyListener(group, targetMode, continuation)
            // Stored first so that whoever shares this Ref has the listener even if a notification
            // arrives right after registration.
            oneDeviceListener.element = listener
            group.registerDeviceListener(listener)
        }
    }
}
