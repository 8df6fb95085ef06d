/*
 * Suspends the caller until an AuracastBroadcastInfoListener built from the handler, this view
 * model, the continuation and the tag resumes it with an EnumOperationResult. The listener is
 * stored in listenerRef so other code can reach it, then registered on the device, and innerBlock
 * runs afterwards through awaitNotifyDeviceAuracastBroadcastInfoBlock.
 */
package com.quavorio.webview.models

import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.AuracastBroadcastNotify
import com.quavorio.command.partybox.gatt.auracastassistant.EnumOperationResult
import com.quavorio.log.Logger2
import com.quavorio.thread.AppDispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.discover.listener.DeviceListener

/**
 * Registers a listener on the device and suspends until it resumes with a result,
 * while [innerBlock] is run in the view model scope.
 */
internal suspend fun OneAuracastAssistantHybridViewModel.awaitNotifyDeviceAuracastBroadcastInfo(
    listenerRef: Ref.ObjectRef<DeviceListener?>,
    handler: (AuracastBroadcastNotify) -> EnumOperationResult,
    tag: String,
    innerBlock: suspend () -> Unit,
) = suspendCancellableCoroutine<EnumOperationResult> { continuation ->
    listenerRef.element = AuracastBroadcastInfoListener(handler, this, continuation, tag)
    Logger2.log("OneAuracastAssistantHybridViewModel") { "$tag >>> listener[${listenerRef.element}]" }
    // Registering before innerBlock is launched means a notification caused by innerBlock cannot
    // arrive before the listener exists.
    device().addListener(listenerRef.element)
    // The suspendCancellableCoroutine block cannot itself suspend, so the suspending innerBlock is
    // launched on the main dispatcher instead.
    viewModelScope.launch(AppDispatchers.main()) {
        awaitNotifyDeviceAuracastBroadcastInfoBlock(
            innerBlock,
            listenerRef,
            continuation,
            tag,
        )
    }
}
