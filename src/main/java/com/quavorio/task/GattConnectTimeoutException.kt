/*
 * Singleton exception; throwing it twice rethrows the same object each time.
 */
package com.quavorio.task

object GattConnectTimeoutException : Exception("Gatt Connect Timeout Exception")
