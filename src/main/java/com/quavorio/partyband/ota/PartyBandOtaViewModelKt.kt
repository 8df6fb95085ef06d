/*
 * Flag that is true while an update screen's ViewModel is alive; only this module sets it.
 */
@file:JvmName("PartyBandOtaViewModelKt")

package com.quavorio.partyband.ota

var isBbOtaProcessing = false
    internal set
