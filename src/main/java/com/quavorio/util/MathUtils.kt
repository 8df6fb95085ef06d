package com.quavorio.util

object MathUtils {

    fun <T : Comparable<T>> coerceIn(value: T, min: T, max: T): T = value.coerceIn(min, max)

    fun <T : Comparable<T>> coerceAtLeast(value: T, min: T): T = value.coerceAtLeast(min)
}
