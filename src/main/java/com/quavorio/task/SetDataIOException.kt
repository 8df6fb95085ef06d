/*
 * Extends Exception, not IOException, so IOException handlers will not catch it.
 */
package com.quavorio.task

object SetDataIOException : Exception("Set Data IOException")
