package com.quavorio.connect

/**
 * To check if an exception is thrown by the command: IdentifyDeviceCommand.
 */
internal val IdentifyErrorFilter = { e: Exception -> e.isTargetCommand(-12) }
