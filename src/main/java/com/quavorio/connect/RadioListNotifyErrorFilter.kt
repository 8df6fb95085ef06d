package com.quavorio.connect

/**
 * To check if an exception is thrown by the command: SetRadioInfoCommand.
 */
internal val RadioListNotifyErrorFilter = { e: Exception -> e.isTargetCommand(0x77.toByte()) }
