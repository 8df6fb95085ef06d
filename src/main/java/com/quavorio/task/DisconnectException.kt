/*
 * Stateless singleton exception; stack trace reflects first initialization, not the throw site.
 */
package com.quavorio.task

object DisconnectException : Exception("Disconnect Exception")
