/*
 * Wraps a Calibration value as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.Calibration

data class CalibrationTs(val calibration: Calibration) : ParamTs()
