/*
 * Shared exception object with a constant message and no per-throw data.
 */
package com.quavorio.task

object DfuInfoFetchException : Exception("Dfu Info Fetch Exception")
