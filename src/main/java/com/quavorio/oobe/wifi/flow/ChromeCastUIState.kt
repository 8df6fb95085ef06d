/*
 * Enumerates three UI states: cast available, help-improve prompt, and ready to cast.
 */
package com.quavorio.oobe.wifi.flow

enum class ChromeCastUIState {
    AVAILABLE,
    HELP_IMPROVE,
    YOU_ARE_READY_TO_START_CASTING
}
