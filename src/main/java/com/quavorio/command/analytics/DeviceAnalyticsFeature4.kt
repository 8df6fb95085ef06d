/*
 * Maps analytics feature ids, which are plain strings, to the field names used in the cloud
 * payload and, for group entries, to how many child entries belong to the group. In this table a
 * child id is written as its group id followed by one more character, such as "1" and "11", or
 * "0A" and "0A1". childCountFor sizes a group, changing the EQ and button counts by device product
 * id. cloudNameFor names any listed id. Both match whole strings, keep no state, and return 0 or
 * an empty string for ids they do not handle.
 */
package com.quavorio.command.analytics

import android.util.Log
import com.quavorio.discover.util.Tools
import com.ralteto.one.configuration.ProductCatalog

enum class DeviceAnalyticsFeature4(
    val featureId: String,
    val cloudName: String,
    val childCount: Int
) {
    AuraCastUsage("1", "auracast_usage", 4),
    /**
     * The base of 5 lines up with the five EQ children "21" to "25". childCountFor lowers it to 3
     * for devices without extended EQ support.
     */
    EQUsage("2", "eq_usage", 5),
    PlaybackUsage("3", "playback_usage", 2),
    PowerCableInsertDuration("4", "power_cable_insert_duration", 1),
    /**
     * childCountFor raises this to 5 for devices with extended button usage support.
     */
    ButtonUsage("5", "button_usage", 3),
    VolumeUsage("6", "volume_usage", 2),
    DevicePlayAnalytics("7", "device_play_analytics", 1),
    BatteryInfo("8", "battery_info", 3),
    LightShowDuration("9", "light_show_duration", 1),


    //AuraCast
    TimesOfAuraCastUsed("11", "auracast_times", 0),
    DurationOfPlayAsPartyReceiver("12", "auracast_receiver_duration", 0),
    DurationOfAuraCastStereoUsed("13", "auracast_stereo_duration", 0),
    DurationOfAuraCastPartyUsed("14", "auracast_party_duration", 0),

    //EQ analytics
    DurationOfPresetEQ("21", "eq_preset_duration", 0),
    DurationOfCustomEQ("22", "eq_custom_duration", 0),
    DurationOfPlaytimeBoost("23", "eq_playtimeboost_duration", 0),
    DurationOfBassBoostLevel1("24", "eq_bassboost_1_duration", 0),
    DurationOfBassBoostLevel2("25", "eq_bassboost_2_duration", 0),

    //Play back
    DurationOfMusicPlayback("31", "playback_duration", 0),
    DurationOfPlaybackWithPowerPlugIn("32", "playback_ac_duration", 0),
    /**
     * cloudNameFor has no branch for "33", so this id resolves to an empty string there.
     */
    PlaybackBatteryDuration("33", "playback_battery_duration", 0),

    //Power cable
    DurationOfPowerCableInsertDuration("41", "power_cable_insert_duration", 0),

    TimesOfDutPowerOn("51", "btn_power_on_times", 0),
    DurationOfPowerOn("52", "btn_power_on_duration", 0),
    TimesOfPlayPausePressed("53", "btn_play_pause_times", 0),
    /**
     * cloudNameFor has no branch for the preset ids "54" to "59", so they resolve to an empty
     * string.
     */
    TimesOfPreset1Pressed("54", "btn_preset1_times", 0),
    TimesOfPreset2Pressed("55", "btn_preset2_times", 0),
    TimesOfPreset3Pressed("56", "btn_preset3_times", 0),
    TimesOfPreset4Pressed("57", "btn_preset4_times", 0),
    TimesOfPreset5Pressed("58", "btn_preset5_times", 0),
    TimesOfPreset6Pressed("59", "btn_preset6_times", 0),
    BtnBedsideTappingLampTriggeredTimes("5A", "btn_bedside_tapping_lamp_triggered_times", 0),

    TimesThatUserAdjustVolumeThroughPhysicalButtons("61", "volume_change_by_button_times", 0),
    TimesThatUserAdjustVolumeThroughPhysicalAVRCP("62", "volume_change_by_avrcp_times", 0),

    ChargingStatus("71", "charging_status", 0),
    VolumeLevel("72", "volume_level", 0),
    AuraCastStatus("73", "auracast_status", 0),
    AudioStatus("74", "audio_status", 0),
    EQCategoryId("75", "eq_category_id", 0),
    PlayDuration("76", "play_duration", 0),

    BatteryPackModel("81", "battery_1_pack_model", 0),
    BatteryCellConnection("82", "battery_1_cell_connection", 0),
    BatterySN("83", "battery_1_sn", 0),

    LightShowID("91", "pattern_id", 0),
    LightShowDurationInMinutes("92", "using_duration", 0),

    /**
     * A group of one child, "0A1". Ids that mix letters and digits are still compared as whole
     * strings.
     */
    MoodSound("0A", "mood_sound", 1),
    MoodSoundDuration("0A1", "mood_sound_duration", 0),

    SunsetMode("0B", "sunset_mode", 1),
    SunsetModeTimesTriggered("0B1", "sunset_mode_times", 0),

    AirtouchUsage("0C", "airtouch_usage", 2),
    AirtouchCreateStereoTimes("0C1", "airtouch_create_stereo_times", 0),
    AirtouchStereoDuration("0C2", "airtouch_stereo_duration", 0),

    /**
     * These entries and the device, mobile and app entries below have childCount 0 and no branch
     * in either lookup. childCountFor gives 0 for them and cloudNameFor gives an empty string.
     */
    General("01", "general", 0),
    Portable("02", "portable", 0),
    PartitionKey("03", "partition_key", 0),
    AnalyticsKey("04", "analytics_payload", 0),

    DeviceProductId("101", "device_product_id", 0),
    DeviceColorId("102", "device_color_id", 0),
    DeviceModelName("103", "device_model_name", 0),
    DeviceMacAddress("104", "device_mac_address", 0),
    DeviceMacHashAddress("105", "device_mac_hash_address", 0),
    DeviceSerialNumber("106", "device_serial_number", 0),
    DeviceUUID("107", "device_uuid", 0),
    DeviceFirmwareVersion("108", "device_firmware_version", 0),

    MobilePlatform("109", "mobile_platform", 0),
    MobileOsVersion("110", "mobile_os_version", 0),
    MobileBrand("111", "mobile_brand", 0),
    MobileModel("112", "mobile_model", 0),
    AppName("113", "app_name", 0),
    AppVersion("114", "app_version", 0),
    DeviceCategory("115", "product_category", 0),
    AppPseduoId("116", "app_pseduo_id", 0);

    companion object {

        /**
         * Returns the number of child entries for a group id, using devicePid only in the EQ and
         * button branches. Worked values: "2" gives 5 when supportsExtendedEq is true, otherwise 5
         * - 2 = 3. "5" gives 3 + 2 = 5 when supportsExtendedButtonUsage is true, otherwise 3. "0C"
         * gives 2. Child ids such as "11" and unknown ids fall through to 0, so a caller sees them
         * as having no children.
         */
        fun childCountFor(devicePid: String, id: String): Int {
            return when (id) {
                AuraCastUsage.featureId -> AuraCastUsage.childCount
                EQUsage.featureId -> {
                    // The decision comes from ProductCatalog for this product id, and the
                    // subtraction assumes the base count stays at least 2.
                    if (ProductCatalog.DeviceUtils.supportsExtendedEq(devicePid)) {
                        EQUsage.childCount
                    } else EQUsage.childCount - 2
                }
                PlaybackUsage.featureId -> PlaybackUsage.childCount
                PowerCableInsertDuration.featureId -> PowerCableInsertDuration.childCount
                ButtonUsage.featureId -> {
                    // This check comes from Tools rather than ProductCatalog, so the two
                    // adjustments are driven by separate device tests.
                    if (Tools.Companion.supportsExtendedButtonUsage(devicePid)) {
                        ButtonUsage.childCount + 2
                    } else ButtonUsage.childCount
                }
                VolumeUsage.featureId -> VolumeUsage.childCount
                DevicePlayAnalytics.featureId -> DevicePlayAnalytics.childCount
                BatteryInfo.featureId -> BatteryInfo.childCount
                LightShowDuration.featureId -> LightShowDuration.childCount
                MoodSound.featureId -> MoodSound.childCount
                SunsetMode.featureId -> SunsetMode.childCount
                AirtouchUsage.featureId -> AirtouchUsage.childCount
                else -> 0
            }
        }

        /**
         * Turns any listed id into its cloud field name through an exact string match. For example
         * "0A1" gives "mood_sound_duration" and "4" gives "power_cable_insert_duration". Any id
         * without a branch, including several declared entries, gives an empty string.
         */
        fun cloudNameFor(id: String): String {
            // Writes a debug log entry for every call, unknown ids included, before the lookup
            // runs.
            Log.d("PROTOCOL_4", "analytics id ${id}")
            return when (id) {
                AuraCastUsage.featureId -> AuraCastUsage.cloudName
                EQUsage.featureId -> EQUsage.cloudName
                PlaybackUsage.featureId -> PlaybackUsage.cloudName
                PowerCableInsertDuration.featureId -> PowerCableInsertDuration.cloudName
                ButtonUsage.featureId -> ButtonUsage.cloudName
                VolumeUsage.featureId -> VolumeUsage.cloudName
                DevicePlayAnalytics.featureId -> DevicePlayAnalytics.cloudName
                BatteryInfo.featureId -> BatteryInfo.cloudName
                LightShowDuration.featureId -> LightShowDuration.cloudName

                // From here the branches name child ids, so this method covers both group ids and
                // the children counted by childCountFor.
                TimesOfAuraCastUsed.featureId -> TimesOfAuraCastUsed.cloudName
                DurationOfPlayAsPartyReceiver.featureId -> DurationOfPlayAsPartyReceiver.cloudName
                DurationOfAuraCastStereoUsed.featureId -> DurationOfAuraCastStereoUsed.cloudName
                DurationOfAuraCastPartyUsed.featureId -> DurationOfAuraCastPartyUsed.cloudName

                DurationOfPresetEQ.featureId -> DurationOfPresetEQ.cloudName
                DurationOfCustomEQ.featureId -> DurationOfCustomEQ.cloudName
                DurationOfPlaytimeBoost.featureId -> DurationOfPlaytimeBoost.cloudName
                DurationOfBassBoostLevel1.featureId -> DurationOfBassBoostLevel1.cloudName
                DurationOfBassBoostLevel2.featureId -> DurationOfBassBoostLevel2.cloudName

                DurationOfMusicPlayback.featureId -> DurationOfMusicPlayback.cloudName
                DurationOfPlaybackWithPowerPlugIn.featureId -> DurationOfPlaybackWithPowerPlugIn.cloudName

                // Gives the same string as the "4" branch above.
                DurationOfPowerCableInsertDuration.featureId -> DurationOfPowerCableInsertDuration.cloudName

                TimesOfDutPowerOn.featureId -> TimesOfDutPowerOn.cloudName
                DurationOfPowerOn.featureId -> DurationOfPowerOn.cloudName
                TimesOfPlayPausePressed.featureId -> TimesOfPlayPausePressed.cloudName
                // "5A" is the only button child after "51" to "53" that this method names.
                BtnBedsideTappingLampTriggeredTimes.featureId -> BtnBedsideTappingLampTriggeredTimes.cloudName
                TimesThatUserAdjustVolumeThroughPhysicalButtons.featureId -> TimesThatUserAdjustVolumeThroughPhysicalButtons.cloudName
                TimesThatUserAdjustVolumeThroughPhysicalAVRCP.featureId -> TimesThatUserAdjustVolumeThroughPhysicalAVRCP.cloudName
                ChargingStatus.featureId -> ChargingStatus.cloudName
                VolumeLevel.featureId -> VolumeLevel.cloudName
                AuraCastStatus.featureId -> AuraCastStatus.cloudName
                AudioStatus.featureId -> AudioStatus.cloudName
                EQCategoryId.featureId -> EQCategoryId.cloudName
                PlayDuration.featureId -> PlayDuration.cloudName
                BatteryPackModel.featureId -> BatteryPackModel.cloudName
                BatteryCellConnection.featureId -> BatteryCellConnection.cloudName
                BatterySN.featureId -> BatterySN.cloudName
                LightShowID.featureId -> LightShowID.cloudName
                LightShowDurationInMinutes.featureId -> LightShowDurationInMinutes.cloudName
                // The group ids "0A", "0B" and "0C" are named here next to their own children, not
                // with the other groups at the top.
                MoodSound.featureId -> MoodSound.cloudName
                MoodSoundDuration.featureId -> MoodSoundDuration.cloudName
                SunsetMode.featureId -> SunsetMode.cloudName
                SunsetModeTimesTriggered.featureId -> SunsetModeTimesTriggered.cloudName
                AirtouchUsage.featureId -> AirtouchUsage.cloudName
                AirtouchCreateStereoTimes.featureId -> AirtouchCreateStereoTimes.cloudName
                AirtouchStereoDuration.featureId -> AirtouchStereoDuration.cloudName
                else -> ""
            }
        }
    }
}
