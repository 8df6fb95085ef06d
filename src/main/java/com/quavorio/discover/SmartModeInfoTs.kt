/*
 * Wraps a SmartModeInfo so it can be passed as a ParamTs.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.SmartModeInfo

data class SmartModeInfoTs(val smartModeInfo: SmartModeInfo) : ParamTs()
