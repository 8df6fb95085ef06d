/*
 * Singleton exception with a fixed message; every throw reuses one instance.
 */
package com.quavorio.task

object ApplyDfuException : Exception("Apply Dfu Exception")
