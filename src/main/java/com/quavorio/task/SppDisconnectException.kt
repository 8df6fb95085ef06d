/*
 * Fixed-message singleton; its stack trace is frozen at first initialization and shared by all
 * throws.
 */
package com.quavorio.task

object SppDisconnectException : Exception("Spp Session Disconnect Exception")
