package com.quavorio.multichannel

import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with true once [group] reports the AuraCast group mode [targetMode]; other
 * reports are ignored. The caller unregisters the listener.
 */
internal class AuraCastGroupNotifyListener(
    private val group: OneDevice,
    private val targetMode: GroupMode,
    private val continuation: CancellableContinuation<Boolean>
) : IOneDeviceListener {
    override fun onGetAuraCastGroupInfo(rsp: GetGroupInfoRsp) {
        Logger.d("AuraCastGroupHelper", "waitNotifyStatus() >>> UUID: ${group.uuid} groupMode: ${rsp.groupMode}")
        if (rsp.groupMode == targetMode.value && continuation.isActive) {
            continuation.resume(true)
        }
    }
}
