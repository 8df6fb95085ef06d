/*
 * Single shared exception instance whose message text is fixed at declaration.
 */
package com.quavorio.task

object SetDataException : Exception("Set Data Exception")
