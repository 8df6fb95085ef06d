/*
 * Forms a speaker group around a host device in one linear pass. If the host is not reachable over
 * WiFi, it first sets up a secure BLE link. It then reads the host's device name and queries every
 * selected device's group info concurrently, rejecting the request if any device is not in single
 * mode. Next it builds one group command, sends it to all selected devices concurrently, and waits
 * for the host to report group mode. Each failed check logs, calls failure and returns, while
 * success receives the device name response, which may be null.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.syncGetAuraCastGroupInfoWithTimeout
import com.quavorio.connect.syncGetDeviceNameWithTimeout
import com.quavorio.connect.syncSetAuraCastGroupWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.quavorio.thread.DISPATCHER_API
import com.ralteto.one.configuration.model.CombinationItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private const val TAG = "AuraCastGroupHelper"

/**
 * 执行创建AuraCast音箱组的流程：在调用方协程的CoroutineScope中并发查询分组信息并下发组命令。
 */
internal class AuraCastGroupFlow (
    val group: OneDevice?,
    val parentScope: CoroutineScope,
    val failure: (Throwable) -> Unit,
    val selectedDevices: List<OneDevice>,
    val combinationItem: CombinationItem,
    val goChannel: AudioChannel,
    val success: (DeviceNameRspUnion?) -> Unit,
) {

    /**
     * Being an extension on CoroutineScope, the async calls below become children of the caller's
     * scope. An exception thrown by a child is rethrown from awaitAll rather than routed to
     * failure.
     */
    suspend fun CoroutineScope.execute() {
        Logger.d(TAG, "auraCastGroup() >>> coroutine launch")
        //获取主音箱还是错误。
        if (group == null) {
                Logger.e(TAG, "auraCastGroup() >>> get first device return null")
                failure?.invoke(IllegalArgumentException("get first device return null"))
            return
        }
        //若WiFi没有连接，则建立安全BLE连接。
        if (!group.isWiFiOnline()) {
            // The secure connect runs in parentScope, not in the receiver scope of execute.
            val secureResult = AuraCastGroupHelper.autoSecureGattConnect(parentScope, group!!)
            Logger.d(TAG, "auraCastGroup() >>> secure connection establish result: $secureResult")
            //安全BLE建立失败，返回错误。
            if (secureResult.isFailure) {
                // A failed Result without a stored exception still reports a plain Throwable, so
                // failure always gets a non-null argument.
                val e = secureResult.exceptionOrNull() ?: Throwable()
                Logger.e(TAG, "auraCastGroup() >>> failure", e)
                    failure?.invoke(e)
                return
            }
            //安全BLE详细结果错误，返回错误
            val resultBoolean = secureResult.getOrNull()
            // Both false and null count as failure; only an explicit true lets the flow continue.
            if (resultBoolean != true) {
                    Logger.e(TAG, "auraCastGroup() >>> failure by $resultBoolean")
                    failure?.invoke(Throwable("auraCastGroup() >>> failure by $resultBoolean"))
                return
            }
        } else {
            Logger.d(TAG, "auraCastGroup() >>> no need to establish secure connection under WiFi session")
        }
        val deviceNameRspUnion = group!!.syncGetDeviceNameWithTimeout(TAG)
        // A missing name response is only logged; the flow goes on and passes null to the command
        // builder and to success.
        if(deviceNameRspUnion == null){
            Logger.e(TAG, "auraCastGroup() >>> get device name info union failure")
        }
        // 获取其他设备的分组信息，检索他们是否已经破组。
        val groupInfoList = selectedDevices.map {
            // 并发调用 syncGetAuraCastGroupInfoWithTimeout
            async(DISPATCHER_API) { it.syncGetAuraCastGroupInfoWithTimeout(TAG) }
        }.awaitAll()
        // These lists are built only for the debug log below and play no part in the decision.
        val hmCastVersions = selectedDevices.map { it.getHmCastVer() }
        val hmCastMajorVersions = selectedDevices.map { it.hmCastMajorVer() }
        val local_ip_addr = selectedDevices.map { it.wifiDevice?.wifiSession?.ipAddress}
        val model_names = selectedDevices.map {it.modelName() }
        Logger.d(TAG, "auraCastGroup() >>> " +
                "group: $group\n" +
                "grouping groupInfoList: $groupInfoList\n" +
                "hmCastVersions: $hmCastVersions\n" +
                "hmCastMajorVersions: $hmCastMajorVersions\n" +
                "local_ip_addr: $local_ip_addr\n" +
                "model_names: $model_names")
        // A null group info also matches here, because null?.groupMode is null and differs from
        // SINGLE.value, so a device whose query returned nothing blocks grouping.
        val notSingleInfo = groupInfoList.firstOrNull { it?.groupMode != GroupMode.SINGLE.value }
        if (notSingleInfo != null) {
                Logger.e(TAG, "auraCastGroup() >>> grouping exist one notSingleInfo: " + notSingleInfo)
                failure?.invoke(IllegalStateException("grouping exist one notSingleInfo: " + notSingleInfo))
            return
        }
        // 创建组控制 命令
        val cmd = AuraCastGroupHelper.makeAuraCastGroupCommand(
            parentScope, group, deviceNameRspUnion, selectedDevices, combinationItem, goChannel
        )
        Logger.d(TAG, "auraCastGroup() >>> auraCast CMD: $cmd")
        // 下发组命令
        val responses = selectedDevices.map {
            // Each device gets the same cmd; unlike the info queries above, these run in the
            // receiver scope's own context, not DISPATCHER_API.
            async { it.syncSetAuraCastGroupWithTimeout(TAG, cmd) }
        }.awaitAll()
        // all on an empty list is true, so with no selected devices the flow skips straight to
        // waiting for the host.
        val allSuccess = responses.all { it }
        Logger.d(TAG, "auraCastGroup() >>> responses: $responses allSuccess: $allSuccess")
        val ok = if (allSuccess) {
            // The host is polled for GROUP mode only when every device acknowledged the command.
            AuraCastGroupHelper.waitAuraCastGroupResult(parentScope, group!!, GroupMode.GROUP)
        } else {
            false
        }
            // A rejected send and a failed wait produce the same exception message, so the log
            // above is the only way to tell them apart.
            if (ok) success?.invoke(deviceNameRspUnion) else failure?.invoke(IllegalStateException("waitAuraCastGroupResult failed"))
    }
}
