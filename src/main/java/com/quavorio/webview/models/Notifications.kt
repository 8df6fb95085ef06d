/*
 * Holds the string keys of notification types as compile-time constants. Code can then refer to
 * each key by name instead of repeating the literal. The string value is the key in use, and it
 * does not always follow the constant's name: some values start with a capital letter, and some
 * differ in wording or number.
 */
package com.quavorio.webview.models

object Notifications {
    const val MUSIC_SERVICE = "musicService"

    const val SLEEP_MODE = "sleepMode"

    const val AURACAST_INFO = "auracastInfo"

    const val OTA_STATUS = "OTAStatus"

    const val DISCOVERED_PRODUCT = "discoveredProduct"

    const val MIC_EFFECT = "micEffect"

    const val EQ_INFO = "eqInfo"

    const val BASSBOOST_INFO = "bassboostInfo"

    const val DEVICE_INFO = "deviceInfo"

    /**
     * The value is the plural "nearbyProducts", although the constant name is singular.
     */
    const val NEARBY_PRODUCT = "nearbyProducts"

    const val NEARBY_AURACAST_BROADCASTERS = "nearbyAuracastBroadcasters"

    const val PLAY_INFO = "playInfo"

    const val PARTY_BOX_FEATURE = "partyboxFeature"

    const val ACTIVE_PARTY_BUTTONS = "activePartyButtons"

    const val LIGHT_INFO = "lightInfo"

    const val HORIZON3_FEATURE = "horizon3Feature"

    const val MOMENT_STATUS = "momentStatus"

    const val LIGHT_PATTERN_STATUS = "lightPatternStatus"

    const val COULSON_STATUS = "coulsonStatus"

    const val HK_STUDIO_LIGHT_INFO = "HKStudioLightInfo"

    const val KNOB_RESET_TIMER = "knobResetTimer"

    const val NETWORK_INFO = "networkInfo"

    const val PRODUCT_SETTINGS = "productSettings"

    const val AUDIO_SOURCE = "audioSource"

    const val SECONDARY_DEVICE_INFOS = "secondaryDeviceInfos"

    /**
     * The value drops the word "group" that appears in the constant name.
     */
    const val AIR_TOUCH_GROUP_STATUS = "airTouchStatus"

    const val Q_SYMPHONY_INFO = "qSymphonyInfo"
}
