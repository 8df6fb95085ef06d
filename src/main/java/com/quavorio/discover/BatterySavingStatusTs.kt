/*
 * Wraps an EnumBatterySavingStatus as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.EnumBatterySavingStatus

data class BatterySavingStatusTs(val status: EnumBatterySavingStatus) : ParamTs()
