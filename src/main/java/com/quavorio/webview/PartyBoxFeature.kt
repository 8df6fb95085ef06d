/*
 * Serializable set of optional party-box feature values, each defaulting to null when not given.
 */
package com.quavorio.webview

import java.io.Serializable

data class PartyBoxFeature(
    val aiVocalRemoval: AIVocalRemoval? = null,
    val pitchShifterValue: Int? = null,
    val supportConnectPreviousModels: Boolean? = null,
    val guitarVolumeInfo: GuitarVolumeInfo? = null,
    val playtimeBoostStatus: Boolean? = null,
) : Serializable
