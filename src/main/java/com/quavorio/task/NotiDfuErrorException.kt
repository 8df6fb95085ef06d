/*
 * Exception object with a fixed message and no fields, so throws look identical.
 */
package com.quavorio.task

object NotiDfuErrorException : Exception("Notify Dfu Error Exception")
