/*
 * Declares nine states with no behavior; the seven Err-prefixed values name distinct failure
 * reasons, alongside Done and Checking.
 */
package com.quavorio.ota.partybox

enum class OtaPrepareState {
    Done,
    Checking,
    ErrLowPower,
    ErrOneMicNotConnect,
    ErrTwoMicNotConnect,
    ErrMicMiniLowPower,
    // 无线麦克风未充电
    ErrWirelessMicLowPower,
    // 无线麦克风未连接
    ErrWirelessMicNotConnect,
    ErrUnknow
}
