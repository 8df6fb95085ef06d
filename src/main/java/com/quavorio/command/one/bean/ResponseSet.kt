/*
 * Gson model for a device status response that bundles many optional sections, each read from its
 * own JSON key through @SerializedName. Every section is nullable with a null default, so a key
 * missing from the JSON leaves its field null and callers must null-check each one.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.upnp.LipSync
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.command.one.bean.upnp.SurroundInfo
import com.quavorio.command.one.bean.upnp.SurroundState

/**
 * Several property names differ from their JSON keys: "sod_state" is state, "volume_level" is
 * volume, "surround_level" is surroundState and "lip_sync" is audioSyncResponse.
 */
data class ResponseSet(
    @SerializedName("rear_speaker_status")
    val rearSpeakerStatus: RearSpeakerResp? = null,
    @SerializedName("calibration")
    val calibration: Calibration? = null,
    @SerializedName("sod_state")
    val state: SodState? = null,
    @SerializedName("surround_info")
    val surroundInfo: SurroundInfo? = null,
    @SerializedName("user_eq")
    val userEq: EQResponse? = null,
    @SerializedName("eqlist")
    val eqList: EQListResponse? = null,
    @SerializedName("battery_status")
    val batteryStatus: BatteryStatusResponse? = null,
    @SerializedName("volume_level")
    val volume: VolumeAndMuteResponse? = null,
    @SerializedName("prod_setting")
    val prodSetting: ProdSettingResponse? = null,
    @SerializedName("surround_level")
    val surroundState: SurroundState? = null,
    @SerializedName("lip_sync")
    val audioSyncResponse: LipSync? = null,
@SerializedName("personal_listening_mode")
    val personalListeningMode: StatusResp? = null,
    @SerializedName("smart_mode")
    val smartMode: SetSmartModeRequest? = null,
)
