/*
 * Progress shown by the UI: a percentage and the whole minutes remaining.
 */
package com.quavorio.partyband.ota

data class ProcessPercentage(val percentage: Int, val remainingMinutes: Int?)
