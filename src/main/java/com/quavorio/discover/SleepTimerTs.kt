/*
 * Carries a sleep timer value in seconds as a ParamTs parameter.
 */
package com.quavorio.discover

data class SleepTimerTs(val secs: Int) : ParamTs()
