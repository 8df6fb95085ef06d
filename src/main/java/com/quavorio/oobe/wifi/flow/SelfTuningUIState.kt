/*
 * Calibration states that SelfTuningFlow moves through in order: READY, DOING, DONE.
 */
package com.quavorio.oobe.wifi.flow

enum class SelfTuningUIState {
    READY,
    DOING,
    DONE,
}
