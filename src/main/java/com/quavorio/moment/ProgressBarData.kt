/*
 * Holds progress bar bounds and step; clone keeps them, replacing only progress.
 */
package com.quavorio.moment

data class ProgressBarData (
    val id: Int?,
    val max: Int,
    val min: Int,
    val step: Int,
    val progress: Int
) {
    fun clone( progress: Int): ProgressBarData {
        return ProgressBarData(id,max, min, step, progress)
    }
}
