/*
 * Keeps a private file-level flag, pbOtaProcessing, that starts false.
 */
package com.quavorio.ota.partybox

private var pbOtaProcessing = false

fun isPbOtaProcessing() = isPbOtaProcessing
