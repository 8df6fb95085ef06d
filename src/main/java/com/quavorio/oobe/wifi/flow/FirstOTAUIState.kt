/*
 * Enumerates six UI states for the first update screen, including two failure variants.
 */
package com.quavorio.oobe.wifi.flow

enum class FirstOTAUIState {
    LOADING,
    BATTERY_TIPS,
    PERCENTAGE,
    UP_TO_DATE,
    FAIL_WITH_RETRY,
    FAIL_WITHOUT_RETRY,
}
