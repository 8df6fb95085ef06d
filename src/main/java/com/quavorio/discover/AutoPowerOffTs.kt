/*
 * Carries a single Int secs value as a ParamTs with data-class equality.
 */
package com.quavorio.discover

data class AutoPowerOffTs(val secs: Int) : ParamTs()
