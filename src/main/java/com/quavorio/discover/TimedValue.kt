package com.quavorio.discover

/** A value and the wall-clock milliseconds it was reported at (below 0: not known). */
data class TimedValue<T>(val value: T, val timestamp: Long)
