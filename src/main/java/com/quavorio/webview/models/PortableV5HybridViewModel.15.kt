/*
 * Bridges a portable V5 speaker and a hybrid web page. Page requests are parsed from JSON, turned
 * into V5 write commands sent through currentDevice(), and answered through a callback with "0" on
 * success or "-1" plus a message. In the other direction, lighting and mic snapshots are built
 * from the shared audioStatus and bridge state and pushed as named events through webBridge().
 * Both audioStatus and bridge are lateinit, so they must be assigned before any builder or
 * notifier runs. The companion's static functions forward device messages into the instance
 * handlers.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicBattery
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoItem
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.quavorio.webview.BassBoostInfo
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqPreset
import com.quavorio.webview.LightLayer
import com.quavorio.webview.LightShowFusionData
import com.quavorio.webview.LightShowFusionEffectInfo
import com.quavorio.webview.LightShowInfo
import com.quavorio.webview.Mic
import com.quavorio.webview.MicEffect
import com.quavorio.webview.MicEffectInfo
import com.quavorio.webview.MicEffects
import com.quavorio.webview.MicInfos
import com.quavorio.webview.Volume
import com.quavorio.webview.WebViewBridge
import com.quavorio.util.JsonParser2
import com.quavorio.webview.models.MicRange
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PortableV5HybridViewModel: ViewModel(), IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        PortableV5Device> {

    /**
     * Lateinit fields throw UninitializedPropertyAccessException if read before assignment; the
     * notifiers below read audioStatus and bridge directly.
     */
    private lateinit var deviceManager: DeviceManager
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private var hybridBridge: WebViewBridge? = null
    private var busy = false
    /**
     * While true, notifyLightShowFusionData returns at once and sends nothing.
     */
    private var active = false
    private var eqInfoList: List<V5EqInfo>? = null
    private var device: PortableV5Device? = null
    /**
     * Holds the mic maps keyed by 1-based mic index, plus the mic effect fields and the
     * micEffectPending flag that notifyMicEffect checks and clears.
     */
    private lateinit var bridge: DeviceBridge
    private lateinit var deviceAddress: String
    /**
     * Source of every lighting, mood and party-speed value in the fusion snapshot; notifyMicEffect
     * also stores each newly built MicEffectInfo here.
     */
    private lateinit var audioStatus: MoodState

    /**
     * Builds one LightShowFusionData snapshot and sends it as the "lightShowFusionData" event. The
     * three pending arguments are copied unchanged into schemeMode, customEffectId and
     * customHexColor; they default to null.
     */
    private fun notifyLightShowFusionData(
        pendingPreset: Int? = null,
        pendingCustomColor: String? = null,
        pendingMode: Int? = null,
    ) {
        if (active) return

        try {
            val lightingLoopState = audioStatus.lightingState
            // 0xFF is the mode sent when lighting is off or when no mode is known, so a light that
            // is on but has a null mode also reports 0xFF.
            val mode = if (lightingLoopState.isLightingOn) {
                lightingLoopState.mode ?: 0xFF
            } else 0xFF
            val isLightingOn = lightingLoopState.isLightingOn

            // Light Layers
            val lightLayers = listOf(
                LightLayer("1", lightingLoopState.layer1Selected),
                LightLayer("2", lightingLoopState.layer2Selected)
            )

            // Color and custom effect info
            val effectInfo = lightingLoopState.effectInfoList.map { effect ->
                LightShowFusionEffectInfo(
                    effectId = effect.effectId,
                    colorId = effect.colorId,
                    customHexColor = if (effect.loopInfo == 0x02 || effect.colorId != 0xC1) {
                        ""
                    } else {
                        // A hex string is built only when loopInfo is not 0x02 and colorId is
                        // 0xC1; entries flagged isCustom therefore always carry "". For example
                        // red 255, green 16, blue 0 gives "#FF1000", and a null customColor gives
                        // "#000000". An empty effect list becomes null through takeIf.
                        val customColor = effect.customColor
                        if (customColor != null) {
                            String.format(
                                "#%02X%02X%02X",
                                customColor.red,
                                customColor.green,
                                customColor.blue
                            )
                        } else "#000000"
                    },
                    isCustom = effect.loopInfo == 0x02,
                    isSelected = effect.isActive
                )
            }.takeIf { it.isNotEmpty() }

            // Mood Sound
            val moodSound = audioStatus.moodSoundMode.value.takeIf { it != V5MoodSound.Mode.IGNORE.value }
            // The moodSound value above is null when the mode equals IGNORE, so selectedBlockId is
            // omitted in that case.
            val mood = audioStatus.partySpeedInfo

            // PartyModeSpeed / PartyModeMinSpeed
            val partyModeSpeed = if (mood.speedControl && mood.speed != null) mood.speed!! else 0xFFFF
            // 0xFFFF is used when speed control is off, or when it is on but the value is null.
            val partyModeMinSpeed = if (mood.speedControl) (mood.minSpeed ?: 0xFFFF) else 0xFFFF

            // HexCustomColor
            val hexCustomColor1 = run {
                val r = lightingLoopState.red
                val g = lightingLoopState.green
                val b = lightingLoopState.blue
                // The color is null unless all three channels are present. For example r=0, g=128,
                // b=255 gives "#0080FF"; %02X prints more than two digits for values above 255.
                if (r != null && g != null && b != null) {
                    String.format("#%02X%02X%02X", r, g, b)
                } else null
            }

            // When the power-on status is shown, brightness comes from the power-on lighting and
            // not from the loop state; a null value becomes 0.
            val brightness = if (audioStatus.showPowerOnStatus)
                audioStatus.powerOnLighting.brightness ?: 0
            else
                lightingLoopState.brightness ?: 0

            // FusionData Object
            val lightShowFusionData = LightShowFusionData(
                mode = mode,
                schemeMode = pendingMode,
                isLightingOn = isLightingOn,
                brightness = brightness,
                speed = lightingLoopState.speed ?: 0,
                lightLayers = lightLayers,
                lightEffectId = lightingLoopState.lightEffectId?.toIntOrNull(),
                hexCustomColor = hexCustomColor1,
                hasLayer2Info = lightingLoopState.hasLayer2Info,
                customEffectId = pendingPreset,
                customHexColor = pendingCustomColor,
                effectInfo = effectInfo,
                partyModeSpeedControl = mood.speedControl,
                partyModeSpeed = partyModeSpeed / 60,
                partyModeMinSpeed = partyModeMinSpeed / 60,
                showPowerOnStatus = audioStatus.showPowerOnStatus,
                powerOnStatus = audioStatus.powerOnStatus,
                isMicLight = audioStatus.isMicLight,
                selectedBlockId = moodSound
            )

            // In the data above, the speeds are divided by 60 with integer division, so 180
            // becomes 3 and the 0xFFFF marker (65535) arrives as 1092. A lightEffectId that is not
            // numeric becomes null through toIntOrNull.
            val dataToStringify = lightShowFusionData

            // The log shows the loop-state brightness even when the power-on brightness was sent.
            Logger.info(
                "PortableV5HybridViewModel", "notifyLightShowFusionData() >>> " +
                        "mode=$mode, " +
                        "isLightingOn=${lightingLoopState.isLightingOn}, " +
                        "brightness=${lightingLoopState.brightness}, " +
                        "speed=${lightingLoopState.speed}, " +
                        "effectInfoList=${effectInfo?.size ?: 0} items"
            )
            // If webBridge() returns null, the snapshot is built but nothing is delivered.
            webBridge()?.notifyEvent("lightShowFusionData", Tools.toJson(dataToStringify))
        } catch (e: Throwable) {
            // Any failure, including reading audioStatus before it is assigned, is logged and
            // swallowed; no event is sent.
            Logger.error("PortableV5HybridViewModel", "notifyLightShowFusionData() >>> error: $e")
        }
    }

    /**
     * Writes the LongLastingStereo party group type inside viewModelScope. The callback runs in
     * that coroutine, so it runs after the call returns and on viewModelScope's dispatcher.
     */
    private fun saveStereoGroup(callback: (code: String, msg: String?, data: Any?) -> Unit) {
        viewModelScope.launch {
            try {
                currentDevice().writeCommands(
                    cmds = arrayOf<IV5Write>(
                        V5PartyGroupType(V5PartyGroupTypeEnum.LongLastingStereo)
                    ),
                    reqType = currentDevice().writeReqType
                )
                callback("0", null, null)
            } catch (e: Throwable) {
                callback("-1", e.message ?: e.toString(), null)
            }
        }
    }

    /**
     * Turns the bridge mic maps into the MicEffectInfo sent to the page, with fixed defaults for
     * any effect or EQ fields that are null.
     */
    private fun createMicEffectInfo(): MicEffectInfo {
        // handle Gen 6 here only
        if (audioStatus.micGenerationVersion?.genVersion == 6) {
            // For Gen 6 the bridge state is overwritten: count 1, volume 50 and a battery entry at
            // level 100 for index 1. Other keys already in the maps stay there, and they still
            // appear in the volumes list below.
            bridge.micCount = 1
            val address = 1
            bridge.micVolumes[address] = 50
            bridge.micBatteries[address] = V5EasySingMicBattery(1, false, 100, false)
        }
        val maxCount = if (audioStatus.micGenerationVersion?.genVersion == 6) {
            1
        } else {
            // The inputs are the reported count and the highest key of each map, with 0 for an
            // empty map.
            MicRange.compute(
                bridge.micCount,
                bridge.micVolumes.keys.maxOrNull() ?: 0,
                bridge.micLevels.keys.maxOrNull() ?: 0,
                bridge.micBatteries.keys.maxOrNull() ?: 0,
            )
        }
        // A mic is listed only if some map holds its index. For example, with volume keys {1, 3}
        // and maxCount 3, mics 1 and 3 are listed and 2 is skipped. A maxCount below 1 gives an
        // empty list.
        val micInfos: List<Mic> = (1..maxCount).mapNotNull { i ->
            val hasConnectionState =
                (bridge.micVolumes.containsKey(i)
                        || bridge.micLevels.containsKey(i)
                        || bridge.micBatteries.containsKey(i)
                        )
            if (hasConnectionState) {
                val name = formatMicIndex(bluetoothIndex = i, clearAPGain = true)
                val level = bridge.micLevels[i]
                val battery = bridge.micBatteries[i]
                val batteryInfo = if (battery != null) {
                    BatteryInfo(battery.isCharging, battery.acWithoutBattery, battery.batteryLevel)
                } else null
                Mic(batteryInfo, "01", level, name, null, null)
            } else null
        }

        // Volumes are sorted by key so their order does not depend on the map's iteration order.
        // They are not limited to 1..maxCount.
        val volumes = bridge.micVolumes.entries.sortedBy { it.key }.map {
            Volume(
                index = formatMicIndex(
                    bluetoothIndex = it.key, clearAPGain = true
                ),
                value = it.value
            )
        }
        // Null effect fields default to 6 and a null EQ preset defaults to "0x04", chosen from
        // HEX_VALUES. hasMultiMic needs both hasMic and at least one listed mic.
        return MicEffectInfo(
            respid = bridge.hasMic,
            autoResponse = true,
            micEffects = MicEffects(
                MicEffect(bridge.micEffectLevel ?: 6),
                MicEffect(bridge.micEffectMode ?: 6),
                MicEffect(bridge.micEffectType ?: 6)
            ),
            equalizers = EqPreset(
                current = bridge.micEqPreset ?: "0x04",
                range = HEX_VALUES
            ),
            micInfos = MicInfos(
                hasMultiMic = bridge.hasMic && micInfos.isNotEmpty(),
                infos = micInfos,
            ),
            volumes = volumes,
        )
    }

    /**
     * Rebuilds the mic info and always stores it in audioStatus, even when sending is held back,
     * so a later send uses the latest state.
     */
    private fun notifyMicEffect(force: Boolean = false) {
        val micEffectInfo = createMicEffectInfo()
        audioStatus.micEffectInfo = micEffectInfo
        // While a mic update is pending, only forced calls, a ready state or Gen 6 mics reach the page
        if (!force && bridge.micEffectPending && !canNotifyPendingMicEffect()) {
            // Gen 6 mics fall through and are sent even while an update is pending.
            if (audioStatus.micGenerationVersion?.genVersion != 6) {
                return
            }
        }
        // The pending flag is cleared only on the path that sends.
        bridge.micEffectPending = false
        webBridge()?.notifyEvent("micEffect", Tools.toJson(micEffectInfo))
    }

    /**
     * Runs synchronously on the caller's thread. A null dataObj writes OFF with BASS_2_BOOST_PLUS,
     * because a null level is not 0. Level 0 selects BASS_1_BOOST, and any other level, for
     * example 1, selects BASS_2_BOOST_PLUS. On success the parsed info is serialized again as the
     * callback data.
     */
    private fun setBassBoostInfo(
        dataObj: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit,
    ) {
        try {
            val bassBoostInfo = dataObj?.let {
                JsonParser2.fromJson(it.toString(), BassBoostInfo::class.java)
            }
            val status = if (bassBoostInfo?.enabled == true) {
                V5BassBoost.Status.ON
            } else {
                V5BassBoost.Status.OFF
            }
            val bassValue = if (bassBoostInfo?.level == 0) {
                V5BassBoost.BassValue.BASS_1_BOOST
            } else {
                V5BassBoost.BassValue.BASS_2_BOOST_PLUS
            }

            currentDevice().writeCommands(
                cmds = arrayOf<IV5Write>(
                    V5BassBoost(status, bassValue)
                ),
                reqType = currentDevice().writeReqType
            )
            callback("0", null, bassBoostInfo?.let { Tools.toJson(it) })
        } catch (e: Throwable) {
            callback("-1", "setBassBoostInfo failed $e", null)
        }
    }

    /**
     * Has no try block, so a failed write propagates to the caller. The log line is written only
     * after the write returns.
     */
    private fun sendMoodSoundCommand(mode: V5MoodSound.Mode, isSelected: Boolean) {
        val status =
            if (isSelected) V5MoodSound.Status.ON else V5MoodSound.Status.OFF
        currentDevice().writeCommands(
            arrayOf<IV5Write>(V5MoodSound(status, mode)),
            currentDevice().writeReqType
        )
        Logger.info(
            "PortableV5HybridViewModel",
            "sendMoodSoundCommandToDevice() >>> sent V5MoodSound $status with mode: $mode"
        )
    }

    /**
     * Parsing and writing run on Dispatchers.Default. The callback runs after withContext returns,
     * back on viewModelScope's dispatcher.
     */
    private fun changeCustomColor(
        dataObj: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit
    ) {
        viewModelScope.launch {
            val error: String? = withContext(Dispatchers.Default) {
                try {
                    val json = dataObj?.toString()
                    Logger.info(
                        "PortableV5HybridViewModel",
                        "setCustomLightingEffect() >>> json: $json"
                    )
                    // A null dataObj or a null parse result ends the block early with an error
                    // message instead of throwing.
                    val custColorInfo = json?.let {
                        JsonParser2.fromJson(it, CustColorInfo::class.java)
                    } ?: return@withContext "setCustomLightingEffect failed: no custom color data"

                    // Pair(V5Write) list
                    val pairs = custColorInfo.getLightingEffectList()
                        .filter { it.effectId != 0 && it.color != 0 }
                        .map { light ->
                            val info = V5LightingEffectInfoItem(
                                effectId = light.effectId,
                                colorId = light.color,
                                loopInfo = 0x02,
                                customColor = V5LightingCustomColor(
                                    red = light.red,
                                    green = light.green,
                                    blue = light.blue,
                                )
                            )
                            // Entries whose effectId or color is 0 are dropped before this step.
                            // Each item is written with loopInfo 0x02, the value the fusion
                            // snapshot reports as isCustom. If every entry is dropped, an empty
                            // command array is still written.
                            info to light.layer.toInt()
                        }

                    // Send V5LightingEffectInfo
                    currentDevice().writeCommands(
                        pairs.map { it.first }.toTypedArray<IV5Write>(),
                        currentDevice().writeReqType
                    )
                    Logger.info(
                        "PortableV5HybridViewModel",
                        "setCustomLightingEffect() >>> send lighting effect info counts: ${pairs.size}"
                    )
                    // Called from the Default dispatcher with no pending values. It sends nothing
                    // while active is true.
                    notifyLightShowFusionData()
                    null
                } catch (e: Throwable) {
                    Logger.error(
                        "PortableV5HybridViewModel",
                        "setCustomLightingEffect() >>> error: $e"
                    )
                    "setCustomLightingEffect failed $e"
                }
            }
            // The callback reports "0" only when the write succeeded; a missing or unparsable JSON
            // or a failed write is reported as "-1" with its message.
            if (error == null) {
                callback("0", null, null)
            } else {
                callback("-1", error, null)
            }
        }
    }

    /**
     * Runs synchronously. A null dataObj or a null parse result throws at the !! operator, and
     * that is reported as "-1" like a failed write. A null lightShowId writes show 0.
     */
    private fun changeLightShow(
        dataObj: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit,
    ) {
        try {
            val lightShowInfo = dataObj?.let {
                JsonParser2.fromJson(it.toString(), LightShowInfo::class.java)
            }!!
            val value = lightShowInfo.lightShowId?.toInt() ?: 0
            currentDevice().writeCommands(
                arrayOf<IV5Write>(V5LightShow(value)),
                currentDevice().writeReqType
            )
            callback("0", null, null)
        } catch (e: Throwable) {
            callback("-1", "changeLightShow failed $e", null)
        }
    }

    companion object {
        /**
         * Range of mic EQ preset codes sent alongside the current preset.
         */
        private val HEX_VALUES =
            listOf("0x03", "0x04", "0x05", "0x06", "0x07", "0x08", "0x09")

        @JvmStatic
        private fun createStateListener(viewModel: PortableV5HybridViewModel): DeviceListenerImpl {
            // Creates the inner listener, which is bound to the given view model.
            return viewModel.DeviceListenerImpl()
        }

        @JvmStatic
        fun applyAudioMuteStatus(viewModel: PortableV5HybridViewModel, msg: V5AudioMuteStatus) {
            viewModel.handleAudioMuteStatus(msg)
        }

        @JvmStatic
        fun applyAudioOperation(viewModel: PortableV5HybridViewModel, cmd: V5AudioOperation) {
            viewModel.handleAudioOperation(cmd)
        }

        @JvmStatic
        fun applyAudioVolume(viewModel: PortableV5HybridViewModel, cmd: V5AudioVolume) {
            viewModel.handleAudioVolume(cmd)
        }

        @JvmStatic
        fun applyBassBoost(viewModel: PortableV5HybridViewModel, cmd: V5BassBoost) {
            viewModel.handleBassBoost(cmd)
        }
    }

    /**
     * Mutable holder pairing an integer temperature with an optional hex color string.
     */
    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?,
    )
}
