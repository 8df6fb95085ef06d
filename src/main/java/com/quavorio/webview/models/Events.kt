/*
 * Gathers the string names used for messages between the app and the web page, in three kinds:
 * request and action names in the long first block, notify names in the NOTIFY_ block, and
 * sub-values in the two nested objects. Nothing here runs. Every entry is a const val String, so
 * it is inlined into callers, and a changed value takes effect only once they are rebuilt. Casing
 * varies across values, so a new or edited name should be copied exactly rather than derived from
 * its constant name.
 */
package com.quavorio.webview.models

/**
 * Because these are const vals in an object rather than an enum, each name is a compile-time
 * String that can be used in when branches and annotations.
 */
object Events {
    // Events that can be sent
    const val ENABLE_GOOGLE_CAST = "enableGoogleCast"
    const val START_ON_BOARDING = "startOnboarding"
    const val START_DISCOVER_PRODUCT = "startDiscoverProduct"
    /**
     * POWER_ON through BRIGHTNESS are bare state names with no get or set prefix, unlike most
     * later entries, so the value alone does not show whether it reads or writes.
     */
    const val POWER_ON = "powerOn"
    const val VOLUME_CHANGE = "volumeChange"
    const val TEMPERATURE = "temperature"
    const val SOUNDSOURCE = "soundSource"
    const val SOUNDTIMER = "soundTimer"
    /**
     * The value enable is also a serialized field name in the light control payload; they are
     * separate strings that only happen to match.
     */
    const val ENABLE = "enable"
    const val VIBRATION = "vibration"
    const val BRIGHTNESS = "brightness"
    const val GET_DEVICE_INFO = "getDeviceInfo"
    const val GET_LIGHT_INFO = "getLightInfo"
    const val GET_EQ = "getEQ"
    const val GET_BASSBOOST_INFO = "getBassboostInfo"
    const val GET_PARTY_LIGHT_FEATURE = "getPartyLightFeature"
    const val GET_SOUNDBAR_FEATURE = "getSoundbarFeature"
    const val GET_PARTY_BOX_FEATURE = "getPartyboxFeature"
    const val PLAY_FUNCTION = "playFunction"
    const val SET_PARTY_BOX_AI_VOCAL_REMOVAL = "setPartyboxAIVocalRemoval"
    const val SET_EQ = "setEQ"
    const val SET_BASSBOOST_INFO = "setBassboostInfo"
    const val EVENT_ACTION = "eventAction"
    const val PLAY_DJ_SOUND = "playDJSound"
    const val EVENT_GET_APP_INSTALL_STATUS = "getAppInstallStatus"
    const val COPY_COUPON_CODE = "copyCouponCode"
    const val SETUP_PRODUCT = "setupProduct"
    const val SETUP_WIFI = "setupWiFi"
    const val ENTER_SETUP_NETWORK = "enterSetupNetwork"
    const val ENTER_SOUND_TUNING = "enterSoundTuning"
    const val ENTER_CREATE_A_SYSTEM = "enterCreateASystem"
    const val BACK_TO_DASHBOARD = "backToDashboard"
    const val SHOW_WHATS_NEW_DIALOG = "showWhatsNewDialog"
    const val DISMISS_WHATS_NEW_DIALOG = "dismissWhatsNewDialog"
    /**
     * Constant name and value differ here: REDIRECT_APP holds openApp, so trace this entry by its
     * value rather than its name.
     */
    const val REDIRECT_APP = "openApp"
    const val ENTER_COLOR_PICKER = "enterColorPicker"
    const val ENTER_TOP_PANNEL_SETTINGS = "enterTopPannelSettings"
    const val ENTER_EFFECT_LAB = "enterEffectLab"
    const val ENTER_COULSON = "enterCoulson"
    const val ENTER_REMOTE_CONTROL = "enterRemoteControl"
    const val ENTER_CALIBRATION = "enterCalibration"
    const val UNGROUP = "ungroup"
    const val GROUP_CHANNEL_CHANGE = "groupChannelChange"
    const val CONNECT_TO_SOUNDBAR = "connectToSoundbar"
    const val SET_GUITAR_VOLUME = "setGuitarVolume"
    const val GET_MIC_EFFECT_INFO = "getMicEffectInfo"
    const val SET_MIC_EFFECT_INFO = "setMicEffectInfo"
    const val ENTER_FULL_PLAYER = "enterFullPlayer"
    const val ENTER_HOME_THEATRE = "enterHomeTheatre"
    const val ENTER_PERSONAL_LISTENING_MODE = "enterPersonalListeningMode"
    const val GROUP_RENAME = "groupRename"
    const val GET_NETWORK_INFO = "getNetworkInfo"
    const val GET_MOMENT_STATUS = "getMomentStatus"
    const val SET_PLAYTIME_BOOST_STATUS = "setPlaytimeBoostStatus"
    const val RESTORE_FACTORY_SETTINGS = "restoreFactorySettings"
    const val ENTER_AMBIENT_SOUND = "enterAmbientSound"
    const val ENTER_OTA = "enterOTA"
    const val ENTER_MIC_EFFECTS = "enterMicEffects"
    const val ENTER_PARTY_STAGE = "enterPartyStage"
    const val ENTER_EDIT_PITCH_SHIFTER = "enterEditPitchShifter"
    const val REMOVE_OFFLINE_PRODUCT = "removeOfflineProduct"
    const val BAND_BOX_FUNCTION = "bandBoxFunction"
    const val ENTER_BAND_BOX_MODEL_FUNCTION = "enterBandBoxModelFunction"
    const val ENTER_MUSIC_SERVICE = "enterMusicService"
    const val SET_STORAGE = "setStorage"
    const val GET_STORAGE = "getStorage"
    const val ENTER_WIFI_STREAMING = "enterWiFiStreaming"
    const val ENTER_HORIZON3_FEATURE = "enterHorizon3Feature"
    const val GET_HORIZON3_FEATURE = "getHorizon3Feature"
    const val SET_HORIZON3_FEATURE = "setHorizon3Feature"
    const val SET_HORIZON3_TEMPORARY_AMBIENT = "setHorizon3TemporaryAmbient"
    const val GET_BAND_BOX_EQ = "getBandBoxEQ"
    const val GET_BAND_BOX_MODEL_INFO = "getBandBoxModelInfo"
    /**
     * The knob reset timer pair is split, with the getter here and the setter a few lines below
     * among other set entries, so the two should be edited together.
     */
    const val GET_KNOB_RESET_TIMER = "getKnobResetTimer";
    const val GET_PRODUCT_IMAGE = "getProductImage"
    const val SET_BAND_BOX_EQ = "setBandBoxEQ"
    const val SET_BAND_BOX_MODEL_INFO = "setBandBoxModelInfo"
    const val SET_KNOB_RESET_TIMER = "setKnobResetTimer";
    const val GET_PRODUCT_SETTINGS = "getProductSettings"
    const val SET_PRODUCT_SETTINGS = "setProductSettings"
    const val GET_BAND_BOX_MIC_INFO = "getBandBoxMicInfo"
    const val SET_BAND_BOX_MIC_INFO = "setBandBoxMicInfo"
    const val GET_OTA_STATUS = "getOTAStatus"
    const val SET_BROADCASTING_INFO = "setBroadcastingInfo"
    const val GET_BROADCASTING_INFO = "getBroadcastingInfo"
    const val GET_COULSON_STATUS = "getCoulsonStatus"
    const val ENTER_RENAME = "enterRename"
    const val ENTER_PRODUCT_INFO = "enterProductInfo"
    const val GET_AUDIO_SOURCE = "getAudioSource"
    const val SET_AUDIO_SOURCE  = "setAudioSource"
    const val GET_SUPPORT_PRODUCTS = "getSupportProducts"
    const val GET_PLAY_INFO = "getPlayInfo"
    const val ENTER_PRODUCT_SUPPORT = "enterProductSupport"
    const val GET_CAMPAIGN_BANNER_INFO = "getCampaignBannerInfo"
    const val SHOW_CAMPAIGN_BANNER = "showCampaignBanner"
    const val GET_ROON_READY_STATUS = "getRoonReadyStatus"
    const val SHOW_ROON_READY_LATER_TIPS = "showRoonReadyLaterTips"
    const val SHOW_PRIMARY_GREEN_LED = "showPrimaryGreenLED"
    const val HIDE_PRIMARY_GREEN_LED = "hidePrimaryGreenLED"
    const val ENTER_MIC_OTA = "enterMicOTA"
    const val SEND_CAMPAIGN_BANNER_EVENT_ACTION = "sendCampaignBannerEventAction"
    const val SET_SOUNDBAR_FEATURE = "setSoundbarFeature"
    const val GET_LIGHT_PATTERN_STATUS = "getLightPatternStatus"
    const val SET_LIGHT_PATTERN_STATUS = "setLightPatternStatus"
    const val GET_MUSIC_SERVICE = "getMusicService"
    const val GET_AIR_TOUCH_STATUS = "getAirTouchStatus"
    /**
     * The constant writes LIGHTINFO as one word, but the value is camel-cased as
     * getHKStudioLightInfo, and only the value counts when matching.
     */
    const val GET_HK_STUDIO_LIGHTINFO = "getHKStudioLightInfo"
    const val SET_HK_STUDIO_LIGHTINFO = "setHKStudioLightInfo"
    const val ENTER_MOMENT = "enterMoment"
    const val ENTER_MULTI_ROOM = "enterMultiRoom"
    const val SWITCH_FEEDBACK_TONE = "switchFeedbackTone"
    /**
     * The getter is plural and the setter singular, getActivePartyButtons versus
     * setActivePartyButton, so one name cannot be made from the other by swapping the prefix.
     */
    const val GET_ACTIVE_PARTY_BUTTONS = "getActivePartyButtons"
    const val SET_ACTIVE_PARTY_BUTTON = "setActivePartyButton"
    const val CHANGE_AURACAST_BROADCAST_CONNECTION = "changeAuracastBroadcastConnection"
    const val CHANGE_AURACAST_BROADCAST_SCAN_STATUS = "changeAuracastBroadcastScanStatus"
    const val SET_AURACAST_BROADCASTER = "setAuracastBroadcaster"
    const val SET_AURACAST_STATUS = "setAuracastStatus"
    const val ENTER_AURACAST_ASSISTANT = "enterAuracastAssistant"
    const val ENTER_AURACAST_QUALITY = "enterAuracastQuality"
    const val SET_INTO_NORMAL_GROUP = "setIntoNormalGroup"
    const val GET_BAND_BOX_IDENTITIES = "getBandBoxIdentities"
    const val GET_NEARBY_PRODUCTS = "getNearbyProducts"
    const val GET_AURACAST_INFO = "getAuracastInfo"
    const val GET_Q_SYMPHONY_INFO = "getQSymphonyInfo"
    const val GET_AI_STEM_SEPARATION = "getAIStemSeparation"
    const val SET_AI_STEM_SEPARATION = "setAIStemSeparation"
    const val SET_PARTY_LIGHT_FEATURE = "setPartyLightFeature"
    const val GET_BAND_BOX_FEATURE_LIST = "getBandBoxFeatureList"
    /**
     * Another name that differs from its value: TO_ROON_READY_WEB holds redeemToRoonWebsite.
     */
    const val TO_ROON_READY_WEB = "redeemToRoonWebsite"
    const val CLICK_ROON_READY_CARD = "clickRoonReadyCard"
    const val GET_BANDBOX_TOOLS_STATUS = "getBandboxToolsStatus"
    const val GET_WHATS_NEW_STATUS = "getWhatsNewStatus"
    const val ENTER_PRODUCT_SETTINGS = "enterProductSettings"
    const val ENTER_QSG = "enterQSG"
    const val ENTER_TWS_STEREO = "enterTWSStereo"
    const val ENTER_TWS_STEREO_PREVIOUS = "enterTWSStereoPrevious"
    const val ENTER_FAQ = "enterFAQ"
    /**
     * SET_SLEEP_MODE and GET_SLEEP_MODE below form a pair, while SET_LIGHT_CONTROL has no GET_
     * entry in this object.
     */
    const val SET_LIGHT_CONTROL = "setLightControl"
    const val SET_SLEEP_MODE = "setSleepMode"
    const val GET_SLEEP_MODE = "getSleepMode"

    /**
     * Set apart from the list by a blank line; its value capitalises Page, while the constant name
     * reads WEBPAGE.
     */
    const val ENTER_BROWSER_WEBPAGE = "enterBrowserWebPage"

    // Notify data
    const val NOTIFY_DEVICE_INFO = "deviceInfo"
    /**
     * Notify values share a stem with a getter but drop the get prefix, so getLightInfo becomes
     * lightInfo and getBandBoxMicInfo becomes bandBoxMicInfo.
     */
    const val NOTIFY_LIGHT_INFO = "lightInfo"
    const val NOTIFY_BAND_BOX_MODEL_INFO = "bandBoxModelInfo"
    /**
     * Two notify values start with capitals, OTAStatus here and AIStemSeparation below, so
     * lowercasing the first letter of the getter stem would give the wrong string.
     */
    const val NOTIFY_OTA_STATUS = "OTAStatus"
    const val NOTIFY_BAND_BOX_MIC_INFO = "bandBoxMicInfo"
    const val NOTIFY_BAND_BOX_EQ = "bandBoxEQ"
    const val NOTIFY_SOUNDBAR_FEATURE = "soundbarFeature"
    const val NOTIFY_PARTY_LIGHT_FEATURE = "partyLightFeature"
    const val NOTIFY_BROADCASTING_INFO = "broadcastingInfo"
    /**
     * The value bandboxToolsStatus has a lowercase b in box, matching getBandboxToolsStatus but
     * not the BandBox spelling used by the other band box names.
     */
    const val NOTIFY_BANDBOX_TOOLS_STATUS = "bandboxToolsStatus"
    const val NOTIFY_AI_STEM_SEPARATION = "AIStemSeparation"

    /**
     * These sub-values are plain strings rather than an enum, so nothing checks at compile time
     * that an incoming value is one of the three.
     */
    object PlayFunctionEvents {
        const val PLAY_OR_PAUSE = "playOrPause"
        const val PREVIOUS = "previous"
        const val NEXT = "next"
    }

    /**
     * Casing varies here too: screenSaver is camel-cased while bedtime is one lowercase word, so
     * values must be copied exactly.
     */
    object Horizon3FeatureEvents {
        const val ALARM = "alarm"
        const val SCREENSAVER = "screenSaver"
        const val RADIO = "radio"
        const val BEDTIME = "bedtime"
    }
}
