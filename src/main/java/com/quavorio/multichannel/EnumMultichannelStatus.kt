/*
 * Outcomes of grouping and calibration, including a negative calibration result.
 */
package com.quavorio.multichannel

enum class EnumMultichannelStatus {
    GROUPING,
    GROUP_SUCCESS,
    GROUP_FAIL,
    CALIBRATING,
    CALIBRATION_SUCCESS,
    CALIBRATION_FAIL,
    CALIBRATION_NEGATIVE
}
