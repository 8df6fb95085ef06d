package com.quavorio.ota.one

/**
 * Only code in this file can set it; elsewhere it is read-only.
 */
var isOneOtaProcessing = false
    private set
