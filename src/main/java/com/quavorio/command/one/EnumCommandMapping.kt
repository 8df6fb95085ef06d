/*
 * Maps each device command to its BLE command code, its Wi-Fi command name and an optional JSON
 * payload template, so one command can be sent over either transport. Entries carry -1 where they
 * have no BLE code, and entries that omit a Wi-Fi name or template keep the empty defaults.
 * Templates hold %s and %d specifiers in String.format style. The companion extension maps a BLE
 * code back to a Wi-Fi name by scanning the entries in declaration order.
 */
package com.quavorio.command.one

/**
 * bleCmd is not unique, because several entries share a code or use -1, so a lookup by code
 * depends on entry order. Templates keep their JSON quotes as written: where a specifier sits
 * inside quotes, the value reaches the device as a JSON string even for %d.
 */
enum class EnumCommandMapping(val bleCmd: Int, val wifiCmd: String = "", val payloadFormat: String = "") {
    GET_DEVICE_INFO(0x1001, "getDeviceInfo"),
    SET_DEVICE_NAME(0x1801, "setDeviceName", "{\"device_name\": \"%s\"}"),
    /**
     * This entry has the same code and Wi-Fi name as GET_AP_LIST further down. Lookup by code
     * stops at the first match, so this entry is the one found for 0x1007.
     */
    LP_GET_AP_LIST_CMD(0x1007, "getApList",),
    LP_SET_CAST_GROUP(0x1d01, "setCastGroup"),
    /**
     * These three media keys share one code and have no Wi-Fi name. Only the key_pressed value in
     * their fixed payloads tells them apart, and those payloads have no specifiers to fill.
     */
    PLAY_PAUSE_MUSIC(0x1812, payloadFormat = "{\"key_pressed\": \"musicPlayPause\"}"),
    PREV_MUSIC(0x1812, payloadFormat = "{\"key_pressed\": \"prev\"}"),
    NEXT_MUSIC(0x1812, payloadFormat = "{\"key_pressed\": \"next\"}"),
    /**
     * The two %s specifiers are filled in order, volume then mute. For example, 20 and 0 give
     * {"volume_level": "20","mute_status": "0"}.
     */
    SET_VOLUME_AND_MUTE(0x1817, payloadFormat = "{\"volume_level\": \"%s\",\"mute_status\": \"%s\"}"),
    GET_FEATURE_SUPPORT(0x1011, "getFeatureSupport"),
    GET_EQ_LIST(0x1917, "getEQList"),
    SET_ACTIVE_EQ(0x1916, "setActiveEQ"),
    GET_EQ(0x1902, "getEQ"),
    SET_EQ(0x1901, "setEQ"),
    /**
     * The %d is unquoted, so the timeout goes out as a JSON number. Under String.format, a
     * non-integer argument throws.
     */
    AUTH_START(0x100e, "setAuthStart", "{\"timeout\":%d}"),
    AUTH_CANCEL(0x1010, "setAuthCancel"),
    AUTH_PAIR(0x1013),
    GET_AP_LIST(0x1007, "getApList"),
    SET_WIFI_NETWORK(0x1002, "setWifiNetwork"),
    GET_OTA_STATUS(0x1306, "getOtaStatus"),
    REQ_DEV_OTA(0x1307, "requestDeviceOta"),
    GET_OTA_ACCESS_POINT(0x1308, "getOTAAccessPoint"),
    GET_BATTERY_STATUS(0x1815, "getBatteryStatus"),
    SET_CALIBRATION(0x1905, "setCalibration"),
    GET_CALIBRATION_STATE(0x1913, "getCalibrationState"),
    CANCEL_CALIBRATION(0x190f, "cancelCalibration"),
    GET_C4A_PERMISSION_STATUS(0x1b02, "getC4aPermissionStatus"),
    /**
     * The %d sits inside quotes, so an integer status such as 1 is rendered as the JSON string
     * "1".
     */
    SET_C4A_PERMISSION_STATUS(0x1b01, "setC4aPermissionStatus", "{\"status\": \"%d\"}"),
    ALEXA_CBL_STATUS(0x1209, "alexaCBLStatus"),
    ALEXA_CBL_LOGOUT(0x120a, "CBLLogout"),
    /**
     * From here on, the -1 entries carry that value instead of a BLE code. A lookup of -1 always
     * stops at this first one and returns getLWAState.
     */
    GET_LWA_STATE(-1, "getLWAState"),
    REQUEST_LWA_LOGOUT(-1, "requestLWALogout"),
    /**
     * Three quoted %s values go in this order: authorization code, client id, redirect URI. An
     * unescaped double quote in any of them breaks the JSON.
     */
    SET_LWA_AUTH_CODE(-1, "setLWAAuthCode", "{\"authorization_code\": \"%s\",\"client_id\": \"%s\",\"redirect_uri\": \"%s\"}"),
    SET_VOICE_REQUEST_START_TONE(-1, "setVoiceRequestStartTone", "{\"source\": \"%s\",\"status\": \"%s\"}"),
    GET_VOICE_REQUEST_START_TONE(-1, "getVoiceRequestStartTone", "{\"source\": \"%s\"}"),

    SET_VOICE_REQUEST_END_TONE(-1, "setVoiceRequestEndTone", "{\"source\": \"%s\",\"status\": \"%s\"}"),
    GET_VOICE_REQUEST_END_TONE(-1, "getVoiceRequestEndTone", "{\"source\": \"%s\"}"),

    SET_VOICE_LANGUAGE(-1, "setVoiceLanguage", "{\"source\": \"%s\",\"locale\": \"%s\"}"),
    GET_SUPPORTED_VOICE_LANGUAGE(-1, "getSupportedVoiceLanguage", "{\"source\": \"%s\"}"),
    REQUEST_GOOGLE_LOGOUT(-1, "requestGoogleLogout"),
    GET_VOICE_LANGUAGE(-1, "getVoiceLanguage", "{\"source\": \"%s\"}"),
    SET_DEBUG_MODE(-1,"setDebugMode","{\"debug_mode\": \"%s\"}"),
    GET_CHROMECAST_OPT_IN(0x1b04, "getChromecastOptIn"),
    SET_CHROMECAST_OPT_IN(0x1b03, "setChromecastOptIn", "{\"opt_in\": \"%s\"}"),
    SET_WIFI_COUNTRY_CODE(0x1704, "setWifiCountryCode", "{\"country_code\": \"%s\"}"),
    ENTER_AURA_CAST(0x1f01, "enterAuracast"),
    EXIT_AURA_CAST(0x1f02, "exitAuracast"),
    SET_AURA_CAST_SQ_MODE(0x1f03, "setAuracastSQMode", "{\"status\": \"%s\", \"keepAlive\":{\"interval\":3}}"),
    GET_AURA_CAST_SQ_MODE(0x1f04, "getAuracastSQMode"),
    NOTIFY_AURA_CAST_SQ_MODE(0x1f05, "notifyAuracastSQMode"),
    PLAY_PARTY_SOUND(0x1e03, "playPartySound"),
    SET_DJ_EVENT(0x1e06, "setDJEvent"),
    GET_SMART_BTN_CONFIG(0x180c, "getSmartButtonConfig"),
    SET_SMART_BTN_CONFIG(0x180b, "setSmartButtonConfig"),
    PREVIEW_SOUNDSCAPE(0x1821, "previewSoundscape"),
    CANCEL_SOUNDSCAPE(0x1822, "cancelSoundscape"),
    GET_SOUNDSCAPE_V2_CONFIG(0x1830, "getSoundscapeV2Config"),
    SET_SOUNDSCAPE_V2_CONFIG(0x182f, "setSoundscapeV2Config"),
    CONTROL_SOUNDSCAPE_V2(0x182c, "controlSoundscapeV2"),
    GET_SOUNDSCAPE_V2_STATE(0x182d, "getSoundscapeV2State"),
    NOTIFY_SOUNDSCAPE_V2_STATE(0x182e, "notifySoundscapeV2State"),
    GET_DEVICE_USAGE(0x1703, "getProductUsage"),
    GET_DEVICE_NAME(0x1802, "getDeviceName"),
    PLAY_DEMO_SOUND(0x1910, "playDemoSound"),
    CANCEL_DEMO_SOUND(0x1911, "cancelDemoSound"),
    GET_REAR_SPEAKER_VOLUME(0x1810, "getRearSpeakerVolume"),
    SET_REAR_SPEAKER_VOLUME(0x180f, "setRearSpeakerVolume"),
    GET_PROD_SETTING(0x1709, "getProdSetting"),
    SET_PROD_SETTING(0x1708, "setProdSetting"),
    NOTIFY_PROD_SETTING(0x170a, "notifyProdSetting"),
    /**
     * This entry shares 0x1812 with the three media-key entries above but comes after them. A
     * lookup of 0x1812 therefore returns PLAY_PAUSE_MUSIC's default name, not sendAppController.
     */
    SEND_APP_CONTROLLER(0x1812, "sendAppController"),
    TRIGGER_DIAGNOSIS(-1, "triggerDiagnosis"),
    NOTIFY_DIAGNOSIS_STATUS(-1, "notifyDiagnosisStatus"),
    F_MODE(-1, "fMode"),
    SET_FACTORY_RESTORE(0x1809, "setFactoryRestore"),
    SET_AUTO_POWER_OFF_TIMER(0x181d, "setAutoPowerOffTimer", "{\"timer\": \"%s\"}"),
    GET_AUTO_POWER_OFF_TIMER(0x181e, "getAutoPowerOffTimer"),
    SET_BLUETOOTH_CONFIG(0x1813, "setBluetoothConfig", "{\"automatic\": \"%s\"}"),
    GET_BLUETOOTH_CONFIG(0x1814, "getBluetoothConfig"),
    SET_FEEDBACK_TONE_CONFIG(0x181f, "setFeedbackToneConfig", "{\"status\": \"%s\"}"),
    GET_FEEDBACK_TONE_CONFIG(0x1820, "getFeedbackToneConfig"),
    GET_GENERAL_CONFIG(0x1e02, "getGernalConfig"),
    SET_GENERAL_CONFIG(0x1e01, "setGeneralConfig"),
    NOTIFY_GENERAL_CONFIG_CHANGED(0x1e09, "notifyGernalConfigChanged"),
    SET_BATTERY_SAVING_MODE(0x1823, "setBatterySavingMode", "{\"status\": \"%s\"}"),
    GET_BATTERY_SAVING_MODE(0x1824, "getBatterySavingMode"),
    SET_IR_LEARN(0x180a, "setIRLearn"),
    GET_DJ_PAD(0x1e05, "getDJPad"),
    SET_DJ_PAD(0x1e04, "setDJPad"),
    TRIGGER_CAST_LED(0x1d07, "triggerCastLED"),
    CLEAR_HISTORY_ONE_OS_VERSION(0x1707, "clearHistoryOneOSVersion"),
    SET_ANCHOR_INDICATE(-1, "setAnchorIndicate", "{\"timeout\":%d}"),
    SET_ANCHOR_CANCEL(-1, "setAnchorCancel"),
    DESTROY_CAST_GROUP(0x1d02, "destroyCastGroup"),
    GET_GROUP_INFO(0x1d03, "getGroupInfo"),
    /**
     * Anchor is a quoted %s and step an unquoted %d, so a call needs a string value and then an
     * integer. For example, "A" and 2 give {"anchor": "A","step":2}.
     */
    GROUP_CALIBRATION(0x1d04, "groupCalibration", "{\"anchor\": \"%s\",\"step\":%d}"),
    SWITCH_STEREO_CHANNEL(0x1d06, "switchStereoChannel"),
    SKIP_DEMO_SOUND(0x1d0a, "skipDemoSound"),
    GET_GROUP_PARAMETER(0x1d0b, "getGroupParameter"),
    GET_GROUP_CALIBRATION_STATE(-1, "getGroupCalibrationState"),
    RENAME_GROUP(0x1d05, "renameGroup", "{\"name\": \"%s\"}"),
    GET_STREAMING_STATUS(0x1912, "getStreamingStatus"),
    /**
     * The timer is an unquoted %d. For example, 30 gives {"sleep_timer": 30}.
     */
    SET_SLEEP_TIMER(0x1807, "setSleepTimer", "{\"sleep_timer\": %d}"),
    GET_SLEEP_TIMER(0x1808, "getSleepTimer"),

    GET_PERSONAL_LISTENING_MODE(0x1827, "getPersonalListeningMode"),
    SET_PERSONAL_LISTENING_MODE(0x1826, "setPersonalListeningMode"),
    NOTIFY_PERSONAL_LISTENING_MODE(0x182b, "notifyPersonalListeningMode"),
    GET_MEDIA_SOURCE_STATUS(0x1819, "getMediaSourceStatus"),
    GET_LIGHT_COLOR_PICKER(0x1e08, "getLightColorPicker"),
    SET_LIGHT_COLOR_PICKER(0x1e07, "setLightColorPicker"),
    GET_REAR_SPEAKER_STATUS(0x1825, "getRearSpeakerStatus"),

    GET_AUDIO_SYNC(-1, "getAudioSync"),
    SET_AUDIO_SYNC(-1, "setAudioSync"),

    NOTIFY_SOUNDSCAPE_V2_MUSIC_STATE(0x1831, "notifySoundscapeV2MusicState"),

    SET_SMART_MODE(0x1828, "setSmartMode"),
    GET_SMART_MODE(0x1829, "getSmartMode"),
    NOTIFY_SMART_MODE(0x1838, "notifySmartMode"),

    NOTIFY_SOUNDSCAPE_V2_SETTING(0x1832, "notifySoundscapeV2Setting"),

    SET_LIGHT_INFO(0x1833, "setLightInfo"),
    GET_LIGHT_INFO(0x1834, "getLightInfo"),
    NOTIFY_LIGHT_INFO(0x1835, "notifyLightInfo"),

    RESET_LIGHT_PATTERN_COLOR(0x1836, "resetLightPatternColor", "{\"id\": \"%s\"}"),
    GET_GROUP_DEVICES_OTA_STATUS(0x1d12, "getGroupDevicesOTAStatus"),
    GET_GROUP_DEVICES_FLAG(0x1d13, "getGroupDevicesFlag"),

    SET_AURA_CAST_GROUP(0x1f06, "setAuraCastGroup"),
    DESTROY_AURA_CAST_GROUP(0x1f07, "destroyAuraCastGroup"),
    GET_AURA_CAST_GROUP_INFO(0x1f08, "getAuraCastGroupInfo"),
    GET_AURA_CAST_GROUP_PARAMETER(0x1f09, "getAuraCastGroupParameter"),
    RENAME_AURA_CAST_GROUP_NAME(0x1f0a, "renameAuraCastGroup", "{\"name\":\"%s\"}"),
    NOTIFY_AURA_CAST_GROUP_INFO(0x1f0b, "setAuraCastGroup"),
    NOTIFY_AURA_CAST_GROUP_PARAMETER(0x1f0c, "notifyAuraCastGroupParamter"),

    GET_DEVICE_AUDIO_SOURCE(0x1806, "getMediaSource"),
    SET_DEVICE_AUDIO_SOURCE(0x1805, "setMediaSource"),
    GET_DEVICE_AUDIO_SOURCE_LIST(0x1837, "getDeviceAudioSourceList"),

    SET_GROUP_DEVICES_ACTION(-1, "setGroupDevicesAction"),
    NOTIFY_DEVICE_AUDIO_SOURCE(0x181c, "notifyMediaSourceStatus"),
    PLAY_TONE(0x1d15, "playTone"),

    SWITCH_AURACAST_STEREO_CHANNEL(0x1f0d, "switchAuracastStereoChannel"),
    GET_Q_SYMPHONY_INFO(0x1839, "getQSymphonyInfo"),
    NOTIFY_Q_SYMPHONY_INFO(0x183a, "notifyQSymphonyInfo"),

    SET_LIGHT_WAND_EFFECT(0x183b, "setLightWandEffect", "{\"light_pattern_id\":%d}")
    /**
     * This semicolon ends the entry list; Kotlin requires it before the companion object.
     */
    ;
    companion object{
        /**
         * Returns the Wi-Fi name of the first entry, in declaration order, whose bleCmd equals the
         * receiver. It returns null when the receiver is null or no entry matches.
         */
        fun Int?.wifiCmd() : String? {
            // values() builds a new array on every call, and the scan is linear over all entries.
            EnumCommandMapping.values().forEach {
                val itBleCmd = it.bleCmd
                // With a null receiver the check fails for every entry, so the loop ends in the
                // null result. Matching on -1 hits entries without a real code; for example,
                // (-1).wifiCmd() returns getLWAState.
                if (this != null && itBleCmd == this){
                    return it.wifiCmd
                }
            }
            return null
        }
    }
}
