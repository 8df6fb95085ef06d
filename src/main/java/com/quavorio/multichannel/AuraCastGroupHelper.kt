/*
 * Runs AuraCast stereo grouping for devices: it checks feature support, builds the SetCastGroup
 * JSON command for a group owner (GO) and its members, waits for the group to reach a target mode,
 * plays channel test tones and switches channels. The public entry points launch their work on
 * DISPATCHER_API in the caller's scope and report back through success and failure callbacks, so
 * they return before the work finishes. Creation goes through AuraCastGroupFlow, while destroy,
 * rename and switch run as routines on the device. When a member's MAC is not cached, command
 * building can suspend on a secure GATT connect.
 */
package com.quavorio.multichannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.GroupType
import com.quavorio.command.one.bean.Group
import com.quavorio.command.one.bean.GroupInfo
import com.quavorio.command.one.bean.Member
import com.quavorio.command.one.bean.PlayToneRequest
import com.quavorio.command.one.bean.SetCastGroup
import com.quavorio.connect.listener.IGattListener
import com.galsaza.app.WAApplication
import com.quavorio.connect.selfAdaptGattConnect
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncGetDeviceInfoWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.quavorio.supportAuraCastStereo
import com.quavorio.thread.DISPATCHER_API
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.model.CombinationItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale

object AuraCastGroupHelper {

    private const val TAG = "AuraCastGroupHelper"

    private const val LOOP_CHECK_COUNT = 6

    private const val LOOP_CHECK_INTERVAL = 10 * 1000L

    const val TAG_SUPPORT_CHECK = "AuraCastStereoCheck"

    /**
     * Always the inverse of supportAuraCastStereo, so for one device this and stereo support can
     * never both be enabled.
     */
    fun enableFeelThePower(device: OneDevice) = !supportAuraCastStereo(device)

    /**
     * Three gates are checked in order, and the first that fails returns false: the configuration
     * flag from the extension function, then a non-null featSupportExt, then a non-null
     * featSupport inside it. Only when all three pass does the feature flag decide the result, and
     * each outcome is logged under TAG_SUPPORT_CHECK.
     */
    fun supportAuraCastStereo(device: OneDevice): Boolean {
        val deviceName = "device(pid: ${device.pid}, uuid: ${device.UUID})"
        if (!device.supportAuraCastStereo()) {
            Logger.d(TAG_SUPPORT_CHECK, "supportAuraCastStereo() >>> $deviceName configuration not support")
            return false
        }
        val featSupportExt = device.featSupportExt
        if (featSupportExt == null) {
            Logger.d(TAG_SUPPORT_CHECK, "supportAuraCastStereo() >>> $deviceName featSupportEXT is null")
            return false
        }
        val featSupport = featSupportExt.featSupport
        if (featSupport == null) {
            Logger.d(TAG_SUPPORT_CHECK, "supportAuraCastStereo() >>> $deviceName featSupport is null")
            return false
        }
        val result = featSupport.supportAuraCastStereo()
        Logger.d(TAG_SUPPORT_CHECK, "supportAuraCastStereo() >>> $deviceName result: $result")
        return result
    }

    /**
     * Sound tuning has no check of its own and follows stereo support exactly.
     */
    fun supportAuraCastSoundTuning(device: OneDevice): Boolean {
        return supportAuraCastStereo(device)
    }

    fun auraCastGroup(
        scope: CoroutineScope,
        group: OneDevice?,
        goChannel: AudioChannel,
        selectedDevices: List<OneDevice>,
        combinationItem: CombinationItem,
        success: (DeviceNameRspUnion?) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        Logger.d(TAG, "auraCastGroup() >>> invoke")
        // The flow object is built and executed inside the launched coroutine, and success or
        // failure are invoked from there.
        scope.launch(DISPATCHER_API) {
            AuraCastGroupFlow(group, scope, failure, selectedDevices, combinationItem, goChannel, success).run { execute() }
        }
    }

    fun destroyAuraCastGroup(
        scope: CoroutineScope,
        device: OneDevice,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Logger.d(TAG, "destroyAuraCastGroup() >>> invoke")
        scope.launch(DISPATCHER_API) {
            device.destroyAuraCastGroupRoutine(scope, success, failure)
        }
    }

    fun renameAuraCastGroup(
        scope: CoroutineScope,
        device: OneDevice?,
        newName: String,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // A null device fails at once on the caller's thread, and nothing is launched.
        if (device == null) {
            Logger.w(TAG, "renameAuraCastGroup() >>> device is null")
            failure.invoke()
            return
        }
        scope.launch(DISPATCHER_API) {
            device.renameAuraCastGroupRoutine(newName, success, failure)
        }
    }

    /**
     * deviceArray must be non-empty, because first() throws otherwise. The group SID is the first
     * device's BLE address with colons removed and lower-cased, so "AA:BB:CC:DD:EE:FF" becomes
     * "aabbccddeeff". The group ID is random for every call.
     */
    internal suspend fun makeAuraCastGroupCommand(
        scope: CoroutineScope,
        go: OneDevice,
        union: DeviceNameRspUnion?,
        deviceArray: List<OneDevice>,
        combinationItem: CombinationItem,
        goChannel: AudioChannel
    ): String {
        val randomGroupID = generateRandomGroupId()
        val groupSID = deviceArray.first().bleAddress.toString().replace(":", "").lowercase(Locale.ROOT)
        val groupName = getGroupName(go, union, combinationItem)
        val groupInfo = Group(randomGroupID, groupSID, groupName, null, GroupType.STEREO.value)
        val members = ArrayList<Member>(deviceArray.size)
        for (member in deviceArray) {
            // A member online over WiFi takes its address from its WiFi device item. Any other
            // member uses the cached deviceInfo MAC, or queries it over GATT.
            val address = if (member.isWiFiOnline()) {
                val address = member.wifiDevice?.deviceItem?.let { Tools.macAddress(it) }
                Logger.d(TAG, "makeAuraCastGroupCommand() >>> WiFi online obtain address: $address")
                address
            } else {
                var deviceInfo = member.deviceInfoExt?.deviceInfo
                val macAddress = deviceInfo?.mac
                Logger.d(TAG, "makeAuraCastGroupCommand() >>> BT online obtain address: $macAddress")
                if (null == macAddress) {
                    // No cached address: connect over secure GATT and query the device info
                    Logger.d(TAG, "makeAuraCastGroupCommand() >>> BT online obtain address cache missed")
                    // The Result of the connect is ignored, and the device-info query runs either
                    // way. If it also yields no MAC, the member's SID stays null.
                    autoSecureGattConnect(scope, member)
                    deviceInfo = member.syncGetDeviceInfoWithTimeout(TAG)
                    val requestMacAddress = deviceInfo?.mac
                    Logger.d(TAG, "makeAuraCastGroupCommand() >>> BT online request address: $requestMacAddress")
                }
                deviceInfo?.mac
            }
            val memberChannel = getMemberChannel(go, goChannel, member)
            // cid is parsed as hexadecimal, so "1A" gives 26. A null or non-hex cid gives 0.
            val memberID = member.cid?.toIntOrNull(16) ?: 0
            val memberModelName = member.modelName()
            val memberUUID = member.UUID.toString()
            // The member SID is normalized the same way as the group SID.
            val memberSID = address?.replace(":", "")?.lowercase(Locale.ROOT)
            members.add(Member(memberChannel, memberID, memberUUID, memberModelName, id = memberSID))
        }
        val data = GroupInfo(group = groupInfo, members = members)
        val cmd = SetCastGroup(data)
        return GsonUtil.parseBeanToJson(cmd)
    }

    /**
     * The GO keeps goChannel and every other member gets goChannel.opposite(). A resulting
     * NONE_CHANNEL becomes STEREO_LEFT for the GO and STEREO_RIGHT for the others. Only
     * STEREO_LEFT maps to front_left and anything else maps to front_right, so a GO with
     * NONE_CHANNEL gets ["front_left"].
     */
    private fun getMemberChannel(device: OneDevice, channel: AudioChannel, memberDevice: OneDevice): List<String> {
        val memberChannel = channel.run {
            if (memberDevice.UUID == device.UUID) {
                this
            } else {
                this.opposite()
            }
        }.let {
            if (it == AudioChannel.NONE_CHANNEL && memberDevice.UUID == device.UUID) {
                AudioChannel.STEREO_LEFT
            } else if (it == AudioChannel.NONE_CHANNEL && memberDevice.UUID != device.UUID) {
                AudioChannel.STEREO_RIGHT
            } else {
                it
            }
        }
        val modeChannel = if (AudioChannel.STEREO_LEFT == memberChannel) {
            CHANNEL_LEFT
        } else {
            CHANNEL_RIGHT
        }
        return listOf(modeChannel)
    }

    /**
     * These channel strings are written into member channel lists, and getTargetChannelDeviceId
     * matches them case-insensitively.
     */
    const val CHANNEL_LEFT = "front_left"

    const val CHANNEL_RIGHT = "front_right"

    private fun getGroupName(device: OneDevice, union: DeviceNameRspUnion?, combinationItem: CombinationItem): String {
        // An editable name is replaced by a generic one, and a stereo combination wins over the
        // soundbar check. A non-editable or missing union keeps the GO's own name.
        return if (union != null && union.editable) {
            when {
                combinationItem.isStereo() -> {
                    "STEREO"
                }

                device.isSoundBar() -> {
                    "HOME THEATRE"
                }

                else -> {
                    "HOME AUDIO SYSTEM"
                }
            }
        } else {
            device.deviceName.orEmpty()
        }
    }

    /**
     * Writable only inside the module; the UI observes the public view below.
     */
    internal val _secureBlePairingDialogShow = MutableLiveData<OneDevice>()

    /**
     * distinctUntilChanged drops repeated values that are equal, so setting the same device twice
     * shows the pairing dialog trigger only once.
     */
    val secureBlePairingDialogShow: LiveData<OneDevice> = _secureBlePairingDialogShow.distinctUntilChanged()

    private fun generateRandomString(string: String, length: Int): String {
        val sb = StringBuffer()
        for (i in 0 until length) {
            // Math.random() lies in [0, 1), so truncating random × length gives an index from 0 to
            // length − 1. The "0" fallback covers any index outside that range.
            val number = (Math.random() * string.length).toInt()
            if (number < 0 || number >= string.length) {
                sb.append("0")
            } else {
                sb.append(string[number])
            }
        }
        return sb.toString()
    }

    private fun generateRandomGroupId(): String {
        // The ID is 8 characters drawn from 16 lower-case hex symbols, such as "3fa09c1e".
        // Uniqueness is not checked.
        val string = "abcdef0123456789"
        return generateRandomString(string, 8)
    }

    internal suspend fun waitAuraCastGroupResult(
        scope: CoroutineScope,
        group: OneDevice,
        targetMode: GroupMode
    ): Boolean {
        // The ref is shared with the notification waiter so that the finally block can unregister
        // whatever listener it registered. This happens even if the race throws or is cancelled.
        // If none was registered, element is still null when it is passed.
        val groupListener = Ref.ObjectRef<IOneDeviceListener?>()
        try {
            val checkFun: suspend () -> Boolean = { group.waitAuraCastGroupLoopCheck(targetMode) }
            val waitFun: suspend () -> Boolean = { AuraCastGroupWaitNotifyStatus(group, targetMode, groupListener).waitNotifyStatus() }
            // Polling and notification race; the first one to deliver a result wins
            return Tools.racing(scope, checkFun, waitFun)
        } finally {
            group.unregisterDeviceListener(groupListener.element)
        }
    }

    fun playToneSingle(go: OneDevice) {
        // The single-tone request carries no device ID, unlike the group variants below.
        val payload = GsonUtil.parseBeanToJson(PlayToneRequest.createSingle())
        Logger.d(TAG, "playToneSingle() >>> ")
        go.playTone(payload)
    }

    fun playToneGroupLeftChannel(go: OneDevice) {
        // The method returns silently, with no tone and no callback, when no online device holds
        // the left channel.
        val targetChannelDeviceID = getTargetChannelDeviceId(go, CHANNEL_LEFT) ?: return
        val payload = GsonUtil.parseBeanToJson(PlayToneRequest.createGroup(targetChannelDeviceID))
        Logger.d(TAG, "playToneGroupLeftChannel() >>> payload: $payload")
        go.playTone(payload)
    }

    fun playToneGroupRightChannel(go: OneDevice) {
        // This mirrors the left-channel case: if no online device holds front_right, nothing is
        // played.
        val targetChannelDeviceID = getTargetChannelDeviceId(go, CHANNEL_RIGHT) ?: return
        val payload = GsonUtil.parseBeanToJson(PlayToneRequest.createGroup(targetChannelDeviceID))
        Logger.d(TAG, "playToneGroupRightChannel() >>> payload: $payload")
        go.playTone(payload)
    }

    /**
     * The first member whose channel list contains the channel, ignoring case, gives an ID with
     * colons stripped. That ID is then looked up in onlineDevices, again ignoring case. For
     * example, "aa:bb:cc:dd:ee:ff" matches an online entry "AABBCCDDEEFF", and the entry is
     * returned as written. A missing member, ID or online match yields null.
     */
    private fun getTargetChannelDeviceId(go: OneDevice, channel: String): String? {
        val members = go.groupInfoExt?.groupInfo?.groupInfo?.members
        val targetChannelMemberId = members?.firstOrNull {
            it.channel?.any { ch -> ch.equals(channel, true) } ?: false
        }?.id?.let { Tools.removeColon(it) }
        val onlineDevices = go.groupInfoExt?.groupInfo?.onlineDevices
        val targetChannelDeviceId = onlineDevices?.firstOrNull { it.equals(targetChannelMemberId, true) }
        Logger.d(TAG, "getTargetChannelDeviceId($channel) >>> targetChannelMemberId: $targetChannelMemberId, targetChannelDeviceId: $targetChannelDeviceId")
        return targetChannelDeviceId
    }

    fun switchAuraCastStereoChannel(
        scope: CoroutineScope,
        go: OneDevice,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Logger.d(TAG, "switchAuraCastStereoChannel() >>> invoke")
        // The switch routine runs on the device, and the caller learns the outcome only through
        // success or failure.
        scope.launch(DISPATCHER_API) {
            go.switchAuraCastStereoChannelRoutine(success, failure)
        }
    }

    /**
     * The caller stays suspended until the continuation is resumed, and the continuation is handed
     * only to the success and failure actions. The connect runs in a separate coroutine launched
     * in scope, so cancelling the waiting caller does not cancel that launched job.
     */
    internal suspend fun autoSecureGattConnect(scope: CoroutineScope, device: OneDevice): Result<Boolean> {
        Logger.d(TAG, "autoSecureGattConnect() >>> invoke device[${device.UUID}]")
        return suspendCancellableCoroutine { continuation ->
            Logger.d(TAG, "autoSecureGattConnect() >>> start device[${device.UUID}]")
            scope.launch(DISPATCHER_API) {
                device.selfAdaptGattConnect(TAG, WAApplication.me, PairingDialogShowAction(device), SecureConnectSuccessAction(device, continuation), SecureConnectFailureAction(device, continuation))
            }
        }
    }

}
