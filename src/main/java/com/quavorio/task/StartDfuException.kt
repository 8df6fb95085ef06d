/*
 * Only one instance exists, so === and an is check are equivalent.
 */
package com.quavorio.task

object StartDfuException : Exception("Start Dfu Exception")
