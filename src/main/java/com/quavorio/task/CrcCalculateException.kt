/*
 * Fixed-message exception object; catch sites can match it by identity with ===.
 */
package com.quavorio.task

object CrcCalculateException : Exception("Crc Calculate Exception")
