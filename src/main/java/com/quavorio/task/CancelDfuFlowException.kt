/*
 * One shared exception instance; its stack trace is captured once, at first access.
 */
package com.quavorio.task

object CancelDfuFlowException : Exception("Cancel Dfu Flow Exception")
