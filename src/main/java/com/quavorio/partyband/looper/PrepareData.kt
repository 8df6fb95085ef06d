/*
 * Looper preparation flags: both modes default on, both supports off.
 */
package com.quavorio.partyband.looper

data class PrepareData(val isFreehand:Boolean=true,
    val isDrum:Boolean=true,
    val drumSupport:Boolean=false,
    val metronomeSupport:Boolean=false,)
