/*
 * Constant exception object, usable directly as a `when` branch without an is check.
 */
package com.quavorio.task

object FileLengthException : Exception("File Length Exception")
