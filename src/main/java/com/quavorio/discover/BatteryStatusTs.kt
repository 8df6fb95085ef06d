/*
 * Wraps a BatteryStatusResponse as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.BatteryStatusResponse

data class BatteryStatusTs(val data: BatteryStatusResponse) : ParamTs()
